/*
 * Runnable that hands its stored owner and delay value to MapTrackingFragment.animateStep when
 * run.
 */
package app.ui;

public class DelayedUpdateTask implements Runnable {
    public final MapTrackingFragment owner;
    /**
     * Only passed through to animateStep; this class does not schedule anything with it.
     */
    public final int delayMillis;

    public DelayedUpdateTask(MapTrackingFragment owner, int delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        MapTrackingFragment.animateStep(owner, delayMillis);
    }
}
