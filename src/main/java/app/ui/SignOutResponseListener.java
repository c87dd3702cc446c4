/*
 * After a sign-out request succeeds, leaves the current screen and opens ActivityMain.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityController;
import com.ralnevo.brown.ActivityMain;

import app.helper.AppUtils;

public class SignOutResponseListener implements Response.Listener<String> {
    public final Context context;

    /**
     * The singleton holder is not stored; only the context is kept.
     */
    public SignOutResponseListener(SingletonHolder instance, Context ctx) {
        context = ctx;
    }

    @Override
    public void onResponse(String response) {
        // Runs for any reply text, since the response is never checked.
        AppUtils.getInstance().finishWithFade(context);
        AppUtils.getInstance().openActivity(context, ActivityMain.class, null);
        ((ActivityController) context).hideProgress();
    }
}
