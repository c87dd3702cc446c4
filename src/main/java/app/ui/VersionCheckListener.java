/*
 * Handles the settings-version response requested by MainDataTask. When the returned version
 * differs from the encrypted cached copy, it fetches the settings data again, with
 * SaveResultListener and MainErrorListener2 as callbacks. Otherwise it loads the cached settings
 * through ActivityMain, passing on the task's force flag.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityMain;

import java.util.HashMap;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

/**
 * The class that wraps a <code>Listener</code> for handling the
 * settings version check.
 */
public class VersionCheckListener implements Response.Listener {

    public final MainDataTask owner;

    public VersionCheckListener(MainDataTask owner) {
        this.owner = owner;
    }

    /**
     * Updates the current settings version if a later version exists
     * in the web-service.
     *
     * @param response updated settings version if any
     */
    @Override
    public void onResponse(Object response) {
        String strResult = (String) response;
        // A null response or the marker "-1" counts as no version and leads straight to the cached
        // settings.
        if (strResult != null && !strResult.equals("-1")) {
            String key = AppState.strings[0] + AppState.strings[1] + AppState.strings[3];
            String oldResult = AppUtils.getInstance().readEncryptedFile(owner.activity, key);
            // A missing cached version never equals the new string, so the first run always
            // downloads the settings.
            if (!strResult.equals(oldResult)) {
                HashMap<String, String> params = new HashMap<>();
                String url = TextHelper.putAndNewBuilder(params, AppState.strings[4], AppState.strings[3])
                        .append(AppState.strings[0]).append(AppState.strings[1])
                        .append(AppState.strings[6]).toString();
                MyNetworkRequest.getInstance()
                        .makeStringRequest(owner.activity, url, strResult, params, new SaveResultListener(this, strResult),
                                new MainErrorListener2(this), false);
            } else {
                ActivityMain.loadCachedSettings(owner.activity, owner.force);
            }
        } else {
            ActivityMain.loadCachedSettings(owner.activity, owner.force);
        }
    }
}
