/*
 * Handles the server's string reply to a request made from ActivityHome. It hides the progress
 * indicator, then picks an alert or action from the form of the reply. A "-1" prefix carries an
 * error, valid JSON is a card list stored in AppState.cards and shown on the home fragment, and
 * "-4" and "-5" are email errors. A non-numeric reply or "-2" is a server error, and any other
 * number opens a countdown dialog.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import androidx.appcompat.app.AlertDialog;
import org.json.JSONArray;
import app.helper.AppState;

import java.util.Locale;

public class HomeResponseListener2 implements Response.Listener<String> {

    public final ActivityHome activity;
    public final AlertDialog dialog;

    public HomeResponseListener2(ActivityHome a, AlertDialog d) {
        activity = a;
        dialog = d;
    }

    @Override
    public void onResponse(String response) {
        try {
            activity.hideProgress();
            if (response != null && response.length() > 0) {
                if (response.startsWith("-1")) {
                    if (response.contains(",")) {
                        // For "-1,Bad code" the split gives "Bad code" at index 1, which is placed
                        // into the formatted error text; a bare "-1" has no comma and gets the
                        // generic server error.
                        String errMessage = response.split(",", -1)[1];
                        AppUtils.getInstance().showAlert(activity,
                                String.format(Locale.getDefault(), activity.getString(R.string.error_went_wrong), errMessage));
                    } else {
                        AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
                    }
                } else if (AppUtils.getInstance().isJsonValid(response)) {
                    AppUtils.getInstance().showConfirm(activity, activity.getString(R.string.success), new DialogDismissListener(this));
                    if (activity.homeFragment != null) {
                        JSONArray array = AppState.cards = new JSONArray(response);
                        activity.homeFragment.showCards(array);
                    }
                } else if (response.equals("-4")) {
                    AppUtils.getInstance().showAlert(activity, activity.getString(R.string.not_register_email));
                } else if (response.equals("-5")) {
                    AppUtils.getInstance().showAlert(activity, activity.getString(R.string.invalid_email));
                } else if (response.equals("-1") || response.equals("-2") || !AppUtils.getInstance().isNumeric(response)) {
                    AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
                } else {
                    // A numeric reply such as "30" reaches here, since replies starting with "-1"
                    // and the codes "-2", "-4" and "-5" are handled above; it is passed on to the
                    // countdown dialog.
                    AppUtils.getInstance().showCountdownDialog(activity, response);
                }
            } else {
                AppUtils.getInstance().showAlert(activity, activity.getString(R.string.error_server));
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
