/*
 * Click handler that closes the AlertDialog it was built with, each time the view it is attached
 * to is clicked.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener5 implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener5(CartAdapter cartAdapter, AlertDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
