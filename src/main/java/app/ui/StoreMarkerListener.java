package app.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Marker click listener of the store map. A tap on the store marker is left to the map's own
 * handling (false): it centres on the marker and shows its title and address window.
 */
public class StoreMarkerListener implements GoogleMap.OnMarkerClickListener {
    public final StoreMapFragment fragment;

    public StoreMarkerListener(StoreMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
