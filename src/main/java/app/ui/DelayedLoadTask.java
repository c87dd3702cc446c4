/*
 * Runnable that, when run, refills the given PrizeDetailFragment by calling its static populate
 * method.
 */
package app.ui;

public class DelayedLoadTask implements Runnable {
    public final PrizeDetailFragment owner;

    public DelayedLoadTask(PrizeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PrizeDetailFragment.populate(owner);
    }
}
