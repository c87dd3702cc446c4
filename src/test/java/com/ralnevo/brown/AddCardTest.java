/*
 * Drives the add-card flow end to end against the test back end. Each test resets AppState's
 * statics, sets the seed account's birthday and signs in. It then dismisses the dialog shown on
 * arrival with its negative button before tapping the cross. The tests cover the birthday gate,
 * the input checks and server replies of the card steps, and the virtual-card terms dialog. They
 * then read the back end's card store to confirm what was saved.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import app.ui.AddCardFragment;
import app.ui.BaseFragment;
import backend.CardApi;

/** J13: add a card (cross -> number -> serial -> PIN -> "card added"), its checks, and the virtual card request. */
public class AddCardTest extends AppTest {

    @Before
    public void fresh() {
        // Without this reset, flags and cached cards left by an earlier test's ActivityHome would
        // change what Home shows.
        freshProcess();
    }

    /** Types into the add-card input and taps next. */
    static void next(ActivityHome home, String text) {
        type(home, R.id.txt_input, text);
        click(home, R.id.linear_next);
    }

    @Test
    public void profileFirst() throws Exception {
        // An empty birthday makes the cross show add_info_first instead of opening
        // AddCardFragment.
        backEnd.account(EMAIL).birthday = "";
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        // a profile without a birthday: the member is sent to the profile first
        click(home, R.id.cross_view);
        assertTrue(screen(home).contains(home.getString(R.string.add_info_first)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.currentFragment instanceof BaseFragment);
    }

    @Test
    public void addCardWithItsChecks() throws Exception {
        backEnd.account(EMAIL).birthday = "1990-01-01";
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        click(home, R.id.cross_view);
        assertTrue(home.currentFragment instanceof AddCardFragment);
        // A lone space counts as no input, so input_required is shown and the step does not
        // advance.
        next(home, " ");
        assertTrue(screen(home).contains(home.getString(R.string.input_required)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        // a card someone registered already; the serial is typed as text in capitals
        next(home, "6001000000000002");
        // After a number is accepted, the same field becomes the serial step: text input with
        // capitals forced.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, ((TextView) home.findViewById(R.id.txt_input)).getInputType());
        next(home, "D4E5F6");
        enterPin(home, PIN);
        // Gives the back end time to answer on Volley's threads and the reply time to reach the
        // main looper.
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.card_registered)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        // an issued card with a wrong serial, then the right one
        click(home, R.id.linear_previous);
        next(home, "6001000000000102");
        next(home, "ZZ9999");
        enterPin(home, PIN);
        run(1000);
        // The back end's own message text is shown inside the app's error template.
        assertTrue(screen(home).contains("Something went wrong (Wrong card number or serial)."));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        next(home, "P1Q2R3");
        enterPin(home, PIN);
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.card_added)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Success closes the add-card fragment, and Home's card list then holds three entries.
        assertEquals(null, home.currentFragment);
        assertEquals(3, home.homeFragment.cardList.length());
        CardApi.Card card = backEnd.cardApi.card(EMAIL, "6001000000000102");
        assertNotNull(card);
        assertEquals(10.0, card.credit, 0.001);
    }

    @Test
    public void virtualCardNeedsTheAgreeCheck() throws Exception {
        backEnd.account(EMAIL).birthday = "1990-01-01";
        // The copy is kept so finally can put the seed cards back after they are removed, leaving
        // the account with no card for this test.
        List<CardApi.Card> own = new ArrayList<>(backEnd.cardApi.cardsOf(EMAIL));
        backEnd.cardApi.cards.values().removeAll(own);
        try {
            ActivityHome home = (ActivityHome) signIn();
            tapDialog(DialogInterface.BUTTON_NEGATIVE);
            // no card yet: the cross offers a virtual or a real card
            click(home, R.id.cross_view);
            // Menu item 0 picks the virtual card, as the later card.virtual check confirms.
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
            run(1500);
            Dialog dialog = dialog();
            assertTrue(screen(home).contains("I agree to the terms above"));
            // The agree button stays disabled until the check row is tapped.
            assertFalse(dialog.findViewById(R.id.btn_agree).isEnabled());
            dialog.findViewById(R.id.linear_check).performClick();
            assertTrue(dialog.findViewById(R.id.btn_agree).isEnabled());
            dialog.findViewById(R.id.btn_agree).performClick();
            run(1500);
            assertTrue(screen(home).contains(home.getString(R.string.success)));
            tapDialog(DialogInterface.BUTTON_POSITIVE);
            assertFalse(dialog.isShowing());
            CardApi.Card card = backEnd.cardApi.defaultCard(EMAIL);
            assertTrue(card.virtual);
            assertTrue(screen(home).contains("Card No: " + card.number));
        } finally {
            // Removes every card of the account, including the virtual one just issued, and then
            // restores the originals so later tests see the seed data.
            backEnd.cardApi.cards.values().removeIf(card -> EMAIL.equals(card.email));
            for (CardApi.Card card : own) backEnd.cardApi.cards.put(card.number, card);
        }
    }
}
