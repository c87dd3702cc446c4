package app.ui;

import android.view.View;

/**
 * Dismisses the dialog on click. The fragment argument is not kept.
 */
public class DismissClickListener3 implements View.OnClickListener {
    public final b.b.c.i_2 dialog;

    public DismissClickListener3(BillFragment fragment, b.b.c.i_2 dialog) {
        this.dialog = dialog;
    }


    //--- [OnClickListener] > onClick
    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }


}
