/*
 * Handles the version string returned for the menu screen. A null reply, "-1", or a reply equal to
 * the value read from a local encrypted file leads straight to MenuFragment.fetchMenu; any other
 * reply starts a second string request. That request reports success to SaveResponseListener2,
 * built with this listener and the new version, and failure to DetailErrorListener.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.my.MyNetworkRequest;

import java.util.HashMap;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

public class CheckVersionResponseListener implements Response.Listener {
    public final MenuFragment owner;

    public CheckVersionResponseListener(MenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String version = (String) response;
        if (version != null && !version.equals("-1")) {
            String value = AppUtils.getInstance().readEncryptedFile(owner.rootView.getContext(), AppState.strings[0] + AppState.strings[1] + AppState.strings[104]);
            // Example: with "12" stored, a reply of "12" fetches the menu at once, while "13"
            // triggers the second request first.
            if (version.equals(value)) {
                MenuFragment.fetchMenu(owner);
            } else {
                HashMap<String, String> params = new HashMap<>();
                String url = TextHelper.putAndNewBuilder(params, AppState.strings[4], AppState.strings[104]).append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[6]).toString();
                // The new version string goes both into the request call and into
                // SaveResponseListener2; DetailErrorListener only receives this listener.
                MyNetworkRequest.getInstance().makeStringRequest(owner.rootView.getContext(), url, version, params, new SaveResponseListener2(this, version), new DetailErrorListener(this), false);
            }
        } else {
            MenuFragment.fetchMenu(owner);
        }
    }
}
