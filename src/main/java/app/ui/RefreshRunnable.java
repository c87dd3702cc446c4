/*
 * Runs a two-step refresh for InstructionFragment. It shows the refresh spinner, requests a value
 * from a first URL and, only when that value is new, requests a second URL and passes the result
 * to ResponseSaveListener. A network error, a null or "-1" value, or a value equal to the one
 * already stored on disk leads to InstructionFragment.loadInstructions instead of the second
 * request.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

import java.util.HashMap;

public class RefreshRunnable implements Runnable {

    public final InstructionFragment host;

    public RefreshRunnable(InstructionFragment parent) {
        host = parent;
    }

    @Override
    public void run() {
        host.refreshLayout.setRefreshing(true);
        HashMap<String, String> headers = new HashMap<>();
        String[] values = AppState.strings;
        // The URL is the builder returned by TextHelper.putAndNewBuilder, given the header map and
        // entries 4 and 163, with entries 0, 1 and 5 appended.
        String readMsgVolleyUrl = TextHelper.putAndNewBuilder(headers, values[4], values[163])
                .append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[5]).toString();
        Response.Listener readMsgListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseValue = (String) response;
                // The stored copy is read from the encrypted file named from entries 0, 1 and 163.
                // An equal reply means nothing changed, so the second request is skipped.
                if(responseValue == null || responseValue.equals("-1")
                        || responseValue.equals(AppUtils.getInstance().readEncryptedFile(host.rootView.getContext(), AppState.strings[0] + AppState.strings[1] + AppState.strings[163]))) {
                    InstructionFragment.loadInstructions(host);
                    return;
                }
                HashMap<String, String> msgHeaders = new HashMap<>();
                String[] msgValues = AppState.strings;
                String msgsVolleyUrl = TextHelper.putAndNewBuilder(msgHeaders, msgValues[4], msgValues[163])
                        .append(AppState.strings[0]).append(AppState.strings[1]).append(AppState.strings[6]).toString();
                // The first reply is used twice: it is sent with the second request and handed to
                // ResponseSaveListener alongside the fragment.
                Response.Listener listener = new ResponseSaveListener(host, responseValue);
                MyNetworkRequest.getInstance().makeStringRequest(host.rootView.getContext(), msgsVolleyUrl, responseValue, msgHeaders, listener, new CreateErrorListener(host), false);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TextHelper.describeVolleyError(error, "");
                InstructionFragment.loadInstructions(host);
            }
        };
        // The first request passes null in the position where the second request passes the first
        // reply.
        MyNetworkRequest.getInstance().makeStringRequest(host.rootView.getContext(), readMsgVolleyUrl, null, headers, readMsgListener, errorListener, false);
    }

}
