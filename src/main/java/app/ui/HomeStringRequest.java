/*
 * A Volley StringRequest that adds two form parameters to its body, keyed by entries of
 * AppState.strings. One is the activity's sessionInfo and the other is the device id from
 * AppUtils. Volley reads getParams when it builds the body of a POST or PUT request.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityHome;

import app.helper.AppState;
import app.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeStringRequest extends StringRequest {

    public final ActivityHome activity;

    public HomeStringRequest(ActivityHome activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on each call, so a sessionInfo changed after construction is still
        // the one sent.
        Map<String, String> param = new HashMap<>();
        param.put(AppState.strings[4], activity.sessionInfo);
        param.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(activity));
        return param;
    }
}
