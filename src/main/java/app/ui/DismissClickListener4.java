/*
 * Click handler that dismisses the dialog it was built with, whichever view was clicked.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class DismissClickListener4 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public DismissClickListener4(ActivityHome home, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
