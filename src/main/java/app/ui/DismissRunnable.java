/*
 * Calls dismiss on the host fragment's info object, doing nothing while that field is null.
 */
package app.ui;

public class DismissRunnable implements  Runnable {

    public final FingerprintUnlockFragment host;

    public DismissRunnable(FingerprintUnlockFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.info != null)
            host.info.dismiss();
    }

}
