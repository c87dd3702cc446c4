/*
 * A click handler that opens a new ChangeEmailFragment through the host ActivityHome and then
 * turns on back navigation there. The host must be an ActivityHome, or the casts throw
 * ClassCastException.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class OpenTransactionClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public OpenTransactionClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChangeEmailFragment transactionFragment = new ChangeEmailFragment();
        ((ActivityHome) fragment.getActivity()).navigateTo(transactionFragment, false);
        ((ActivityHome) fragment.getActivity()).setBackNavigation(true);
    }
}
