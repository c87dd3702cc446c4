/*
 * Runnable that moves the main activity on to its next screen, guarded by the activity's navigated
 * flag.
 */
package app.ui;

import com.ralnevo.brown.ActivityMain;

public class MainStartRunnable implements Runnable {

    public final ActivityMain main;

    public MainStartRunnable(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        // The flag is set before navigating, so any later run finds it true and does nothing while
        // navigated stays set.
        if (!main.navigated) {
            main.navigated = true;
            ActivityMain.navigateNext(main);
        }
    }
}
