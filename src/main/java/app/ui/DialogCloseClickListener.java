package app.ui;

import android.view.View;

/**
 * Dismisses the given dialog on click. The fragment argument is not kept.
 */
public class DialogCloseClickListener implements View.OnClickListener {

    public final b.b.c.i_2 dialog;

    public DialogCloseClickListener(FeedFragment fragment, b.b.c.i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
