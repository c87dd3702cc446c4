package app.ui;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import e.d.a.b.i.b_2;
import e.d.a.b.i.d_2;

public class MapReadyCallback2 implements d_2 {
    public final AddressFragment owner;

    public MapReadyCallback2(AddressFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void a(b_2 googleMap) {
        // The map is stored on the fragment first; the calls below reach it through the fragment.
        owner.googleMap = googleMap;
        googleMap.c().a(false);
        owner.googleMap.e(true);
        owner.googleMap.d(1);
        AddressFragment fragment = owner;
        // The last known location is applied before the marker is placed.
        fragment.onLocationChanged(fragment.lastLocation);
        owner.myLocationButton.setVisibility(0);
        AddressFragment fragment2 = owner;
        double homeLatitude = fragment2.homeLatitude;
        double homeLongitude = fragment2.homeLongitude;
        try {
            // Place a marker at the saved position.
            b_2 map = fragment2.googleMap;
            MarkerOptions options = new MarkerOptions();
            options.A(new LatLng(homeLatitude, homeLongitude));
            // A failure adding the marker is ignored and the camera update below still runs.
            map.a(options).a();
        } catch (Exception e) {
            e.getMessage();
        }
        AddressFragment fragment3 = owner;
        // The camera update uses the same saved home position as the marker.
        owner.googleMap.b(e.d.a.b.c.k.q.a_2.m(new LatLng(fragment3.homeLatitude, fragment3.homeLongitude), 16f));
    }
}
