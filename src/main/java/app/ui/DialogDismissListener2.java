/*
 * Dismisses whichever dialog delivered the button click, whatever button index is passed in.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public DialogDismissListener2(BaseFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
