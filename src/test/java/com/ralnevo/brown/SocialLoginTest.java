/*
 * Covers logging in with Facebook and with Google against the test back end. Each test first adds
 * an account tied to the social id, so the login ends on the PIN screen and the device is recorded
 * on that account. It then uses an id that matches no account, so the login ends on sign-up with
 * the name and email filled in from the social profile. loginScreen() starts at the splash and
 * follows it to the log-in screen. signInWithGoogle() stands in for Google's own sign-in screen by
 * answering the app's sign-in request with a built account.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J4 log in with Facebook and J5 with Google: a known account goes on to the PIN; a new one to sign-up, prefilled. */
public class SocialLoginTest extends AppTest {

    @Test
    public void facebookKnownAndNewUser() throws Exception {
        backend.BackEnd.Account known = backEnd.addAccount("fb.known@example.com", "", "Fb", "Known");
        // Ties the known account to the Facebook user's id, so the back end finds it by that id.
        known.fbId = LoginManager.user.getString("id");
        Activity login = loginScreen();
        click(login, R.id.linear_facebook);
        Activity pin = follow(login, 3000);
        assertTrue(pin instanceof ActivitySetPin);
        // A successful login records this device on the account it matched.
        assertEquals(DEVICE_ID, known.device);

        // With the id pointing elsewhere, the same Facebook user now matches no account; logging
        // out first makes the next tap sign in again.
        known.fbId = "someone-else";
        LoginManager.getInstance().logOut();
        Activity login2 = loginScreen();
        click(login2, R.id.linear_facebook);
        Activity create = follow(login2, 3000);
        assertTrue(create instanceof ActivityCreateAccount);
        // The sign-up fields are filled from the Facebook user's profile.
        assertEquals("Fern", text(create, R.id.txt_first_name));
        assertEquals("Book", text(create, R.id.txt_last_name));
        assertEquals(LoginManager.user.getString("email"), text(create, R.id.txt_email));
    }

    @Test
    public void googleKnownAndNewUser() throws Exception {
        backend.BackEnd.Account known = backEnd.addAccount("g.known@example.com", "", "Gee", "Known");
        // The id passed to signInWithGoogle below must equal this id for the back end to find the
        // account.
        known.googleId = "g-20001";
        Activity login = loginScreen();
        signInWithGoogle(login, "g-20001", "g.known@example.com", "Gee", "Known");
        assertTrue(follow(login, 3000) instanceof ActivitySetPin);
        assertEquals(DEVICE_ID, known.device);

        Activity login2 = loginScreen();
        signInWithGoogle(login2, "g-20002", "g.new@example.com", "Gina", "New");
        Activity create = follow(login2, 3000);
        assertTrue(create instanceof ActivityCreateAccount);
        assertEquals("Gina", text(create, R.id.txt_first_name));
        assertEquals("g.new@example.com", text(create, R.id.txt_email));
        // Google has no photo of this user: the user may pick one
        click(create, R.id.card_photo);
        // With no photo to show, tapping the photo card starts a pick intent for request 11.
        assertEquals(Intent.ACTION_PICK, SignUpTest.forResult(shadowOf(create), 11).intent.getAction());
    }

    Activity loginScreen() throws Exception {
        // sign-up may show the account's photo: the user lets the app store pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
    }

    /** Taps the Google button; the sign-in intent (request 7) is answered as Google's sign-in screen answers for this user. */
    static void signInWithGoogle(Activity login, String id, String email, String given, String family) throws Exception {
        click(login, R.id.linear_google);
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult signIn;
        // Skips any other activities started for a result until it reaches the sign-in request,
        // code 7.
        do signIn = shadow.getNextStartedActivityForResult(); while (signIn.requestCode != 7);
        while (nextStarted() != null) ;
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", id).put("tokenId", "g-token-" + id)
                .put("email", email).put("givenName", given).put("familyName", family).put("displayName", given + " " + family)
                .put("photoUrl", "").put("expirationTime", Long.MAX_VALUE / 2000).put("obfuscatedIdentifier", id)
                .put("grantedScopes", new JSONArray().put("profile").put("email")).toString());
        // Delivers RESULT_OK with the account under "googleSignInAccount", as Google's screen
        // would.
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        run(300);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
