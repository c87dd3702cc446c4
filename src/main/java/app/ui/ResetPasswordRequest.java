/*
 * Volley string request for password reset that sends four form fields: the email, the activity's
 * user token, the code and the device id, under keys from AppState.strings.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityResetPassword;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class ResetPasswordRequest extends StringRequest {
    public final ActivityResetPassword activity;
    public final String email;
    public final String code;

    /**
     * Method, URL and both listeners go straight to StringRequest; email and code are fixed when
     * the request is built.
     */
    public ResetPasswordRequest(ActivityResetPassword activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String email, String code) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.email = email;
        this.code = code;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams when it builds the body of a POST or PUT request, so a new map is
        // built each time.
        Map<String, String> params = new HashMap<>();
        params.put(AppState.strings[24], email);
        // The token is read from the activity when the body is built, not when the request is
        // created.
        params.put(AppState.strings[18], activity.userToken);
        params.put(AppState.strings[23], code);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(activity));

        return params;
    }
}
