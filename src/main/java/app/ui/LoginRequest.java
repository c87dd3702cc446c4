/*
 * A Volley string request that sends login form fields. getParams builds a new map on each call
 * with the username, the password and a device id looked up using the stored activity as context.
 * The listeners and the method passed in go straight to StringRequest.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityLogin;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppUtils;

import static app.helper.AppState.strings;

public class LoginRequest extends StringRequest {
    public final ActivityLogin activity;
    public final String username;
    public final String password;

    public LoginRequest(ActivityLogin activity, int method, String url,
                        Response.Listener lListener, Response.ErrorListener eListener,
                        String username, String password) {
        super(method, url, lListener, eListener);
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(strings[18], username);
        map.put(strings[23], password);
        // The device id is looked up again on every getParams call, not stored at construction.
        map.put(strings[19], AppUtils.getInstance().getDeviceId(activity));
        return map;
    }
}
