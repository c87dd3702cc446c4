/*
 * Volley request for ChangeEmailFragment that posts the device token, the device id and a fixed
 * flag of "1" as form fields. Volley reads getParams when it builds the body, so the fragment's
 * view must still have a context then.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class SessionRequest extends StringRequest {
    public final ChangeEmailFragment owner;
    public final String token;

    public SessionRequest(ChangeEmailFragment fragment, int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, String deviceToken) {
        // Call constructor of superclass to finish the construction
        super(method, url, listener, errorListener);
        this.owner = fragment;
        this.token = deviceToken;
    }

    // Pass params to server
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The token given at construction goes under AppState.strings[18], the same key
        // LoginSuccessListener uses for the email extra.
        params.put(AppState.strings[18], token);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(owner.view.getContext()));
        // The third field is always the constant "1".
        params.put(AppState.strings[20], "1");
        return params;
    }
}
