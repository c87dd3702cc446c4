/*
 * TimerTask that, each time the timer fires, posts a call to AddressFragment2.onResume through the
 * given Handler, so onResume runs on that handler's thread rather than the timer's.
 */
package app.ui;

import android.os.Handler;

import java.util.TimerTask;

public class ResumeTimerTask extends TimerTask {

    public final Handler handler;
    public final AddressFragment2 target;

    public ResumeTimerTask(AddressFragment2 target, Handler handler) {
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onResume();
            }
        });
    }
}
