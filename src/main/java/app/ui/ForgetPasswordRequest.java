/*
 * Volley string request for the forgot-password screen whose form body holds three parameters: the
 * email given at construction, the device id from AppUtils and the fixed value "2". The parameter
 * keys come from the shared AppState.strings table.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityForgetPassword;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class ForgetPasswordRequest extends StringRequest {

    public final ActivityForgetPassword activity;
    public final String email;

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams when it encodes a POST or PUT body, so the device id is read at
        // send time rather than at construction.
        HashMap<String, String> params = new HashMap<>();
        params.put(AppState.strings[18], email);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(activity));
        params.put(AppState.strings[20], "2");

        return params;
    }

    public ForgetPasswordRequest(ActivityForgetPassword activity,
                          int method,
                          String url,
                          Response.Listener listener,
                          Response.ErrorListener errorListener,
                          String email) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.email = email;
    }
}
