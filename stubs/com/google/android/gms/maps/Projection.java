// Stand-in for play-services-maps's Projection (see MapView): a plain linear projection, a millionth of a degree per pixel.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    public final Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(location.longitude * 1e6), (int) Math.round(-location.latitude * 1e6));
    }

    public final LatLng fromScreenLocation(Point point) {
        return new LatLng(-point.y / 1e6, point.x / 1e6);
    }
}
