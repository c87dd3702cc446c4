/*
 * Asks the user to confirm logout from the home activity. It shows an AlertDialogHelper with an
 * empty title, the logout-confirm message and OK and Cancel labels. OK calls AppUtils.logout with
 * the login activity class; Cancel's handler is empty, so only the dialog's own closing happens.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.ActivityLogin;
import com.ralnevo.brown.R;

import app.helper.AlertDialogHelper;
import app.helper.AppUtils;

public class LogoutRunnable implements Runnable {
    public final ActivityHome home;

    public LogoutRunnable(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        new AlertDialogHelper(home, "", home.getString(R.string.logout_confirm), home.getString(R.string.ok), home.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.getInstance().logout(home, ActivityLogin.class);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
}
