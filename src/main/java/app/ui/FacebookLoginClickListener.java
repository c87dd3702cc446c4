/*
 * Starts a Facebook sign-in from a click. With no network it shows an alert. With a current
 * Facebook profile and access token it sends an asynchronous Graph "me" request whose result goes
 * to LoginGraphCallback. With no profile it clicks the activity's Facebook login button, if
 * present, so the SDK login flow begins instead.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.ralnevo.brown.ActivityLogin;
import com.ralnevo.brown.R;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;

import app.helper.AppUtils;

public class FacebookLoginClickListener implements View.OnClickListener {

    public final ActivityLogin activity;

    public FacebookLoginClickListener(ActivityLogin a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.getInstance().isNetworkConnected(activity)) {
            if (Profile.getCurrentProfile() != null) {
                try {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken != null) {
                        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                                new LoginGraphCallback(activity, accessToken));
                        Bundle parameters = new Bundle();
                        // Asks the Graph API for only these four profile fields, which the
                        // callback then receives in its JSON result.
                        parameters.putString("fields", "id, first_name, last_name, email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
            } else if (activity.facebookLoginButton != null) {
                activity.facebookLoginButton.performClick();
            }
        } else {
            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_network));
        }
    }
}
