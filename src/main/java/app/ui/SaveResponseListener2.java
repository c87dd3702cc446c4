/*
 * Receives the menu reply for a CheckVersionResponseListener and caches it. A reply that is not
 * null, empty or "null" is handled in three steps. The constructor's value goes to an encrypted
 * file under a name built from AppState.strings, the reply goes under that name's hashCode, and
 * the reply then goes to the fragment reached through owner.owner. Any other reply falls back to
 * MenuFragment.fetchMenu.
 */
package app.ui;

import com.android.volley.Response;

import app.helper.AppState;
import app.helper.AppUtils;

public class SaveResponseListener2 implements Response.Listener<String> {

    public final CheckVersionResponseListener owner;
    public final String value;

    public SaveResponseListener2(CheckVersionResponseListener w, String v) {
        owner = w;
        value = v;
    }

    @Override
    public void onResponse(String response) {
        if (response != null
                && response.length() > 0
                && !response.equals("null")) {
            AppUtils.getInstance().writeEncryptedFile(owner.owner.rootView.getContext(),
                    AppState.strings[0] + AppState.strings[1] + AppState.strings[104], value);
            // Same base string as the file above, but named by its String.hashCode in decimal, so
            // both files are found from the same strings.
            AppUtils.getInstance().writeEncryptedFile(owner.owner.rootView.getContext(),
                    "" + (AppState.strings[0] + AppState.strings[1] + AppState.strings[104]).hashCode(),
                    response);
            owner.owner.onMenuLoaded(response);
        } else {
            MenuFragment.fetchMenu(owner.owner);
        }
    }
}
