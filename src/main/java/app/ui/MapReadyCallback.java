/*
 * Runs when the Google Map is ready. It stores the map in the fragment, turns on the my-location
 * layer while hiding the map's own location button, and feeds the last known location through the
 * fragment's onLocationChanged. It then shows the fragment's own locate button, adds the driver
 * marker at the store coordinates and centres the camera there.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public class MapReadyCallback implements OnMapReadyCallback {
    public final MapTrackingFragment owner;

    public MapReadyCallback(MapTrackingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapReady(GoogleMap googleMapInstance) {
        owner.googleMap = googleMapInstance;
        googleMapInstance.getUiSettings().setMyLocationButtonEnabled(false);
        // setMyLocationEnabled throws SecurityException if location permission has not been
        // granted.
        owner.googleMap.setMyLocationEnabled(true);
        // Map type 1 is GoogleMap.MAP_TYPE_NORMAL.
        owner.googleMap.setMapType(1);
        // Called after googleMap is set, so code reached from onLocationChanged can use the map.
        owner.onLocationChanged(owner.lastLocation);
        // set visible
        owner.myLocationButton.setVisibility(View.VISIBLE);
        // add marker
        MapTrackingFragment.createDriverMarker(owner, owner.storeLatitude, owner.storeLongitude, true);
        // set marker zoom
        LatLng destination = new LatLng(owner.storeLatitude, owner.storeLongitude);
        float zoomLevel = 16.0f;
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(destination, zoomLevel);
        // moveCamera jumps straight to zoom 16 on the store, with no animation.
        owner.googleMap.moveCamera(update);
    }
}
