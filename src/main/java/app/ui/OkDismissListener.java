/*
 * Dialog click handler that dismisses the dialog on any button; the constructor argument is not
 * stored.
 */
package app.ui;

import android.content.DialogInterface;

public class OkDismissListener implements DialogInterface.OnClickListener {

    public OkDismissListener(MapTrackingFragment host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
