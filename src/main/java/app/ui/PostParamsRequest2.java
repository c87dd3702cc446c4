/*
 * Volley string request for the prize detail screen. Its form parameters combine the fragment's
 * info and status fields, the three keys given at construction and the device id. The fragment's
 * fields are read in getParams, when Volley builds the request body, so changes made to info or
 * status before then are sent.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class PostParamsRequest2 extends StringRequest {
    public final PrizeDetailFragment owner;
    public final String sessionKey;
    public final String secondaryKey;
    public final String tertiaryKey;

    public PostParamsRequest2(PrizeDetailFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String sessionKey, String secondaryKey, String tertiaryKey) {
        super(method, url, listener, errorListener);
        this.owner = fragment;
        this.sessionKey = sessionKey;
        this.secondaryKey = secondaryKey;
        this.tertiaryKey = tertiaryKey;
    }

    @Override
    public Map<String, String> getParams() {
        // Each call builds a new map with six entries keyed by AppState.strings.
        HashMap<String, String> params = new HashMap<>();
        params.put(AppState.strings[18], this.owner.info);
        params.put(AppState.strings[56], this.sessionKey);
        params.put(AppState.strings[82], this.owner.status);
        params.put(AppState.strings[102], this.secondaryKey);
        params.put(AppState.strings[103], this.tertiaryKey);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(this.owner.view.getContext()));
        return params;
    }
}
