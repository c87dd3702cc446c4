package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

/**
 * Error listener for FormFragment2.
 */
public class FragmentErrorListener2 implements Response.ErrorListener {
    public final FormFragment2 owner;

    public FragmentErrorListener2(FormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        // After logging, any network error falls back to fetching the saved address for the owner.
        FormFragment2.fetchSavedAddress(owner);
    }
}
