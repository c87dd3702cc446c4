/*
 * A Volley string request whose form parameters come from a FormFragment and a token. getParams
 * builds a fresh map of five entries: the fragment's target, step and action code, a device id
 * taken from the fragment's context, and the token.
 */
package app.ui;

import app.helper.AppState;
import app.helper.AppUtils;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * String request that sends the form's values together with a token as parameters.
 */
public class AppStringRequest extends StringRequest {

    public final FormFragment source;
    public final String token;

    public AppStringRequest(FormFragment source, int method, String url,
                            Response.Listener listener, Response.ErrorListener errorListener,
                            String token) {
        super(method, url, listener, errorListener);
        this.source = source;
        this.token = token;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when the body is built, so changes to the fragment's fields after
        // construction are still sent.
        Map<String, String> params = new HashMap<>();
        params.put(AppState.strings[18], source.lbl_target);
        params.put(AppState.strings[48], source.lbl_step);
        params.put(AppState.strings[23], source.lbl_action_code);
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(source.rootView.getContext()));
        params.put(AppState.strings[24], token);
        return params;
    }
}
