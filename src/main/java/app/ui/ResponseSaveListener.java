/*
 * Handles the instructions response for InstructionFragment: a null or empty body or the text null
 * reloads the instructions, and any other body is stored encrypted and applied to the fragment.
 */
package app.ui;

import app.helper.AppState;
import app.helper.AppUtils;

import com.android.volley.Response;

public class ResponseSaveListener implements Response.Listener<String> {

    public final InstructionFragment owner;
    public final String code;

    public ResponseSaveListener(InstructionFragment owner, String code) {

        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {


        if (response == null || response.length() <= 0 || response.equals("null")) {

            InstructionFragment.loadInstructions(owner);

        } else {

            // The code is stored under a key made from the full endpoint URL, beside the response
            // stored under that URL's hash.
            AppUtils.getInstance().writeEncryptedFile(owner.rootView.getContext(), AppState.strings[0] + AppState.strings[1] + AppState.strings[163], code);

            // the response is cached under the hash of the url
            String fileKey = "" + (AppState.strings[0] + AppState.strings[1] + AppState.strings[163]).hashCode();
            AppUtils.getInstance().writeEncryptedFile(owner.rootView.getContext(), fileKey, response);

            // The data is applied only after both writes.
            owner.applyData(response);
        }

    }
}
