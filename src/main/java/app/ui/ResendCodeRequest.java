/*
 * Builds a Volley string request that posts the reset-password activity's user token, this
 * device's id and the fixed value "2"; the method, URL and listeners come from the caller.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityResetPassword;

import app.helper.AppState;
import app.helper.AppUtils;
import java.util.HashMap;
import java.util.Map;

public class ResendCodeRequest extends StringRequest {
    public final ActivityResetPassword activity;

    public ResendCodeRequest(ActivityResetPassword activity,
                                int method, String url,
                                Response.Listener listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley reads these form fields when it builds the request body, so activity.userToken must
     * already be set; the keys come from AppState.strings.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppState.strings[18], activity.userToken);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(activity));
        params.put(AppState.strings[20], "2");
        return params;
    }
}
