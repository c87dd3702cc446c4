/*
 * Centres a StoreMapFragment's map on the fragment's last known location when tapped, reading both
 * map and lastLocation from the fragment at the time of the click.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public class MapLocateClickListener implements View.OnClickListener {
    public final StoreMapFragment mapFragment;

    public MapLocateClickListener(StoreMapFragment fragment) {
        this.mapFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // While the map is not ready or no location fix exists, one of these is null and the tap
        // does nothing.
        if (mapFragment.map != null && mapFragment.lastLocation != null){
            LatLng cameraTarget = new LatLng(mapFragment.lastLocation.getLatitude(), mapFragment.lastLocation.getLongitude());
            // move the camera to the last location at zoom 16
            mapFragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, 16));
        }
    }
}
