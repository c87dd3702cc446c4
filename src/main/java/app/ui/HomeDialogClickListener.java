/*
 * Dialog button handler that reloads user info when the owner's card fragment is a CardFragment,
 * then removes the current fragment from the home activity.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.ActivityHome;

public class HomeDialogClickListener implements DialogInterface.OnClickListener {

    public final UpdateInfoListener dialog;

    public HomeDialogClickListener(UpdateInfoListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = dialog.owner.cardFragment;
        // instanceof is false for null, so a missing fragment only skips the reload; removal still
        // happens.
        if (fragment != null && fragment instanceof CardFragment) ((CardFragment)fragment).loadUserInfo();
        ((ActivityHome)dialog.owner.getActivity()).removeCurrentFragment();
    }
}
