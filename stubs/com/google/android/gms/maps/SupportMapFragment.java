// Stand-in for Google Maps' map fragment (stubs/): no renderer, a blank view, and a GoogleMap whose
// markers and camera can be read.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap googleMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /**
     * Calls back at once, unlike the real fragment.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(googleMap);
    }
}
