/*
 * Interprets the server's string reply to a feedback submission: it hides progress, then shows an
 * alert for error codes, a confirmation for success, or a countdown dialog for other numeric
 * replies. Branches are tested in order, so the "-1" prefix test takes replies before the later
 * exact matches see them. Any exception raised while handling is caught and dropped.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppUtils;

public class FeedbackResponseListener implements Response.Listener {
    public final FeedbackFragment fragment;

    public FeedbackResponseListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            ((ActivityHome) fragment.getActivity()).hideProgress();
            if (result != null && result.length() > 0) {
                // Every reply beginning with "-1" ends in this branch, including "-1" itself and
                // "-10"; with a comma, as in "-1,busy", the text after the first comma fills the
                // error_went_wrong format.
                if (result.startsWith("-1")) {
                    if (result.contains(",")) {
                        String error = result.split(",", -1)[1];
                        AppUtils.getInstance().showAlert(fragment.view.getContext(), String.format(Locale.getDefault(), fragment.getString(R.string.error_went_wrong), error));
                    } else {
                        AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
                    }
                } else if (result.equals("1")) {
                    // Confirming the success message removes the feedback screen through
                    // FeedbackDialogListener.
                    AppUtils.getInstance().showConfirm(fragment.view.getContext(), fragment.getString(R.string.feedback_success), new FeedbackDialogListener(this));
                } else if (result.equals("-4")) {
                    AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.not_register_email));
                } else if (result.equals("-5")) {
                    AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.invalid_email));
                } else if (result.equals("-1") || result.equals("-2") || !AppUtils.getInstance().isNumeric(result)) {
                    AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
                } else {
                    AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), result);
                }
            } else {
                // A null or empty reply is treated as a server error.
                AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
