/*
 * When the version-check request fails, logs the error and falls back to cached settings.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityMain;

import app.helpers.TextHelper;

public class MainErrorListener2 implements Response.ErrorListener {
    public final VersionCheckListener listener;

    public MainErrorListener2(VersionCheckListener vcl) {
        listener = vcl;
    }

    @Override
    public void onErrorResponse(VolleyError error){
        TextHelper.describeVolleyError(error, "");
        // Reads the activity and force flag from the owner of the version-check listener, so that
        // owner must be set.
        ActivityMain.loadCachedSettings(listener.owner.activity, listener.owner.force);
    }
}
