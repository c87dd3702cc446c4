/*
 * Walks the renew flow from the card screen's renew button through RenewFragment's number, serial
 * and PIN steps, reusing AddCardTest.next for each step. It checks the empty-input error first,
 * then a number that is already registered, then steps back and renews with an unused number. The
 * back end must then have dropped the old top card and given the new one its 1250 points and the
 * default flag, and the card screen must show both.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import app.ui.RenewFragment;
import backend.CardApi;

/** J16: renew the top card with a new card (number, serial, PIN): the new card takes its points, the list refreshes. */
public class RenewTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void renewWithItsChecks() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        click(home, R.id.linear_renew);
        assertTrue(home.currentFragment instanceof RenewFragment);
        click(home, R.id.linear_next);
        // Next with nothing typed is refused with input_required.
        assertTrue(screen(home).contains(home.getString(R.string.input_required)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        // a card that is registered already; the serial is typed as text in capitals
        AddCardTest.next(home, "6001000000000002");
        // The serial field takes text in capitals, not digits only.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, ((TextView) home.findViewById(R.id.txt_input)).getInputType());
        AddCardTest.next(home, "D4E5F6");
        enterPin(home, PIN);
        run(1000);
        // An already registered number is refused only after the PIN, when the request reaches the
        // back end.
        assertTrue(screen(home).contains(home.getString(R.string.card_registered)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        // Steps back so the number, serial and PIN can be entered again with an unregistered card.
        click(home, R.id.linear_previous);
        AddCardTest.next(home, "6001000000000101");
        AddCardTest.next(home, "K7L8M9");
        enterPin(home, PIN);
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.card_renewed)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        run(1000);
        assertNull(home.currentFragment);
        // The old card no longer exists, and its points and default flag moved to the new number.
        assertNull(backEnd.cardApi.card(EMAIL, "6001000000000001"));
        CardApi.Card renewed = backEnd.cardApi.card(EMAIL, "6001000000000101");
        assertEquals(1250, renewed.points);
        assertTrue(renewed.isDefault);
        assertTrue(screen(home).contains("Card No: 6001000000000101"));
        assertTrue(screen(home).contains("1250 pts"));
    }
}
