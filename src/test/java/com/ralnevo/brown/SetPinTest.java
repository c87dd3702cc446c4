/*
 * Exercises ActivitySetPin, reached by logging in from ActivityMain. The tests cover digit entry
 * with backspace, a mismatched confirmation, the correct confirmation, and push-token
 * registration. On success the PIN is stored in the encrypted "pin" file, ActivityHome follows,
 * the back end holds the instance-id token under DEVICE_ID, and the "android" topic is subscribed.
 * The second test swaps back-end endpoint 76, held as pushToken, for one that throws, and restores
 * it in finally. The third checks that cancel saves nothing.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import app.helper.AppUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J8: set the PIN after log-in: four digits, backspace, a wrong confirmation, then the right one → Home. */
public class SetPinTest extends AppTest {

    @Test
    public void setPinRegistersPushToken() throws Exception {
        Activity login = follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
        type(login, R.id.txt_email, EMAIL);
        type(login, R.id.txt_password, PASSWORD);
        click(login, R.id.tv_login);
        ActivitySetPin pin = (ActivitySetPin) follow(login, 3000);

        // "125", a backspace that removes the 5, then "34" give the four digits 1234, which
        // switches the screen to confirmation.
        enterPin(pin, "125");
        click(pin, R.id.linear_back);
        enterPin(pin, "34");
        assertEquals(java.util.Arrays.asList("1", "2", "3", "4"), pin.enteredPin);
        assertTrue(pin.isConfirming);
        assertEquals(pin.getString(R.string.confirm_passcode), pin.tvTitle.getText().toString());

        // A confirmation that differs empties confirmPin and stores no PIN.
        enterPin(pin, "4321");
        assertTrue(pin.confirmPin.isEmpty());
        assertEquals("", AppUtils.getInstance().readEncryptedFile(pin, "pin"));

        enterPin(pin, PIN);
        assertFalse(AppUtils.getInstance().readEncryptedFile(pin, "pin").isEmpty());
        assertTrue(follow(pin, 3000) instanceof ActivityHome);
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(token, backEnd.account(EMAIL).pushTokens.get(DEVICE_ID));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("android"));
    }

    @Test
    public void failedTokenRegistrationHidesTheProgress() throws Exception {
        // The original handler is kept so that the finally block can put it back for later tests
        // even if an assertion fails.
        backend.BackEnd.Handler pushToken = handler(76);
        backEnd.endpoint(76, req -> {
            throw new java.io.IOException("token store down");
        });
        try {
            Activity login = follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
            type(login, R.id.txt_email, EMAIL);
            type(login, R.id.txt_password, PASSWORD);
            click(login, R.id.tv_login);
            ActivitySetPin pin = (ActivitySetPin) follow(login, 3000);
            enterPin(pin, PIN);
            // The first PIN sets it and the second confirms it, which triggers the failing token
            // request.
            enterPin(pin, PIN);
            run(1000);
            // After the failure the progress overlay is hidden rather than left over the screen.
            assertEquals(android.view.View.GONE, pin.progressOverlay.getVisibility());
        } finally {
            backEnd.endpoint(76, pushToken);
        }
    }

    @Test
    public void cancelLeavesThePinScreen() throws Exception {
        Activity login = follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
        type(login, R.id.txt_email, EMAIL);
        type(login, R.id.txt_password, PASSWORD);
        click(login, R.id.tv_login);
        ActivitySetPin pin = (ActivitySetPin) follow(login, 3000);
        click(pin, R.id.tv_cancel);
        assertTrue(pin.isFinishing());
        assertEquals("", AppUtils.getInstance().readEncryptedFile(pin, "pin"));
    }
}
