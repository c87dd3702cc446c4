/*
 * Validates the email typed on the forgot-password screen before starting a reset request. The
 * request is sent only when the text is non-empty, matches the platform email pattern and the
 * device has a network connection; each failed check shows its own alert instead.
 */
package com.ralnevo.brown;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import app.helper.AppUtils;

final class ResetEmailClickListener implements View.OnClickListener {
    final ActivityForgetPassword activity;

    ResetEmailClickListener(ActivityForgetPassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText txtEmail = (EditText) activity.findViewById(R.id.txt_email);
        // Trimming makes input of only spaces count as empty.
        String email = txtEmail.getText().toString().trim();
        if (!email.isEmpty()) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                if (AppUtils.getInstance().isNetworkConnected(activity)) {
                    ActivityForgetPassword.sendResetRequest(activity, email);
                } else {
                    AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_network));
                }
            } else {
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.invalid_email));
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.input_required));
        }
    }
}
