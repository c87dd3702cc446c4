package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

/**
 * Agree button of the virtual-card dialog: requests the virtual card (session info and device id,
 * HomeStringRequest). HomeResponseListener2 shows the new card list and closes the dialog;
 * ErrorHandler only hides the progress.
 */
public class AgreeClickListener implements View.OnClickListener {
    public final ActivityHome activity;
    public final AlertDialog dialog;

    public AgreeClickListener(ActivityHome activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.getInstance().isNetworkConnected(activity)) {
            try {
                String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[162];
                activity.showProgress();
                Request<String> request = new HomeStringRequest(activity, Request.Method.POST, url,
                        new HomeResponseListener2(activity, dialog), new ErrorHandler(activity));
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request, "");
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_network));
        }
    }
}
