package app.ui;

import android.os.RemoteException;
import android.view.View;

import app.helper.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Map-ready callback for the store map. The map is stored on the owner before any step that may
 * use it.
 */
public class MapSetupCallback implements e.d.a.b.i.d_2 {
    public final StoreMapFragment owner;

    public MapSetupCallback(StoreMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(e.d.a.b.i.b_2 googleMapInstance) {
        owner.map = googleMapInstance;
        // 100 dp is used for the top only, and the other three values stay 0.
        int padding = AppUtils.getInstance().dpToPx(100);
        // top padding on the map
        try {
            // A RemoteException from the map is rethrown unchecked as RuntimeRemoteException,
            // which stops the rest of this setup.
            googleMapInstance.a.s0(0, padding, 0, 0);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        googleMapInstance.c().a(false);
        googleMapInstance.e(true);
        googleMapInstance.d(1);
        // Runs before the marker and camera steps below.
        owner.onLocationChanged(owner.lastLocation);
        // set visible
        owner.locateButton.setVisibility(View.VISIBLE);
        // add store marker
        StoreMapFragment.addStoreMarker(owner, owner.destLatitude, owner.destLongitude, owner.markerTitle, owner.markerDetail, owner.markerSubtitle);
        // set marker zoom
        LatLng destination = new LatLng(owner.destLatitude, owner.destLongitude);
        float zoomLevel = 16.0f;
        // The camera goes to the destination at zoom 16, after the location update and marker.
        e.d.a.b.i.a_2 update = e.d.a.b.c.k.q.a_2.m(destination, zoomLevel);
        owner.map.b(update);
    }
}
