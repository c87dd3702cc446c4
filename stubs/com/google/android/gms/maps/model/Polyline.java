// Stand-in for play-services-maps's Polyline (see maps/MapView): a line kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    public final GoogleMap map;
    public final List<LatLng> points;

    public Polyline(GoogleMap map, List<LatLng> points) {
        this.map = map;
        this.points = new ArrayList<>(points);
    }

    public final void remove() {
        map.polylines.remove(this);
    }
}
