// Stand-in for Google Maps' map (stubs/): draws nothing; its markers keep their positions and it
// keeps its camera position, so both can be read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;

    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition());
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * Null before any moveCamera, unlike the real map.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
