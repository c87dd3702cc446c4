/*
 * Handles the server's reply to a PrizeDetailFragment request. It hides the progress indicator,
 * then sorts the reply. A non-empty JSON list refreshes the presenter's items and adapter, when a
 * presenter exists, and shows a success dialog. "-1,<code>" shows a formatted error carrying that
 * code. The other known codes show fixed alerts, and the remaining numeric replies open a
 * countdown dialog.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppUtils;
import org.json.JSONArray;

public class SuccessResponseListener implements Response.Listener {
    public final PrizeDetailFragment owner;

    public SuccessResponseListener(PrizeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        try {
            ((ActivityHome) owner.getActivity()).hideProgress();
            if (res != null && res.length() > 0 && !res.equals("[]")) {
                // Any valid JSON other than "[]" counts as success, and the success dialog appears
                // even when there is no presenter to update.
                if (AppUtils.getInstance().isJsonValid(res)) {
                    if (owner.presenter != null) {
                        owner.presenter.items = new JSONArray(res);
                        owner.presenter.setupAdapter();
                    }
                    AppUtils.getInstance().showConfirm(owner.view.getContext(), owner.getString(R.string.success), new DialogClickListener(this));
                } else if (res.startsWith("-1,")) {
                    // Limit -1 keeps empty trailing fields, so "-1," splits into "-1" and "",
                    // giving a blank code rather than an index error.
                    String[] split = res.split(",", -1);
                    String code = split[1];
                    AppUtils.getInstance().showAlert(owner.view.getContext(),
                            String.format(Locale.getDefault(), owner.getString(R.string.error_went_wrong), code));
                } else if (res.equals("-4")) {
                    AppUtils.getInstance().showAlert(owner.view.getContext(), owner.getString(R.string.not_register_email));
                } else if (res.equals("-5")) {
                    AppUtils.getInstance().showAlert(owner.view.getContext(), owner.getString(R.string.invalid_email));
                } else if (res.equals("-1") || res.equals("-2") || !AppUtils.getInstance().isNumeric(res)) {
                    AppUtils.getInstance().showAlert(owner.view.getContext(), owner.getString(R.string.error_server));
                } else
                    AppUtils.getInstance().showCountdownDialog(owner.getActivity(), res);
            } else {
                // A null or empty reply, or "[]", ends here with the generic server error.
                AppUtils.getInstance().showAlert(owner.view.getContext(), owner.getString(R.string.error_server));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
