/*
 * Click handler that animates the AddressFragment map camera to the last known location at zoom
 * level 16.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public class LocateClickListener implements View.OnClickListener {
    public final AddressFragment owner;

    public LocateClickListener(AddressFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both the map and a location fix are required; if either is still null, the click does
        // nothing.
        if (owner.googleMap != null) {
            if (owner.lastLocation != null) {
                owner.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        owner.lastLocation.getLatitude(),
                        owner.lastLocation.getLongitude()), 16));
            }
        }
    }
}
