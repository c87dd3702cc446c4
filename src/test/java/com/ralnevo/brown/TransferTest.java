package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import app.ui.TransactionFragment;
import app.ui.TransferFragment;
import app.ui.TransferMainFragment;

/** J17: transfer points and credit to another card (limits, PIN), and the card's transactions. */
public class TransferTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    static void transfer(ActivityHome home, String card, String serial, String points, String credit) {
        type(home, R.id.txt_card_number, card);
        type(home, R.id.txt_serial, serial);
        type(home, R.id.txt_point, points);
        type(home, R.id.txt_credit, credit);
        TransferFragment.instance.rootView.findViewById(R.id.tv_transfer).performClick();
        run(300);
    }

    @Test
    public void transferThenTransactions() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        click(home, R.id.linear_transfer);
        assertTrue(home.currentFragment instanceof TransferMainFragment);
        // no more points than the card holds
        type(home, R.id.txt_point, "5000");
        assertEquals("1200", ((TextView) home.findViewById(R.id.txt_point)).getText().toString());

        // a card that is not registered
        transfer(home, "6001000000000103", "S4T5U6", "100", "2.50");
        enterPin(home, PIN);
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.card_not_yet_registered)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        transfer(home, "6001000000000002", "D4E5F6", "100", "2.50");
        enterPin(home, PIN);
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.transfer_success)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(home.currentFragment);
        assertEquals(1100, backEnd.cardApi.card(EMAIL, "6001000000000001").points);
        assertEquals(22.5, backEnd.cardApi.card(EMAIL, "6001000000000001").credit, 0.001);
        assertEquals(400, backEnd.cardApi.card(EMAIL, "6001000000000002").points);
        assertEquals(7.5, backEnd.cardApi.card(EMAIL, "6001000000000002").credit, 0.001);
        assertTrue(screen(home).contains("1100 pts"));

        // the card's transactions (pull to refresh for the newest)
        click(home, R.id.linear_transaction);
        TransactionFragment transactions = (TransactionFragment) ((TransferMainFragment) home.currentFragment).getChildFragmentManager().getFragments().get(1);
        pullToRefresh(transactions.swipeRefresh);
        String shown = screen(home);
        assertTrue(shown.contains("Transfer to card 6001000000000002"));
        assertTrue(shown.contains("100 pts / $2.50"));
        assertTrue(shown.contains("1100 pts / $22.50"));
    }

    @Test
    public void creditAmountInACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ActivityHome home = (ActivityHome) signIn();
            tapDialog(DialogInterface.BUTTON_NEGATIVE);
            click(home, R.id.linear_transfer);
            TextView credit = home.findViewById(R.id.txt_credit);
            // plus and minus write the amount with a decimal point, which the field reads back
            click(home, R.id.iv_credit_up);
            click(home, R.id.iv_credit_up);
            click(home, R.id.iv_credit_down);
            assertEquals("1.00", credit.getText().toString());
            // no more credit than the card holds, then minus from there
            type(home, R.id.txt_credit, "99");
            assertEquals("25.00", credit.getText().toString());
            click(home, R.id.iv_credit_down);
            assertEquals("24.00", credit.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
