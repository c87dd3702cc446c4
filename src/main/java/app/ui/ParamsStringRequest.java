/*
 * Volley string request whose form parameters are read from the form fragment when Volley builds
 * the body.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class ParamsStringRequest extends StringRequest {
    public final FormFragment fragment;

    /**
     * mode is the Volley HTTP method constant passed to the superclass.
     */
    public ParamsStringRequest(FormFragment cevf, int mode, String url, Response.Listener<String> srl, Response.ErrorListener rel) {
        super(mode, url, srl, rel);
        fragment = cevf;
    }

    @Override
    public Map<String, String> getParams() {
        // The map is built on each call, so it holds the fragment's current lbl_step, the device
        // ID and a constant "1".
        Map<String, String> resetParams = new HashMap<>();
        resetParams.put(AppState.strings[18], fragment.lbl_step);
        resetParams.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(fragment.rootView.getContext()));
        resetParams.put(AppState.strings[20], "1");

        return resetParams;
    }
}
