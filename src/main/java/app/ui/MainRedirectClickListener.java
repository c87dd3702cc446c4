/*
 * Dialog button handler that logs out from the home activity and sends the user to ActivityMain;
 * the cast-free home reference serves as the Context.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.ActivityMain;

import app.helper.AppUtils;

public class MainRedirectClickListener implements DialogInterface.OnClickListener {

    public final ActivityHome home;
    public MainRedirectClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.getInstance().logout(home, ActivityMain.class);
    }
}
