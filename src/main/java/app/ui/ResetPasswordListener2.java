/*
 * Handles the reset-password reply once progress is hidden. A JSON body is encrypted with
 * SecureCipher and written to a file named "info". ActivitySetPin then opens with the activity's
 * userToken, and both the recorded forgot-password activity and this one finish with a fade. Known
 * error codes map to specific alerts, any other non-empty text goes to a countdown dialog, and an
 * empty or null body does nothing more.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityResetPassword;
import com.ralnevo.brown.ActivitySetPin;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.SecureCipher;

import java.util.HashMap;
import java.util.Locale;

public class ResetPasswordListener2 implements Response.Listener<String> {

    public final ActivityResetPassword activity;

    public ResetPasswordListener2(ActivityResetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        if (response == null || response.length() <= 0) {
            return;
        }

        if (AppUtils.getInstance().isJsonValid(response)) {
            // The encrypted write happens before the next screen opens and before either activity
            // finishes.
            AppUtils.getInstance().writeEncryptedFile(activity, "info", SecureCipher.getInstance(activity).encrypt(response));
            HashMap<String, String> param = new HashMap<>();
            param.put(AppState.strings[18], activity.userToken);
            AppUtils.getInstance().openActivity(activity, ActivitySetPin.class, param);

            // forgetPasswordActivity is optional shared state, and when it is null only this
            // activity is finished.
            if (AppState.forgetPasswordActivity != null) {
                AppUtils.getInstance().finishWithFade(AppState.forgetPasswordActivity);
            }

            AppUtils.getInstance().finishWithFade(activity);
        }
        else if (response.startsWith("-1,")) {
            // "-1,17" yields "17", formatted into error_went_wrong with the default locale.
            String errorCode = response.split(",", -1)[1];
            AppUtils.getInstance().showAlert(activity, String.format(Locale.getDefault(), activity.getString(R.string.error_went_wrong), errorCode));
        }
        else if (response.equals("-4")) {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.not_available_email));
        }
        else if (response.equals("-6")) {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.invalid_code));
        }
        else if (response.equals("-7")) {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.reset_pass_failed));
        }
        else if (response.equals("-8")) {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.invalid_user_pass));
        }
        else if (response.equals("-1") || response.equals("-2") || response.equals("-3") ||
                response.equals("-5") || response.equals("-9")) {

            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
        }
        else {
            // Any other body, such as a code not listed above, is passed unchanged to
            // showCountdownDialog.
            AppUtils.getInstance().showCountdownDialog(activity, response);
        }
    }
}
