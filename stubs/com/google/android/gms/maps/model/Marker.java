// Stand-in for play-services-maps's Marker (see maps/MapView): a marker kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Keeps its options in public fields; showInfoWindow only sets a flag, and no window is shown.
 */
public final class Marker {
    public final GoogleMap map;
    public LatLng position;
    public String title, snippet;
    public BitmapDescriptor icon;
    public boolean visible, infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        visible = options.isVisible();
    }

    public final LatLng getPosition() {
        return position;
    }

    public final void setPosition(LatLng position) {
        this.position = position;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void showInfoWindow() {
        infoWindowShown = true;
    }

    public final void remove() {
        map.markers.remove(this);
    }
}
