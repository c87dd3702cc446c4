/*
 * Click listener that closes the AlertDialog it was built with.
 */
package app.ui;

import android.view.View;

public class DismissClickListener7 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * The fragment argument is accepted but not kept; only the dialog is stored.
     */
    public DismissClickListener7(FeedFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
