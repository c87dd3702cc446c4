/*
 * Dialog click handler that passes the four strings captured at construction, in order, to
 * ActivityHome.processPushMessage. The which argument is never read, so every button of the dialog
 * takes this same path.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final ActivityHome home;

    public ConfirmDialogListener(ActivityHome home, String value1, String value2,
                                 String value3, String value4) {
        this.home = home;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int dummy = ActivityHome.zero;
        home.processPushMessage(value1, value2, value3,
                value4);
    }
}
