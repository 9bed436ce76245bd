// Stand-in for Google Maps' marker options (stubs/).
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * The title is ignored here, unlike Google Maps, whose MarkerOptions keeps it for getTitle.
     */
    public MarkerOptions title(String title) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
