package app.ui;

import app.helper.AppState;
import app.helper.AppUtils;
import checks.TypeChecks;
import com.android.volley.Response;
import com.ralnevo.brown.ActivityMain;
import json.JSONArray;
import json.JsonTokener;

import java.util.List;

/**
 * Caches a usable server response and passes it on; otherwise falls back to the offline path.
 */
public class MainResponseListener implements Response.Listener {

    public final ActivityMain.SettingsTask mainHolder;
    public final String requestTag;

    public MainResponseListener(ActivityMain.SettingsTask mainHolder, String requestTag) {
        this.mainHolder = mainHolder;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(Object response) {
        // Response text that cannot be parsed, or that parses to something other than a JSON
        // array, lands in the catch and loses its first four characters.
        String payload = (String) response;
        try {
            Object parsed = new JsonTokener(payload).nextValue();
            if (parsed instanceof JSONArray) {
                List<Object> entries = ((JSONArray) parsed).values;
            } else {
                TypeChecks.reportMismatch(parsed, "JSONArray");
                throw null;
            }
        } catch (Exception ignored) {
            payload = payload.substring(4);
        }

        // Null, empty or the literal text "null" all count as no data and take the offline path.
        if (payload != null && payload.length() > 0 && !payload.equals("null")) {
            AppUtils.getInstance().writeEncryptedFile(
                    mainHolder.owner, AppState.strings[0] + AppState.strings[1] + AppState.strings[31], requestTag);
            // "" + int gives the decimal hash, which may be negative, e.g. "-12345". The payload
            // is stored under that name and the tag under the unhashed name.
            String cacheKey = "" + (AppState.strings[0] + AppState.strings[1] + AppState.strings[31]).hashCode();
            AppUtils.getInstance().writeEncryptedFile(mainHolder.owner, cacheKey, payload);
            ActivityMain.SettingsTask holder = mainHolder;
            holder.owner.storeAndCheckVersion(payload, holder.flag);
        } else {
            ActivityMain.SettingsTask holder = mainHolder;
            ActivityMain.loadOfflineSettings(holder.owner, holder.flag);
        }
    }
}
