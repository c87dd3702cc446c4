/*
 * Timer task that moves work from the timer's background thread to the given Handler's thread,
 * where it asks the MapTrackingFragment to reload the driver location.
 */
package app.ui;

import android.os.Handler;

import java.util.TimerTask;

public class DelayedPostTask extends TimerTask {
    public final MapTrackingFragment owner;
    public final Handler handler;

    public DelayedPostTask(MapTrackingFragment owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's own thread, so the reload is posted to the
        // handler's looper; the false argument is passed through unchanged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.loadDriverLocation(false);
            }
        });
    }
}
