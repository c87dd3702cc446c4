/*
 * Opens feedback from drawer entry 5 and submits it twice: first without a message, then with one.
 * The fake back end's feedback list must stay empty after the first try and hold the full record
 * after the second. After the success dialog, the form must no longer be among the activity's
 * fragments.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;

import app.ui.FeedbackFragment;
import backend.ProfileApi;

/** J31: feedback from the drawer: an empty message gets the form's warning; a full one is kept by the back end. */
public class FeedbackTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void feedbackIsKept() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        // The negative button declines the overlay-permission prompt that follows sign-in.
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        OtherPagesTest.drawer(home, 5);
        FeedbackFragment form = (FeedbackFragment) home.currentFragment;
        type(home, R.id.txt_full_name, "Dara Sok");
        type(home, R.id.txt_phone, "012345678");
        type(home, R.id.txt_email, "dara@example.com");
        click(home, R.id.tv_submit);
        assertTrue(screen(home).contains(home.getString(R.string.input_required)));
        // The message is the missing field, so nothing reaches the back end.
        assertTrue(backEnd.profileApi.feedback.isEmpty());
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        type(home, R.id.txt_reason, "The latte was great.");
        click(home, R.id.tv_submit);
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.feedback_success)));
        ProfileApi.Feedback kept = backEnd.profileApi.feedback.get(0);
        // Joining the fields lets one assertion check all five, and the account is the signed-in
        // EMAIL, not the address typed in the form.
        assertEquals(EMAIL + " Dara Sok dara@example.com 012345678 The latte was great.",
                kept.account + " " + kept.name + " " + kept.email + " " + kept.phone + " " + kept.message);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f == form));
    }
}
