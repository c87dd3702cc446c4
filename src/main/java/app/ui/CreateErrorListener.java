/*
 * When a Volley request fails, passes the error to TextHelper.describeVolleyError and then still
 * calls InstructionFragment.loadInstructions for the owner, so a failed request still leads to
 * loading instructions.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.helpers.TextHelper;

public class CreateErrorListener implements Response.ErrorListener {
    public final InstructionFragment owner;

    public CreateErrorListener(InstructionFragment callback) {
        this.owner = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextHelper.describeVolleyError(error, "");
        InstructionFragment.loadInstructions(owner);
    }
}
