/*
 * Dialog button handler that only dismisses the dialog; the fragment passed to the constructor is
 * not kept.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnClickListener {

    public CancelDismissListener(StoreMapFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
