package app.ui;

import android.content.DialogInterface;

/**
 * The class that wraps a listener for dismissing a dialog.
 */
public class DismissClickListener2 implements DialogInterface.OnClickListener {

    /**
     * The owner argument is ignored.
     */
    public DismissClickListener2(AddressFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Every button closes the dialog the same way.
        dialogInterface.dismiss();
    }
}
