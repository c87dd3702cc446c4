/*
 * Closes the AlertDialog fixed at construction when the view it is attached to is tapped.
 */
package app.ui;

import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogCloseClickListener(FeedFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
