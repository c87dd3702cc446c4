/*
 * Volley error callback for the address token request: after logging, it falls back to the saved
 * address, the same path TokenResponseListener takes on an empty reply.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class LoginErrorListener implements Response.ErrorListener {
    public final ServerUrlListener owner;

    public LoginErrorListener(ServerUrlListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        AddressFragment2.fetchSavedAddress(owner.host);
    }
}
