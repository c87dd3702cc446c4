/*
 * Drives the log-in screen end to end against the in-process back end. The first test signs in and
 * checks that the account now holds this device and a push token for it. The second walks the
 * screen's replies in order: empty fields, an unknown e-mail, the show-password switch, and wrong
 * passwords up to the lock-out. Replies that need a round trip are awaited with until and a 3000
 * timeout, while checks made on the screen itself are asserted at once.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J3: log in with e-mail and password from the splash; the replies the log-in screen handles. */
public class LoginTest extends AppTest {

    @Test
    public void logInWithEmailAndPassword() throws Exception {
        Activity home = signIn();
        assertTrue(home instanceof ActivityHome);
        assertEquals(DEVICE_ID, backEnd.account(EMAIL).device);
        assertFalse(backEnd.account(EMAIL).pushTokens.get(DEVICE_ID).isEmpty());
    }

    @Test
    public void wrongInputPasswordSwitchAndLockOut() throws Exception {
        backEnd.addAccount("lock@example.com", "right1234", "Lock", "Out");
        Activity login = follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
        assertTrue(login instanceof ActivityLogin);

        click(login, R.id.tv_login);
        assertTrue(screen(login).contains(login.getString(R.string.input_required)));

        type(login, R.id.txt_email, "nobody@example.com");
        type(login, R.id.txt_password, "whatever1");
        click(login, R.id.tv_login);
        // Unlike the empty-field check above, this answer comes from the back end, so it is polled
        // rather than asserted right after the click.
        assertTrue(until(() -> screen(login).contains(login.getString(R.string.not_register_email)), 3000));

        EditText password = login.findViewById(R.id.txt_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.switch_show);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.switch_show);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.txt_email, "lock@example.com");
        // The loop runs MAX_FAILED_LOGINS - 1 times, so the attempt below is the one that reaches
        // the limit; with a limit of 5, four rounds show invalid_user_pass and the fifth attempt
        // locks the account.
        for (int i = 1; i < backend.BackEnd.MAX_FAILED_LOGINS; i++) {
            type(login, R.id.txt_password, "wrong" + i);
            click(login, R.id.tv_login);
            assertTrue(until(() -> screen(login).contains(login.getString(R.string.invalid_user_pass)), 3000));
            // Dismissing each dialog keeps the next round's until from matching the previous
            // round's message.
            dialog().dismiss();
        }
        type(login, R.id.txt_password, "wrong-last");
        click(login, R.id.tv_login);
        assertTrue(until(() -> screen(login).contains("Too many attempts. Try again in 1"), 3000));
        assertTrue(backEnd.account("lock@example.com").lockedUntil > backEnd.now());
        // The lock-out leaves the user on the log-in screen, so no activity is started.
        assertEquals(null, nextStarted());
    }
}
