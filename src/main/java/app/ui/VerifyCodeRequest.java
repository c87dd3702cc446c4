/*
 * Volley string request whose form parameters come from the verify activity: its thirdParam, the
 * device id and a fixed "1". Volley calls getParams when it builds the request body, so thirdParam
 * is read at that point, not at construction.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityVerifyAccount;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class VerifyCodeRequest extends StringRequest {
    public final ActivityVerifyAccount activity;

    public VerifyCodeRequest(final ActivityVerifyAccount activity, final int method, final String url, final Response.Listener response, final Response.ErrorListener error) {
        super(method, url,  response,  error);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(AppState.strings[18], activity.thirdParam);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(activity));
        params.put(AppState.strings[20], "1");
        return params;
    }
}
