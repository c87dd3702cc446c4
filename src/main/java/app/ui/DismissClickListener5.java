package app.ui;

import android.view.View;

import b.b.c.i_2;

/**
 * Closes the dialog it was built with when clicked.
 */
public class DismissClickListener5 implements View.OnClickListener {

    public final i_2 dialog;

    public DismissClickListener5(CartAdapter cartAdapter, i_2 d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
