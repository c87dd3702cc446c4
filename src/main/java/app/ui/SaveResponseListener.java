/*
 * Handles a save reply for OthersFragment. An empty or "null" reply triggers refreshData.
 * Otherwise the given value and the reply are written to encrypted files, and the reply is
 * applied.
 */
package app.ui;

import app.helper.AppState;
import app.helper.AppUtils;
import com.android.volley.Response;

public class SaveResponseListener implements Response.Listener {

    public final OthersFragment holder;
    public final String value;

    public SaveResponseListener(OthersFragment holder, String value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void onResponse(Object response) {
        String payload = (String) response;
        if (payload == null || payload.length() <= 0 || payload.equals("null")) {
            OthersFragment.refreshData(holder);
        } else {
            AppUtils.getInstance().writeEncryptedFile(
                    holder.rootView.getContext(), AppState.strings[0] + AppState.strings[1] + AppState.strings[31], value);
            // The reply's file name is the decimal hashCode of the same joined name used for the
            // value above, so both names derive from one string.
            String cacheKey = ""
                    + (AppState.strings[0] + AppState.strings[1] + AppState.strings[31]).hashCode();
            AppUtils.getInstance().writeEncryptedFile(holder.rootView.getContext(), cacheKey, payload);

            holder.applyResponse(payload);
        }
    }
}
