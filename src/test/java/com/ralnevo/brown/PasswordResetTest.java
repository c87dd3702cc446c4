/*
 * Covers the forgot-password path from the log-in screen to the reset screen and on to setting a
 * PIN, then the reset form's local checks. The first test captures the code the back end issued,
 * asks for a resend and proves that the older code is then refused while the account keeps its old
 * password. The second launches the reset screen on its own, so only the form's checks are tried:
 * required fields, then length, then the match.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J9: forgot password from the log-in screen → the reset screen (code, new password twice, resend) → set PIN. */
public class PasswordResetTest extends AppTest {

    @Test
    public void forgotThenResetPassword() throws Exception {
        backEnd.addAccount("reset@example.com", "old12345", "Re", "Set");
        Activity login = follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
        click(login, R.id.tv_forgot);
        Activity forgot = follow(login, 1000);
        assertTrue(forgot instanceof ActivityForgetPassword);
        type(forgot, R.id.txt_email, "nobody@example.com");
        click(forgot, R.id.tv_reset);
        // An e-mail the back end does not know is refused before any code is sent.
        assertTrue(until(() -> screen(forgot).contains(forgot.getString(R.string.not_register_email)), 3000));
        dialog().dismiss();

        type(forgot, R.id.txt_email, "reset@example.com");
        click(forgot, R.id.tv_reset);
        Activity reset = follow(forgot, 3000);
        assertTrue(reset instanceof ActivityResetPassword);
        // Read before the resend so that the test can later prove the older code no longer works.
        String first = backEnd.codeFor("reset@example.com");

        click(reset, R.id.tv_resend_code);
        assertTrue(until(() -> screen(reset).contains(reset.getString(R.string.code_sent)), 3000));
        dialog().dismiss();
        String code = backEnd.codeFor("reset@example.com");
        assertNotEquals(first, code);

        type(reset, R.id.txt_code, first);
        type(reset, R.id.txt_password, "new12345");
        type(reset, R.id.txt_confirm_password, "new12345");
        click(reset, R.id.tv_reset);
        assertTrue(until(() -> screen(reset).contains(reset.getString(R.string.invalid_code)), 3000));
        dialog().dismiss();
        // A refused code leaves the stored password as it was.
        assertEquals("old12345", backEnd.account("reset@example.com").password);

        // The password fields keep the values typed above, so only the code is replaced before the
        // retry.
        type(reset, R.id.txt_code, code);
        click(reset, R.id.tv_reset);
        assertTrue(follow(reset, 3000) instanceof ActivitySetPin);
        assertEquals("new12345", backEnd.account("reset@example.com").password);
    }

    @Test
    public void resetFormRules() throws Exception {
        // The intent carries no extras, and each click below is refused by the form before
        // anything reaches the back end.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityResetPassword.class);
        Activity reset = launch(intent, 300);
        click(reset, R.id.tv_reset);
        assertTrue(screen(reset).contains(reset.getString(R.string.input_required)));
        type(reset, R.id.txt_code, "123456");
        // Five characters, one short of the six the password_6_char message asks for.
        type(reset, R.id.txt_password, "abc12");
        type(reset, R.id.txt_confirm_password, "abc12");
        click(reset, R.id.tv_reset);
        assertTrue(screen(reset).contains(reset.getString(R.string.password_6_char)));
        // Both values are six characters long, so the length check passes and the mismatch between
        // abc124 and abc123 is what gets reported.
        type(reset, R.id.txt_confirm_password, "abc123");
        type(reset, R.id.txt_password, "abc124");
        click(reset, R.id.tv_reset);
        assertTrue(screen(reset).contains(reset.getString(R.string.password_not_match)));
    }
}
