/*
 * Starts Google sign-in from the login screen when the device has a network connection, and
 * otherwise shows a no-network alert. It builds options asking for an ID token, profile and email.
 * On first use it creates and connects the activity's GoogleApiClient, then registers the
 * activity's connection callbacks and launches the sign-in intent for a result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ralnevo.brown.ActivityLogin;
import com.ralnevo.brown.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import app.helper.AppUtils;

public class SignInClickListener implements View.OnClickListener {
    public final ActivityLogin login;

    public SignInClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.getInstance().isNetworkConnected(login)) {
            // Copy the default sign-in options and request an ID token for the app's client id
            String clientId = login.getString(R.string.client_id);
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId).requestProfile().requestEmail().build();
            // The client is stored on the activity and created only once. enableAutoManage ties it
            // to the activity's lifecycle, and later clicks reuse it.
            if (login.googleApiClient == null) {
                login.googleApiClient = new GoogleApiClient.Builder(login)
                        .enableAutoManage(login, login)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
                login.googleApiClient.connect();
            }
            // Callbacks are registered on every click, including when the client already existed.
            login.googleApiClient.registerConnectionCallbacks(login.googleConnectionCallbacks);

            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(login.googleApiClient);

            // The result comes back to the login activity's onActivityResult with request code 7.
            login.startActivityForResult(signInIntent, 7);

        } else {
            AppUtils.getInstance().showAlert(login, login.getString(R.string.no_network));
        }
    }
}
