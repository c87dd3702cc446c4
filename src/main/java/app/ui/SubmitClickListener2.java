/*
 * Submits the text typed into an input field of a FormFragment to the server. It needs a network
 * connection and a non-empty trimmed value. It then shows the host's progress indicator and queues
 * an AppStringRequest whose replies go to LoginResponseListener and ErrorResponseListener5. When a
 * connectivity check fails, it shows an alert instead of sending a request.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helpers.TextHelper;

import static app.helper.AppState.strings;

public class SubmitClickListener2 implements View.OnClickListener {
    public final FormFragment fragment;
    public final EditText input;

    public SubmitClickListener2(FormFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
            String email = TextHelper.getTrimmedText(input);
            // Whitespace-only input counts as empty because the text is trimmed first.
            if (email.isEmpty()) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.input_required));
                return;
            }
            if (AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
                try {
                    String url = strings[0] + strings[1] + strings[47];
                    ((ActivityHome) fragment.getActivity()).showProgress();
                    // Method 1 is Volley's POST constant.
                    Request<String> request = new AppStringRequest(fragment, 1, url,
                            new LoginResponseListener(fragment), new ErrorResponseListener5(fragment), email);
                    // Volley's default policy with a zero initial timeout, one retry and a backoff
                    // multiplier of 1.0.
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                    AppController.getInstance().addToRequestQueue(request, "");
                    // This return and the one in the catch both skip the final alert, which is
                    // reached only when a connectivity check fails.
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            }
        }
        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.no_network));
    }
}
