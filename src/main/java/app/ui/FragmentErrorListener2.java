/*
 * After describing the failed request's error, it calls AddressFragment2.fetchSavedAddress on its
 * owner. A failure therefore still moves on to loading saved addresses instead of stopping the
 * screen.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

/**
 * Error listener for AddressFragment2.
 */
public class FragmentErrorListener2 implements Response.ErrorListener {
    public final AddressFragment2 owner;

    public FragmentErrorListener2(AddressFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        AddressFragment2.fetchSavedAddress(owner);
    }
}
