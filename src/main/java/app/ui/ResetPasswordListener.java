/*
 * Volley success handler for the reset-password request: it hides the activity's progress
 * indicator, then turns the response text into an alert. "0" means the code was sent; "-1,<code>"
 * shows a generic error with the code filled in; "-4" and "-6" have their own messages; "-1",
 * "-2", "-3" and "-5" are server errors; any other text goes to showCountdownDialog. A null or
 * empty response shows nothing.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityResetPassword;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

import java.util.Locale;

public class ResetPasswordListener implements Response.Listener {

    public final ActivityResetPassword activity;

    public ResetPasswordListener(ActivityResetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String)response;

        //Hide pb
        activity.hideProgress();

        if (res != null && res.length() > 0) {
            if (res.equals("0")) {
                //Success
                //Show msg
                AppUtils.getInstance().showAlert(
                        activity,
                        activity.getString(R.string.code_sent));
            } else if (res.startsWith("-1,")) {
                // For "-1,17" the split gives ["-1", "17"] and errCode is "17"; the limit of -1
                // keeps trailing empty parts, so "-1," yields an empty code instead of an index
                // error.
                String errCode = res.split(",", -1)[1];
                AppUtils.getInstance().showAlert(
                        activity,
                        String.format(Locale.getDefault(), activity.getString(R.string.error_went_wrong), errCode));
            } else if (res.equals("-4")) {
                //Show msg
                AppUtils.getInstance().showAlert(
                        activity,
                        activity.getString(R.string.not_available_email));
            } else if (res.equals("-6")) {
                //Show msg
                AppUtils.getInstance().showAlert(
                        activity,
                        activity.getString(R.string.email_send_failed));
            } else if (res.equals("-1") ||
                    res.equals("-2") ||
                    res.equals("-3") ||
                    res.equals("-5")) {
                //Show msg
                AppUtils.getInstance().showAlert(
                        activity,
                        activity.getString(R.string.error_server));
            } else {
                AppUtils.getInstance().showCountdownDialog(activity, res);
            }
        }
    }
}
