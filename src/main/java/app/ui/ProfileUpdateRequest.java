/*
 * Volley POST for the feedback or profile form. The constructor stores the form values, and
 * getParams turns them into form fields, together with the fragment's email and the device id.
 * Volley reads getParams when it builds the body, so the fragment's view must still have a context
 * at that moment.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;

public class ProfileUpdateRequest extends StringRequest {
    public final String userId;
    public final String email;
    public final String mobile;
    public final String city;

    public final FeedbackFragment owner;

    public ProfileUpdateRequest(FeedbackFragment fragment, int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener, String userId, String email, String mobile, String city) {
        // Call constructor of superclass to finish the construction
        super(method, url, listener, errorListener);
        this.owner = fragment;
        this.userId = userId;
        this.email = email;
        this.mobile = mobile;
        this.city = city;
    }

    // Pass params to server
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Two email values are sent: the fragment's own email field under strings[4], and the
        // email passed in under strings[46].
        params.put(AppState.strings[4], owner.email);
        params.put(AppState.strings[18], userId);
        params.put(AppState.strings[46], email);
        params.put(AppState.strings[33], mobile);
        // This field is always sent, with an empty value.
        params.put(AppState.strings[157], "");
        params.put(AppState.strings[35], city);
        // The device id is read from the fragment's view at send time, not at construction.
        params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(owner.view.getContext()));
        return params;
    }
}
