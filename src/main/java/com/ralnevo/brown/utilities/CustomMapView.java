/*
 * A Google Maps MapView that only forwards the three standard view constructors. The layout
 * inflater can therefore create it from XML, with or without a default style.
 */
package com.ralnevo.brown.utilities;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;

/**
 * The map of the address screens (R.id.map).
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
