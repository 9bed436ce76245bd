// Stand-in for Google Maps' UI settings (stubs/): there are no controls to show.
package com.google.android.gms.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
