/*
 * Runnable form of PrizeDetailFragment.populate for the held fragment, so a reload can be
 * scheduled.
 */
package app.ui;

public class ReloadRunnable implements Runnable {

    public final PrizeDetailFragment host;

    public ReloadRunnable(PrizeDetailFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        PrizeDetailFragment.populate(host);
    }

}
