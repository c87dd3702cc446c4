/*
 * DelayedCallTask runs on a java.util.Timer thread and hands each tick to a Handler, so the order
 * status reload runs on the Handler's thread instead of the timer's.
 */
package app.ui;

import android.os.Handler;

import java.util.TimerTask;

public class DelayedCallTask extends TimerTask {
    public final Handler handler;
    public final MapTrackingFragment owner;
    public DelayedCallTask(MapTrackingFragment owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }
    @Override
    public void run() {
        // Timer callbacks run on the timer's own background thread, so the call is posted to the
        // handler and runs on the handler's looper thread; each tick posts exactly one call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                owner.loadOrderStatus(false);
            }
        });
    }
}
