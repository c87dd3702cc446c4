/*
 * Click handler that dismisses the given dialog, then removes the current fragment from the host
 * fragment's activity. The cast requires that activity to be an ActivityHome.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

import androidx.appcompat.app.AlertDialog;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final FeedFragment hostFragment;

    public DismissDialogListener(FeedFragment hostFragment, AlertDialog dialog) {
        this.hostFragment = hostFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((ActivityHome) hostFragment.getActivity()).removeCurrentFragment();
    }
}
