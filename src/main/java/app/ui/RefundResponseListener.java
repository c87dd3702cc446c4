/*
 * Interprets the server reply to a refund request sent from RefundRequest. Nothing happens once
 * the fragment is detached. Otherwise progress is hidden and the body is mapped to an outcome. "1"
 * shows a success confirmation whose button runs ExitDialogListener, "-1," followed by a code
 * shows "Error " plus that code, and anything else shows the server error alert.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class RefundResponseListener implements Response.Listener<String> {

    public final RefundRequest fragment;

    public RefundResponseListener(RefundRequest fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // This check comes first because getActivity and getString need an attached fragment.
        if (!fragment.isAdded()) return;
        ((ActivityHome) fragment.getActivity()).hideProgress();

        if (null == response || response.length() <= 0) {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
            return;
        }

        if (response.startsWith("-1")) {
            if (response.startsWith("-1,")) {
                // The code is the text after the first comma, up to any next comma: "-1,42" and
                // "-1,42,x" both show "Error 42". A limit of -1 keeps trailing empty strings, so
                // "-1," yields an empty code instead of an index error.
                String error = response.split(",", -1)[1];
                AppUtils.getInstance().showAlert(fragment.view.getContext(), "Error "+error);
            } else {
                // A bare "-1" or text such as "-1x" has no code to show, so the generic alert is
                // used.
                AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
            }
        }
        else if (response.equals("1")) {
            AppUtils.getInstance().showConfirm(fragment.view.getContext(), fragment.getString(R.string.success_refund), new ExitDialogListener(this));
        }
        else {
            AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
        }
    }
}
