/*
 * Builds the forgot-password request as a form POST. Its body carries the entered email, the
 * device id and the fixed value "2" under three AppState keys.
 */
package com.ralnevo.brown;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.helper.AppState;
import app.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST, so getParams is sent as the form body.
 */
final class ResetCodeRequest extends StringRequest {
    final ActivityForgetPassword activity;
    final   String email;


    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> p = new HashMap<>();
        // The email goes under the same key that ResendCodeRequest uses for the user token.
        p.put(AppState.strings[18], email);
        p.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(activity)); // get device id
        p.put(AppState.strings[20], "2");
        return p;
    }

    /**
     * s is the URL and s1 the email; the URL is passed on to StringRequest together with both
     * listeners.
     */
    ResetCodeRequest(ActivityForgetPassword activity, String s, Response.Listener listener, Response.ErrorListener errorlistener, String s1) {
        super(Request.Method.POST, s, listener, errorlistener);
        this.activity = activity;
        email = s1;
    }
}
