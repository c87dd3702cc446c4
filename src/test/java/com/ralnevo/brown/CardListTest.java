package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;

import app.ui.BaseFragment;
import app.ui.CardFragment;

/** J12: the card list from the back end: swipe, activate/deactivate behind the PIN, pull to refresh, manage. */
public class CardListTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void swipeDeactivateRefreshAndManage() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        String shown = screen(home);
        // the default card on top, its balance on the card
        assertTrue(shown.contains("Card No: 6001000000000001"));
        assertTrue(shown.contains("$25.00") && shown.contains("1200 pts"));
        assertTrue(shown.contains("Default"));

        swipe(home.findViewById(R.id.swipeStackWrapper), true);
        assertTrue(screen(home).contains("Card No: 6001000000000002"));
        assertTrue(screen(home).contains(home.getString(R.string.set_default)));

        // deactivate the second card (PIN first)
        click(home, R.id.tv_active);
        enterPin(home, PIN);
        run(1500);
        assertFalse(backEnd.cardApi.card(EMAIL, "6001000000000002").active);
        assertTrue(screen(home).contains("Card No: 6001000000000002"));
        assertTrue(screen(home).contains(home.getString(R.string.activate)));

        // points earned elsewhere show after a pull to refresh
        backEnd.cardApi.credit(EMAIL, "6001000000000001", 50, 0, "Order");
        CardFragment cards = home.homeFragment;
        pullToRefresh(cards.swipeRefresh);
        assertTrue(screen(home).contains("Card No: 6001000000000002"));
        swipe(home.findViewById(R.id.swipeStackWrapper), true);
        assertTrue(screen(home).contains("Card No: 6001000000000001"));
        assertTrue(screen(home).contains("1250 pts"));

        click(home, R.id.linear_manage);
        assertTrue(home.currentFragment instanceof BaseFragment);
    }
}
