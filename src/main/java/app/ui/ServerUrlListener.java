/*
 * Handles a reply for AddressFragment2 by comparing it with the value cached in an encrypted file.
 * A non-null reply other than "-1" that differs from that cache starts a second request, whose
 * success goes to TokenResponseListener along with the reply and whose errors go to
 * LoginErrorListener. Otherwise the fragment falls back to AddressFragment2.fetchSavedAddress.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.my.MyNetworkRequest;

import java.util.HashMap;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

public class ServerUrlListener implements Response.Listener<String> {

    public final AddressFragment2 host;

    public ServerUrlListener(AddressFragment2 j) {
        host = j;
    }

    @Override
    public void onResponse(String response) {
        // The cache is read again on each call; a reply equal to the cached text sends no request
        // and uses the saved address instead.
        if (response != null
                && !response.equals("-1")
                && !response.equals(AppUtils.getInstance().readEncryptedFile(host.rootView.getContext(),
                AppState.strings[0] + AppState.strings[1] + AppState.strings[122]))) {
            HashMap<String, String> params = new HashMap<>();
            String[] strings = AppState.strings;
            String url = TextHelper.putAndNewBuilder(params, strings[4], strings[122])
                    .append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[6]).toString();

            // The reply is passed both into this request and to TokenResponseListener.
            MyNetworkRequest.getInstance().makeStringRequest(host.rootView.getContext(), url, response, params,
                    new TokenResponseListener(ServerUrlListener.this, response),
                    new LoginErrorListener(ServerUrlListener.this),
                    false);
        } else {
            AddressFragment2.fetchSavedAddress(host);
        }
    }
}
