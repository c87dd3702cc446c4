/*
 * Dialog button listener that pops the current fragment off ActivityHome, reaching the activity
 * through the fragment held by the RefundResponseListener.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final RefundResponseListener host;

    public ExitDialogListener(RefundResponseListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        ((ActivityHome) host.fragment.getActivity()).removeCurrentFragment();
    }

}
