/*
 * Dialog button handler that logs the user out and opens ActivityLogin, taking its Context from
 * the root view of the fragment behind the transaction listener.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityLogin;

import app.helper.AppUtils;

public class LoginRedirectClickListener implements DialogInterface.OnClickListener {

    public final TransactionResponseListener owner;

    public LoginRedirectClickListener(TransactionResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.getInstance().logout(owner.owner.rootView.getContext(), ActivityLogin.class);
    }
}
