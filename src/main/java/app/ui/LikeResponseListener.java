package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import org.json.JSONObject;

import java.util.Locale;

import app.helper.AppState;
import app.helper.AppUtils;

/**
 * Handles the reply to a like or unlike tap on one row of a MenuPageAdapter. A JSON reply is the
 * product's new like entry (the count under strings[118] and the member's liked flag under
 * strings[107]), which replaces the product's entry in AppState.productLikes before the row is
 * redrawn. In the favourites list the tap unlikes the item, so its row is removed instead. Codes
 * get the same alerts as the other replies of this screen.
 */
public class LikeResponseListener implements Response.Listener<String> {
    public final MenuPageAdapter adapter;
    public final int position;

    public LikeResponseListener(MenuPageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The progress shown by the like click is hidden on every reply.
            ((ActivityHome) adapter.context).hideProgress();
            if (response != null && response.length() > 0) {
                if (AppUtils.getInstance().isJsonValid(response)) {
                    String id = "" + adapter.items.getJSONObject(position).opt(AppState.strings[117]);
                    if (AppState.productLikes == null) {
                        AppState.productLikes = new JSONObject();
                    }
                    AppState.productLikes.put(id, new JSONObject(response));
                    if (adapter.fragment instanceof FavouriteFragment) {
                        ((FavouriteFragment) adapter.fragment).removeItem(position);
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                } else if (response.startsWith("-1,")) {
                    String errorCode = response.split(",", -1)[1];
                    AppUtils.getInstance().showAlert(adapter.context, String.format(Locale.getDefault(), adapter.context.getString(R.string.error_went_wrong), errorCode));
                } else if (response.equals("-4")) {
                    AppUtils.getInstance().showAlert(adapter.context, adapter.context.getString(R.string.not_register_email));
                } else if (response.equals("-5")) {
                    AppUtils.getInstance().showAlert(adapter.context, adapter.context.getString(R.string.invalid_email));
                } else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || !AppUtils.getInstance().isNumeric(response)) {
                    AppUtils.getInstance().showAlert(adapter.context, adapter.context.getString(R.string.error_server));
                } else {
                    AppUtils.getInstance().showCountdownDialog((ActivityHome) adapter.context, response);
                }
            } else {
                AppUtils.getInstance().showAlert(adapter.context, adapter.context.getString(R.string.error_server));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
