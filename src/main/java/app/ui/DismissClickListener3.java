/*
 * Closes the dialog given to its constructor when the view is clicked; the BillFragment argument
 * is not kept.
 */
package app.ui;

import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissClickListener3(BillFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }


    //--- [OnClickListener] > onClick
    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }


}
