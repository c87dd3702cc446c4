package app.ui;

import android.view.View;

import b.b.c.i_2;

/**
 * Click handler that closes the dialog passed in; nothing else happens on click.
 */
public class DismissClickListener6 implements View.OnClickListener {
    public final i_2 dialog;

    public DismissClickListener6(FeedFragment fragment, i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
