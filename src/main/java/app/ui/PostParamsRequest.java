/*
 * Volley string request for the change-password flow whose form body holds the username, new
 * password and OTP given at construction, plus the device id, each under a key from
 * AppState.strings.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.helper.AppState;
import app.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PostParamsRequest extends StringRequest {

    public final ChangePasswordFragment owner;
    public final String otp;
    public final String password;
    public final String username;

    @Override
    public Map<String, String> getParams() {
        // Volley reads getParams when it encodes the body, so the device id is looked up through
        // the owner's root view at send time; that view must exist by then.
        HashMap<String, String> params = new HashMap<>();

        params.put(AppState.strings[18], username);
        params.put(AppState.strings[23], password);
        params.put(AppState.strings[49], otp);
        params.put(
                AppState.strings[19],
                AppUtils.getInstance().getDeviceId(owner.rootView.getContext()));

        return params;
    }

    public PostParamsRequest(ChangePasswordFragment owner,
                              int method,
                              String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener,
                              String username,
                              String password,
                              String otp) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.otp = otp;
    }
}
