// Stand-in for the Google VR SDK's VrWidgetView (com.google.vr:sdk-common is not served by any registry
// here), with only the members the app and VrPanoramaView use. No GL view is rebuilt: it keeps the
// settings it is given, creates its renderer while it is constructed, reports display-mode changes to
// its listener, and runs renderer events on the UI thread while it is neither paused nor shut down.
package com.google.vr.sdk.widgets.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class VrWidgetView extends FrameLayout implements VrWidgetRenderer.GLThreadScheduler {

    public static class DisplayMode {
        public static final int EMBEDDED = 1;
        public static final int FULLSCREEN_MONO = 2;
    }

    public VrEventListener eventListener;
    public int displayMode = DisplayMode.EMBEDDED;
    public boolean infoButtonEnabled = true;
    public boolean touchTrackingEnabled = true;
    public boolean fullscreenButtonEnabled = true;
    public boolean stereoModeButtonEnabled = true;
    public boolean paused;
    public boolean shutDown;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pendingEvents = new ArrayList<>();

    public VrWidgetView(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation();
        // 0.0254 metres to the inch
        createRenderer(context, this, 0.0254f / metrics.xdpi, 0.0254f / metrics.ydpi, rotation);
    }

    public abstract VrWidgetRenderer createRenderer(Context context, VrWidgetRenderer.GLThreadScheduler glThreadScheduler, float xMetersPerPixel, float yMetersPerPixel, int screenRotation);

    @Override
    public void queueGlThreadEvent(final Runnable event) {
        // a Handler, not View.post: the widget need not be attached to a window
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shutDown) {
                    return;
                }
                if (paused) {
                    pendingEvents.add(event);
                    return;
                }
                event.run();
            }
        });
    }

    public void setEventListener(VrEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDisplayMode(int displayMode) {
        if (this.displayMode != displayMode) {
            this.displayMode = displayMode;
            if (eventListener != null) {
                eventListener.onDisplayModeChanged(displayMode);
            }
        }
    }

    public void setInfoButtonEnabled(boolean enabled) {
        infoButtonEnabled = enabled;
    }

    public void setTouchTrackingEnabled(boolean enabled) {
        touchTrackingEnabled = enabled;
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        fullscreenButtonEnabled = enabled;
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
        stereoModeButtonEnabled = enabled;
    }

    public void pauseRendering() {
        paused = true;
    }

    public void resumeRendering() {
        paused = false;
        for (Runnable event : pendingEvents) {
            queueGlThreadEvent(event);
        }
        pendingEvents.clear();
    }

    public void shutdown() {
        shutDown = true;
    }
}
