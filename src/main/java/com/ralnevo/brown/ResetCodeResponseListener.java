/*
 * Handles the server's reply to a password-reset request for one email address. It first hides the
 * progress indicator. A reply of "0" opens the reset-password screen with the email as an extra.
 * Known negative codes each show an alert, and any other reply goes to the shared server-response
 * handler.
 */
package com.ralnevo.brown;

import com.android.volley.Response;
import app.helper.AppState;
import app.helper.AppUtils;

import java.util.HashMap;
import java.util.Locale;

final class ResetCodeResponseListener implements Response.Listener {
    final ActivityForgetPassword activity;
    final String  email;


    @Override
    public final void onResponse(Object response) {
        // The cast assumes the request delivers a String reply; a null or empty reply does nothing
        // beyond hiding progress.
        String response0 = (String) response;
        activity.hideProgress();
        if (response0 != null && response0.length() > 0) {
            if (response0.equals("0")) { //reset success
                HashMap<String, String> extras = new HashMap<>();
                extras.put(AppState.strings[18], email);
                AppUtils.getInstance().openActivity(activity, ActivityResetPassword.class, extras);
            } else if (response0.startsWith("-1,")) {
                // Limit -1 keeps trailing fields, so "-1,timeout" gives res[1] = "timeout" for the
                // formatted message.
                String[] res = response0.split(",", -1);
                AppUtils.getInstance().showAlert(activity, String.format(Locale.getDefault(), activity.getString(R.string.error_went_wrong), res[1]));
            } else if (response0.equals("-4")) { //not registered email
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.not_register_email));
            } else if (response0.equals("-6")) { //email failed to send
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.email_send_failed));
            } else if (response0.equals("-1") || response0.equals("-2") || response0.equals("-3") || response0.equals("-5")) {
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
            } else { //any other response
                AppUtils.getInstance().handleServerResponse(activity, response0);
            }
        }
    }

    /**
     * The email is kept so the success branch can forward it to the next screen.
     */
    ResetCodeResponseListener(ActivityForgetPassword activity, String s) {
        this.activity = activity;
        email = s;
    }
}
