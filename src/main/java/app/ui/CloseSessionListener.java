/*
 * Dialog button handler that refreshes the cards of the owning fragment's cardFragment when one is
 * set, and then has the home activity remove the current fragment.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class CloseSessionListener implements DialogInterface.OnClickListener {
    public final RenewFragment handler;

    public CloseSessionListener(RenewFragment handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When no card fragment is attached the refresh is skipped, but the fragment is still
        // removed; the static hostActivity must be an ActivityHome for the cast below.
        if (handler.cardFragment != null) {
            handler.cardFragment.fetchCards();
        }
        ((ActivityHome)RenewFragment.hostActivity).removeCurrentFragment();
    }
}
