/*
 * Handles the settings reply for a VersionCheckListener. A non-empty reply other than "null" is
 * stored encrypted and applied through ActivityMain.requestSettings. Anything else loads the
 * cached settings, using the version check's force flag.
 */
package app.ui;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityMain;

import app.helper.AppState;
import app.helper.AppUtils;

public class SaveResultListener implements Response.Listener<String> {
    public final VersionCheckListener owner;
    public final String value;

    public SaveResultListener(VersionCheckListener listener,String value) {
        owner = listener;
        this.value = value;
    }

    @Override
    public void onResponse(String response) {
        if(response != null && !response.equals("null") && response.length() > 0) {
            // value is stored under the name built from entries 0, 1 and 3, and the reply under
            // that name's hashCode as text. This is the same pairing CacheValueListener uses with
            // entry 80.
            AppUtils.getInstance().writeEncryptedFile(owner.owner.activity,
                    AppState.strings[0] + AppState.strings[1] +
                            AppState.strings[3], value);

            String key = "" + (AppState.strings[0] + AppState.strings[1] +
                    AppState.strings[3]).hashCode();

            AppUtils.getInstance().writeEncryptedFile(owner.owner.activity,
                    key, response);
            int defaultValue = ActivityMain.defaultValue;
            owner.owner.activity.requestSettings(response,
                    true);

        }else{
            ActivityMain.loadCachedSettings(owner.owner.activity, owner.owner.force);
        }
    }
}
