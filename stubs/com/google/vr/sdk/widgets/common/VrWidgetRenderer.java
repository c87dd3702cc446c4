// Stand-in for the Google VR SDK's VrWidgetRenderer (com.google.vr:sdk-common is not served by any registry
// here). No GL rendering is rebuilt: it keeps what its widget hands it and runs its events through the
// widget's scheduler.
package com.google.vr.sdk.widgets.common;

import android.content.Context;

public class VrWidgetRenderer {

    /** Runs renderer events for the widget (here on the widget's UI thread). */
    public interface GLThreadScheduler {
        void queueGlThreadEvent(Runnable event);
    }

    public final Context context;
    public final GLThreadScheduler glThreadScheduler;
    public final float xMetersPerPixel;
    public final float yMetersPerPixel;
    public final int screenRotation;

    public VrWidgetRenderer(Context context, GLThreadScheduler glThreadScheduler, float xMetersPerPixel, float yMetersPerPixel, int screenRotation) {
        this.context = context;
        this.glThreadScheduler = glThreadScheduler;
        this.xMetersPerPixel = xMetersPerPixel;
        this.yMetersPerPixel = yMetersPerPixel;
        this.screenRotation = screenRotation;
    }
}
