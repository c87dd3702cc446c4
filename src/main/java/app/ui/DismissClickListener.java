/*
 * Click listener that closes the AlertDialog passed at construction.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityCreateAccount;

public class DismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * Only the dialog is stored; the activity argument is not kept.
     */
    public DismissClickListener(ActivityCreateAccount ca, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
