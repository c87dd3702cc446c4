/*
 * Sets up the store map once Google Maps has it ready. It stores the map in the fragment, pads the
 * top by 100 dp, turns on the my-location layer without the built-in button, and runs the last
 * known location through onLocationChanged. Then it shows the fragment's locate button, adds a
 * marker with the destination's title, detail and subtitle, and centres the camera on the
 * destination.
 */
package app.ui;

import android.view.View;

import app.helper.AppUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public class MapSetupCallback implements OnMapReadyCallback {
    public final StoreMapFragment owner;

    public MapSetupCallback(StoreMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMapReady(GoogleMap googleMapInstance) {
        owner.map = googleMapInstance;
        int padding = AppUtils.getInstance().dpToPx(100);
        // top padding on the map
        googleMapInstance.setPadding(0, padding, 0, 0);
        googleMapInstance.getUiSettings().setMyLocationButtonEnabled(false);
        // Throws SecurityException if location permission is missing.
        googleMapInstance.setMyLocationEnabled(true);
        // 1 is GoogleMap.MAP_TYPE_NORMAL.
        googleMapInstance.setMapType(1);
        owner.onLocationChanged(owner.lastLocation);
        // set visible
        owner.locateButton.setVisibility(View.VISIBLE);
        // add store marker
        StoreMapFragment.addMarker(owner, owner.destLatitude, owner.destLongitude, owner.markerTitle, owner.markerDetail, owner.markerSubtitle);
        // set marker zoom
        LatLng destination = new LatLng(owner.destLatitude, owner.destLongitude);
        float zoomLevel = 16.0f;
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(destination, zoomLevel);
        // Jumps to zoom 16 without animating.
        owner.map.moveCamera(update);
    }
}
