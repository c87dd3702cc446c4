/*
 * Closes the current fragment of the host ActivityHome when any dialog button is pressed, reaching
 * the fragment through the owner's own owner field.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class DialogClickListener implements DialogInterface.OnClickListener {

    public final SuccessResponseListener owner;

    public DialogClickListener(SuccessResponseListener w) {
        owner = w;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ActivityHome) owner.owner.getActivity()).removeCurrentFragment();
    }
}
