package app.ui;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * Acts only once the fragment has both googleMap and lastLocation set.
 */
public class LocationClickListener implements View.OnClickListener {
    public final MapTrackingFragment fragment;

    public LocationClickListener(MapTrackingFragment mapTrackingFragment) {
        this.fragment = mapTrackingFragment;
    }


    // moves the map to the last known location
    @Override
    public void onClick(View v) {

        // Otherwise the click does nothing.
        if (fragment.googleMap != null && fragment.lastLocation != null) {

            fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fragment.lastLocation.getLatitude(), fragment.lastLocation.getLongitude()), 16f));

        }
    }
}
