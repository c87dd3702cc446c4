/*
 * Sets up the AddressFragment's map once Google Maps is ready. The map is stored on the fragment,
 * and the my-location layer is enabled with the built-in button hidden and the fragment's own
 * button shown instead. The last known location is replayed, a marker is placed at the saved home
 * coordinates and the camera zooms there.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapReadyCallback2 implements OnMapReadyCallback {
    public final AddressFragment owner;

    public MapReadyCallback2(AddressFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        owner.googleMap = googleMap;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        owner.googleMap.setMyLocationEnabled(true);
        // Map type 1 is GoogleMap.MAP_TYPE_NORMAL.
        owner.googleMap.setMapType(1);
        owner.onLocationChanged(owner.lastLocation);
        owner.myLocationButton.setVisibility(View.VISIBLE);
        double homeLatitude = owner.homeLatitude;
        double homeLongitude = owner.homeLongitude;
        // A failure while adding the marker is swallowed, so the camera move below still runs.
        try {
            // Place a marker at the saved position.
            GoogleMap map = owner.googleMap;
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(homeLatitude, homeLongitude));
            map.addMarker(options).showInfoWindow();
        } catch (Exception e) {
            e.getMessage();
        }
        // Centres on the same home coordinates as the marker, at zoom level 16.
        owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(owner.homeLatitude, owner.homeLongitude), 16f));
    }
}
