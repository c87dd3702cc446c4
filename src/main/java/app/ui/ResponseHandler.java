/*
 * Classifies a server reply to a fragment request and decides whether the stored request values
 * are applied. Only a valid JSON reply reaches BaseFragment.applyResult, which takes the saved
 * request values plus the reply's message field. Empty replies, negative status codes and any
 * other text each show an alert or a countdown dialog and stop there.
 */
package app.ui;

import com.ralnevo.brown.R;

import java.util.Locale;

import org.json.JSONObject;

import app.helper.AppState;
import app.helper.AppUtils;

public class ResponseHandler implements Runnable {
    public final BaseFragment.RequestState state;
    public final String response;

    public ResponseHandler(BaseFragment.RequestState rs, final String response) {
        state = rs;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            boolean stop = false;
            String message = "";

            if (response == null || response.length() <= 0) {
                AppUtils.getInstance().showAlert(state.fragment.rootView.getContext(), state.fragment.getString(R.string.error_server));
                stop = true;
            } else {
                if (AppUtils.getInstance().isJsonValid(response)) {
                    JSONObject json = new JSONObject(response);
                    // org.json's opt returns null for a missing field, and concatenation then
                    // gives the text "null" as the message.
                    message = "" + json.opt(AppState.strings[27]);
                } else if (response.startsWith("-1")) {
                    if (response.contains(",")) {
                        // The limit of -1 keeps trailing empty parts, so "-1," gives an empty
                        // parts[1] rather than too short an array. "-1,timeout" shows "timeout" in
                        // the message.
                        String[] parts = response.split(",", -1);
                        AppUtils.getInstance().showAlert(state.fragment.rootView.getContext(), String.format(Locale.getDefault(), state.fragment.getString(R.string.error_went_wrong), parts[1]));
                        stop = true;
                    } else {
                        AppUtils.getInstance().showAlert(state.fragment.rootView.getContext(), state.fragment.getString(R.string.error_server));
                        stop = true;
                    }
                } else if (response.equals("-4")) {
                    AppUtils.getInstance().showAlert(state.fragment.rootView.getContext(), state.fragment.getString(R.string.invalid_email));
                    stop = true;
                } else if (response.equals("-5")) {
                    AppUtils.getInstance().showAlert(state.fragment.rootView.getContext(), state.fragment.getString(R.string.image_not_supported));
                    stop = true;
                } else if (response.equals("-1") || response.equals("-2")  || response.equals("-3") || response.equals("-6")) {
                    AppUtils.getInstance().showAlert(state.fragment.rootView.getContext(), state.fragment.getString(R.string.error_server));
                    stop = true;
                } else {
                    // Any reply that is neither JSON nor a known code is passed whole to a
                    // countdown dialog.
                    AppUtils.getInstance().showCountdownDialog(state.fragment.getActivity(), response);
                    stop = true;
                }
            }

            // stop is false only on the JSON path.
            if (!stop) {
                BaseFragment.applyResult(state.fragment, state.first, state.second, state.third, state.fourth, state.fifth, state.sixth, state.seventh, state.eighth, state.ninth, state.tenth, state.eleventh, message);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
