/*
 * Checks the PIN gate that stands before making a card the default. A wrong PIN keeps the gate
 * open, clears the entered digits, buzzes for 100 and leaves the default card unchanged. The right
 * PIN closes the gate, and the back end and the screen then show the second card as the default.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ui.FingerprintUnlockFragment;

/** J14: the PIN gate before a card action (set the default card): no fingerprint sensor here, so the PIN pad. */
public class PinGateTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void wrongPinRefusedRightPinLetsThrough() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        // Swiping the card stack brings the second card forward, and that is the card tv_default
        // acts on.
        swipe(home.findViewById(R.id.swipeStackWrapper), true);
        click(home, R.id.tv_default);
        assertTrue(home.currentFragment instanceof FingerprintUnlockFragment);
        assertTrue(screen(home).contains(home.getString(R.string.ly_enter_pin)));

        // a wrong PIN: the pad shakes and buzzes, the dots clear, nothing is sent
        enterPin(home, "9876");
        assertTrue(home.currentFragment instanceof FingerprintUnlockFragment);
        assertTrue(((FingerprintUnlockFragment) home.currentFragment).enteredDigits.isEmpty());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        // The back end still holds the first card as the default, so the wrong PIN sent nothing.
        assertEquals("6001000000000001", backEnd.cardApi.defaultCard(EMAIL).number);

        enterPin(home, PIN);
        run(1500);
        // A null current fragment means the gate was closed after the right PIN.
        assertEquals(null, home.currentFragment);
        assertEquals("6001000000000002", backEnd.cardApi.defaultCard(EMAIL).number);
        assertTrue(screen(home).contains("Card No: 6001000000000002"));
        assertTrue(screen(home).contains(home.getString(R.string.defaulted)));
    }
}
