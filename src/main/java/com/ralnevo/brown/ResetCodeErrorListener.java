/*
 * Handles any failure of the reset-code request: it hides the progress view and shows the
 * cannot-connect alert on ActivityForgetPassword.
 */
package com.ralnevo.brown;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.helper.AppUtils;

final class ResetCodeErrorListener implements Response.ErrorListener {
    final ActivityForgetPassword activity;

    ResetCodeErrorListener(ActivityForgetPassword activity) {
        this.activity = activity;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        AppUtils.getInstance().showAlert(activity, activity.getString(R.string.cannot_connect));
    }
}
