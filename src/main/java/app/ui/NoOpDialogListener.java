/*
 * Dialog button listener that does nothing when clicked.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * The activity argument is ignored.
     */
    public NoOpDialogListener(ActivityHome act) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
