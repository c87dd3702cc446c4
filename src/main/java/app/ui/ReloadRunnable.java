package app.ui;

/**
 * Wraps ReloadHost.reload so a reload of host can run as a Runnable.
 */
public class ReloadRunnable implements Runnable {

    public final ReloadHost host;

    public ReloadRunnable(ReloadHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        ReloadHost.reload(host);
    }

}
