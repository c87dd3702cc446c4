/*
 * Click listener on the login screen that opens ActivityForgetPassword through
 * AppUtils.openActivity, passing null as the last argument.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityForgetPassword;
import com.ralnevo.brown.ActivityLogin;

import app.helper.AppUtils;

public class ForgotPasswordClickListener implements View.OnClickListener {
    public final ActivityLogin activity;

    public ForgotPasswordClickListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.getInstance().openActivity(activity, ActivityForgetPassword.class, null);
    }
}
