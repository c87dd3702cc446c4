package app.ui;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

/**
 * Acts only once the fragment has both cameraUpdateFactory and lastLocation set.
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
        if (fragment.cameraUpdateFactory != null && fragment.lastLocation != null) {

            fragment.cameraUpdateFactory.b(e.d.a.b.c.k.q.a_2.m(new LatLng(fragment.lastLocation.getLatitude(), fragment.lastLocation.getLongitude()), 16f));

        }
    }
}
