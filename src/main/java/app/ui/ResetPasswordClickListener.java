/*
 * Validates the reset-password form and sends the reset request. The code, password and
 * confirmation are trimmed and checked in order: all present, password at least six characters,
 * both passwords equal, network available. The first failed check shows its own alert and stops.
 * When all pass it shows progress and queues a ResetPasswordRequest carrying the code and
 * password, with ResetPasswordListener2 and ResetPasswordErrorListener handling the reply.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityResetPassword;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helper.AppState;
import app.helpers.TextHelper;

public class ResetPasswordClickListener implements View.OnClickListener {

    public final ActivityResetPassword activity;

    public ResetPasswordClickListener(ActivityResetPassword a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        EditText codeEditText = activity.findViewById(R.id.txt_code);
        EditText passwordEditText = activity.findViewById(R.id.txt_password);
        EditText confirmPasswordEditText = activity.findViewById(R.id.txt_confirm_password);
        String code = TextHelper.getTrimmedText(codeEditText);
        String password = TextHelper.getTrimmedText(passwordEditText);
        String confirmPassword = TextHelper.getTrimmedText(confirmPasswordEditText);
        if (!code.isEmpty() && !password.isEmpty() && !confirmPassword.isEmpty()) {
            // Length is counted after trimming, so "  abc12  " counts as 5 characters and is
            // rejected.
            if (password.length() >= 6) {
                // Both values are compared after trimming, so spaces around only one of them still
                // match.
                if (password.equals(confirmPassword)) {
                    if (AppUtils.getInstance().isNetworkConnected(activity)) {
                        try {
                            // The endpoint is built from three AppState.strings entries.
                            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[15];
                            activity.showProgress();
                            Request<String> request = new ResetPasswordRequest(activity, Request.Method.POST, url,
                                    new ResetPasswordListener2(activity), new ResetPasswordErrorListener(activity),
                                    code, password);
                            // Initial timeout 0 with Volley's default retry count and backoff
                            // multiplier.
                            request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            AppController.getInstance().addToRequestQueue(request, "");
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    } else {
                        AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_network));
                    }
                } else {
                    AppUtils.getInstance().showAlert(activity, activity.getString(R.string.password_not_match));
                }
            } else {
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.password_6_char));
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.input_required));
        }
    }
}
