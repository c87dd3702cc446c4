package app.ui;

public class DismissRunnable implements  Runnable {

    public final LoadingOverlay host;

    public DismissRunnable(LoadingOverlay host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The dialog may not exist yet when this runs.
        if (host.dialog != null)
            host.dialog.dismiss();
    }

}
