package app.ui;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public class MapReadyCallback implements e.d.a.b.i.d_2 {
    public final MapTrackingFragment owner;

    public MapReadyCallback(MapTrackingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(e.d.a.b.i.b_2 googleMapInstance) {
        // Stored on the owner before onLocationChanged runs, so that call can reach the map.
        owner.googleMap = googleMapInstance;
        googleMapInstance.c().a(false);
        owner.googleMap.e(true);
        owner.googleMap.d(1);
        owner.onLocationChanged(owner.lastLocation);
        // set visible
        owner.myLocationButton.setVisibility(View.VISIBLE);
        // add marker
        MapTrackingFragment.createDriverMarker(owner, owner.storeLatitude, owner.storeLongitude, true);
        // set marker zoom
        LatLng destination = new LatLng(owner.storeLatitude, owner.storeLongitude);
        float zoomLevel = 16.0f;
        // The camera goes to the store at zoom 16. This runs after onLocationChanged.
        e.d.a.b.i.a_2 update = e.d.a.b.c.k.q.a_2.m(destination, zoomLevel);
        owner.googleMap.b(update);
    }
}
