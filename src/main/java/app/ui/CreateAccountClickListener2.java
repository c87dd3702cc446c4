/*
 * Click handler on the login screen that opens the account-creation activity through
 * AppUtils.openActivity, with null as the last argument.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityCreateAccount;
import com.ralnevo.brown.ActivityLogin;

import app.helper.AppUtils;

public class CreateAccountClickListener2 implements View.OnClickListener {
    public final ActivityLogin login;

    public CreateAccountClickListener2(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        AppUtils.getInstance().openActivity(login, ActivityCreateAccount.class, null);
    }
}
