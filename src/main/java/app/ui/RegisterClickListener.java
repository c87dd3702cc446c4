/*
 * Validates an email, a new password and its confirmation, then posts them with a stored code for
 * ChangePasswordFragment. The checks run in order and stop at the first failure with an alert;
 * only when all pass and the network is up does it show progress and queue a PostParamsRequest,
 * whose result goes to PasswordChangeListener or ChangePasswordErrorListener.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import app.helper.AppUtils;
import app.helper.AppState;
import app.helpers.TextHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

public class RegisterClickListener implements View.OnClickListener {

    public final ChangePasswordFragment fragment;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final String code;

    public RegisterClickListener(ChangePasswordFragment fragment, EditText emailInput, EditText passwordInput, EditText confirmInput, String code) {
        this.fragment = fragment;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.code = code;
    }


    //--- setOnClickListener
    @Override
    public void onClick(View v) {

        // All three values are trimmed first, so spaces-only input counts as empty and leading or
        // trailing spaces are not part of the password.
        final String email = TextHelper.getTrimmedText(emailInput);
        final String password = TextHelper.getTrimmedText(passwordInput);
        final String confirm = TextHelper.getTrimmedText(confirmInput);


        if ((email.isEmpty()) || (password.isEmpty()) || (confirm.isEmpty())) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.input_required));
            return;
        }

        // Length is measured after trimming: abc12 with 5 characters is rejected, abc123 passes.
        if (password.length() < 6) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.password_6_char));
            return;
        }

        // The comparison is exact and case-sensitive.
        if (!password.equals(confirm)) {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.password_not_match));
            return;
        }

        if (AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {

            try {
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[39];
                ((ActivityHome) fragment.getActivity()).showProgress();
                // PostParamsRequest receives code, email and password in that order.
                Request<String> request = new PostParamsRequest(fragment, Request.Method.POST, url, new PasswordChangeListener(fragment), new ChangePasswordErrorListener(fragment), code, email, password);
                // Timeout of 0 ms, one retry and a backoff multiplier of 1.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                AppController.getInstance2().addToRequestQueue(request, "");
            } catch (Exception ex) {
                ex.getMessage();
            }

        } else {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.no_network));
        }
    }
}
