package app.ui;

import android.accounts.Account;
import android.content.Intent;
import android.view.View;

import com.ralnevo.brown.ActivityLogin;
import com.ralnevo.brown.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.helper.AppUtils;

/**
 * Starts sign-in from the login screen without a network check failing. It copies the default
 * sign-in options, adds the client_id resource, and launches the sign-in intent.
 */
public class SignInClickListener implements View.OnClickListener {
    public final ActivityLogin login;

    public SignInClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.getInstance().isNetworkConnected(login)) {
            // Copy the default sign-in options and request an ID token for the app's client id
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.g;
            new HashSet<>();
            new HashMap<>();
            if (defaultOptions == null) {
                throw new NullPointerException("null reference");
            }
            HashSet<Scope> scopes = new HashSet<>(defaultOptions.j);
            boolean serverAuthCodeRequested = defaultOptions.m;
            boolean forceCodeForRefreshToken = defaultOptions.n;
            String serverClientId = defaultOptions.o;
            Account account = defaultOptions.k;
            String hostedDomain = defaultOptions.p;
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.B(defaultOptions.q);
            String clientId = login.getString(R.string.client_id);
            e.d.a.b.b.a_2.e(clientId);
            // The check passes only when no server client id is set yet or it equals clientId.
            e.d.a.b.b.a_2.b(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
            scopes.add(GoogleSignInOptions.b);
            scopes.add(GoogleSignInOptions.c);
            // Whenever scope f is present, e_4 is dropped, so the two never go out together.
            if (scopes.contains(GoogleSignInOptions.f)) {
                Scope redundantScope = GoogleSignInOptions.e_4;
                if (scopes.contains(redundantScope)) {
                    scopes.remove(redundantScope);
                }
            }
            // Scope d is added when there is no account or any scope is requested.
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.d);
            }
            GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                    serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions);
            // The API client is built only once and kept on the activity. Later clicks reuse it
            // and only register the connection callbacks again.
            if (login.apiClient == null) {
                e.d.a.b.c.h.c_2.a_2 builder = new e.d.a.b.c.h.c_2.a_2(login);
                e.d.a.b.c.h.h.e_2 lifecycle = new e.d.a.b.c.h.h.e_2(login);
                e.d.a.b.b.a_2.b(true, "clientId must be non-negative");
                builder.i = 0;
                builder.j = login;
                builder.h = lifecycle;
                builder.a(e.d.a.b.a.a.a_2.e_4, options);
                login.apiClient = builder.b();
                login.apiClient.f();
            }
            login.apiClient.o(login.connectionCallbacks);

            e.d.a.b.c.h.c_2 client = login.apiClient;
            Intent signInIntent = e.d.a.b.a.a.g.c.f_2.a(client.k(), client.j(e.d.a.b.a.a.a_2.b).D);

            // The result arrives in login's onActivityResult with request code 7.
            login.startActivityForResult(signInIntent, 7);

        } else {
            // With no network, nothing is built and only an alert is shown.
            AppUtils.getInstance().showAlert(login, login.getString(R.string.no_network));
        }
    }
}
