package app.ui;

import app.helper.AppState;
import app.helper.AppUtils;
import com.android.volley.Response;
import com.ralnevo.brown.ActivityMain;
import org.json.JSONArray;

/**
 * Caches a usable server response and passes it on; otherwise falls back to the offline path.
 */
public class MainResponseListener implements Response.Listener {

    public final ActivityMain owner;
    public final boolean flag;
    public final String requestTag;

    public MainResponseListener(ActivityMain owner, boolean flag, String requestTag) {
        this.owner = owner;
        this.flag = flag;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(Object response) {
        // Response text that cannot be parsed, or that parses to something other than a JSON
        // array, lands in the catch and loses its first four characters (shorter text becomes empty).
        String payload = (String) response;
        try {
            new JSONArray(payload);
        } catch (Exception ignored) {
            payload = payload.length() >= 4 ? payload.substring(4) : "";
        }

        // Null, empty or the literal text "null" all count as no data and take the offline path.
        if (payload != null && payload.length() > 0 && !payload.equals("null")) {
            AppUtils.getInstance().writeEncryptedFile(
                    owner, AppState.strings[0] + AppState.strings[1] + AppState.strings[31], requestTag);
            // "" + int gives the decimal hash, which may be negative, e.g. "-12345". The payload
            // is stored under that name and the tag under the unhashed name.
            String cacheKey = "" + (AppState.strings[0] + AppState.strings[1] + AppState.strings[31]).hashCode();
            AppUtils.getInstance().writeEncryptedFile(owner, cacheKey, payload);
            owner.storeAndCheckVersion(payload, flag);
        } else {
            ActivityMain.loadOfflineSettings(owner, flag);
        }
    }
}
