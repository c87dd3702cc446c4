/*
 * Dialog button listener that, at click time, reads the dialog held by its HomeResponseListener2
 * owner and dismisses it, doing nothing while that dialog is null.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final HomeResponseListener2 owner;

    public DialogDismissListener(HomeResponseListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
