/*
 * Dismisses the dialog whose button was clicked, whatever the button; it keeps no state.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(MapTrackingFragment mapTrackingFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
