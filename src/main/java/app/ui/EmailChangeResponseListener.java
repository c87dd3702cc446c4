/*
 * Handles the server's plain-string reply to the email-change request after hiding the progress
 * indicator. A reply of "0" opens FormFragment with the three submitted values as arguments; other
 * known codes map to alerts, and any other non-empty reply goes to a countdown dialog. A null or
 * empty reply does nothing beyond hiding progress.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.util.Locale;

import app.helper.AppState;
import app.helper.AppUtils;

public class EmailChangeResponseListener implements Response.Listener {
    public final ChangeEmailFragment fragment;
    public final String emailField;
    public final String confirmEmailField;
    public final String passwordField;

    public EmailChangeResponseListener(ChangeEmailFragment fragment, String emailField, String confirmEmailField, String passwordField) {
        this.fragment = fragment;
        this.emailField = emailField;
        this.confirmEmailField = confirmEmailField;
        this.passwordField = passwordField;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        ((ActivityHome) fragment.getActivity()).hideProgress();
        if (result != null && result.length() > 0) {
            if (result.equals("0")) {
                Fragment form = new FormFragment();
                Bundle bundle = new Bundle();
                // The argument keys are entries 18, 48 and 23 of AppState.strings, so whatever
                // reads these arguments has to use the same entries.
                bundle.putString(AppState.strings[18], emailField);
                bundle.putString(AppState.strings[48], confirmEmailField);
                bundle.putString(AppState.strings[23], passwordField);
                form.setArguments(bundle);
                ((ActivityHome) fragment.getActivity()).navigateTo(form, false);
                // After navigating, the toolbar's navigation click is routed to
                // HomeClickListener2, but only when the activity has both a toolbar and a drawer
                // layout.
                ActivityHome activity = (ActivityHome) fragment.getActivity();
                if (activity.toolbar != null && activity.drawerLayout != null) {
                    activity.drawerToggle.setToolbarNavigationClickListener(new HomeClickListener2(activity));
                }
            } else if (result.startsWith("-1,")) {
                // A split limit of -1 keeps trailing empty parts, so "-1," gives an empty error
                // text rather than failing on index 1; "-1,timeout" shows timeout in the alert.
                String error = result.split(",", -1)[1];
                AppUtils.getInstance().showAlert(fragment.view.getContext(), String.format(Locale.getDefault(), fragment.getString(R.string.error_went_wrong), error));
            } else if (result.equals("-4")) {
                AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.not_available_email));
            } else if (result.equals("-6")) {
                AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.email_send_failed));
            } else if (result.equals("-1") || result.equals("-2") || result.equals("-3") || result.equals("-5")) {
                // A bare "-1" lands here because the earlier prefix check needs the comma.
                AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.error_server));
            } else {
                // Any other reply, for example "120" or unlisted text, is handed to
                // showCountdownDialog as it is.
                AppUtils.getInstance().showCountdownDialog(fragment.getActivity(), result);
            }
        }
    }
}
