/*
 * Click listener that only dismisses the given dialog; the FeedFragment passed to the constructor
 * is not stored.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener6 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener6(FeedFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
