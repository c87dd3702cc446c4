/*
 * On a refresh of OthersFragment, shows the spinner and posts strings[31] under the strings[4] key
 * to the address built from strings[0], strings[1] and strings[5]. A reply that is neither null,
 * "-1", nor equal to the copy read from the encrypted file named strings[0]+strings[1]+strings[31]
 * is sent on to the strings[6] address as the body of a second request, whose outcome goes to
 * SaveResponseListener or ErrorHandlerListener. An unchanged or "-1" reply, and a failed first
 * request, go straight to OthersFragment.refreshData.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;

import java.util.HashMap;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helpers.TextHelper;

public class OthersRefreshRunnable implements Runnable {
    public final OthersFragment owner;

    public OthersRefreshRunnable(OthersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeLayout.setRefreshing(true);

        HashMap<String, String> params = new HashMap<>();
        String tag = TextHelper.putAndNewBuilder(params, AppState.strings[4],
                AppState.strings[31]).append(AppState.strings[0]).
                append(AppState.strings[1]).append(AppState.strings[5]).
                toString();

        MyNetworkRequest.getInstance().makeStringRequest(owner.rootView.
                getContext(), tag, null, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The stored copy is read again on each reply, so a reply equal to it skips the
                // second request.
                if(response != null && !response.equals("-1") &&
                        !response.equals(AppUtils.getInstance().readEncryptedFile(
                                owner.rootView.getContext(),AppState.strings[0] +
                                        AppState.strings[1] + AppState.strings[31]))) {
                    HashMap<String, String> params = new HashMap<>();
                    String tag = TextHelper.putAndNewBuilder(params,AppState.strings[4],
                            AppState.strings[31]).append(AppState.strings[0]).append(AppState.strings[1]).
                            append(AppState.strings[6]).toString();

                    MyNetworkRequest.getInstance().makeStringRequest(owner.rootView.getContext(),
                            tag, response, params, new SaveResponseListener(owner,
                                    response), new ErrorHandlerListener(owner), false);
                }else {
                    OthersFragment.refreshData(owner);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                final String TAG = "";
                TextHelper.describeVolleyError(error, TAG);

                // A network error falls back to the same reload as an unchanged reply.
                OthersFragment.refreshData(owner);
            }
        }, false);
    }
}
