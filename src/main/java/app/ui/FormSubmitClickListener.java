/*
 * Validates a four-field form of name, phone, email and password, and when the device is online
 * posts it with ProfileUpdateRequest to a URL built from AppState.strings. The checks run in a
 * fixed order and stop at the first failure with an alert. First any empty trimmed field fails,
 * then an email that does not match Android's EMAIL_ADDRESS pattern, then a phone shorter than 9
 * characters. On submission the progress indicator is shown. FeedbackResponseListener receives a
 * successful reply and HomeErrorListener5 receives a failure.
 */
package app.ui;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

public class FormSubmitClickListener implements View.OnClickListener {

    public final FeedbackFragment fragment;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText emailInput;
    public final EditText passwordInput;

    public FormSubmitClickListener(FeedbackFragment fragment, EditText nameInput, EditText phoneInput,
                            EditText emailInput, EditText passwordInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        String name = TextHelper.getTrimmedText(nameInput);
        String phone = TextHelper.getTrimmedText(phoneInput);
        String email = TextHelper.getTrimmedText(emailInput);
        String pass = TextHelper.getTrimmedText(passwordInput);

        // Trimmed values are tested, so a field holding only spaces counts as empty.
        if (name.isEmpty() || phone.isEmpty() || email.isEmpty() || pass.isEmpty()) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.input_required));
            return;
        }

        boolean validEmail = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
        if (!validEmail) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.invalid_email));
            return;
        }

        // The length counts characters of the trimmed text, not digits: "12 345 678" has 10
        // characters and passes.
        if (phone.length() < 9) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.phone_9_char));
            return;
        }

        // With no connection only the no_network alert appears and nothing is sent.
        if (AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
            try {
                // The URL is the concatenation of the entries at indexes 0, 1 and 158 of
                // AppState.strings.
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[158];
                ((ActivityHome) fragment.getActivity()).showProgress();
                // In Volley, method 1 is Request.Method.POST.
                Request<String> request = new ProfileUpdateRequest(fragment, 1, url,
                        new FeedbackResponseListener(fragment), new HomeErrorListener5(fragment),
                        email, phone, name, pass);
                // DefaultRetryPolicy takes the initial timeout in milliseconds, the number of
                // retries and the backoff multiplier: here 0, 1 and 1.0.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request, "");
            } catch (Exception e) {
                // Exceptions from building or queuing the request are swallowed without an alert.
                e.getMessage();
            }
        }
        else {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.no_network));
        }
    }
}
