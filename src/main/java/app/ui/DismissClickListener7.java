package app.ui;

import android.view.View;

public class DismissClickListener7 implements View.OnClickListener {
    public final b.b.c.i_2 dialog;
    /**
     * The fragment argument is not kept; only the dialog is used.
     */
    public DismissClickListener7(ReceiptFragment fragment, b.b.c.i_2 dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
