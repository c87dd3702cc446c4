/*
 * Handles the address token reply for the host AddressFragment2. On a real reply, it stores the
 * email and the reply in two encrypted files and then applies the reply as address JSON. On an
 * empty, null or literal "null" reply, it falls back to the saved address, the same path
 * LoginErrorListener takes.
 */
package app.ui;

import com.android.volley.Response;

import app.helper.AppState;
import app.helper.AppUtils;

public class TokenResponseListener implements Response.Listener<String> {
    public final String email;
    public final ServerUrlListener owner;

    public TokenResponseListener(ServerUrlListener owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public void onResponse(String jsonString) {
        // A body that is the text "null" counts as empty, just like null or "".
        if (jsonString != null && jsonString.length() > 0 && !jsonString.equals("null")) {
            // The email file's name is the concatenation of three entries of AppState.strings.
            String mailFile = AppState.strings[0] + AppState.strings[1] + AppState.strings[122];
            AppUtils.getInstance().writeEncryptedFile(owner.host.rootView.getContext(), mailFile, email);
            mailFile = AppState.strings[0] + AppState.strings[1] + AppState.strings[122];
            // The reply's file name is the decimal hashCode of that name, which can be negative,
            // such as "-1234567".
            String did = "" + mailFile.hashCode();
            AppUtils.getInstance().writeEncryptedFile(owner.host.rootView.getContext(), did, jsonString);
            // The reply is applied only after both files are written, so a later saved-address
            // read finds the same data.
            owner.host.applyAddressJson(jsonString);
        } else {
            AddressFragment2.fetchSavedAddress(owner.host);
        }
    }
}
