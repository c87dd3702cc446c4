/*
 * Covers claiming prizes from the promotions tab. The @Before step signs in, opens the prizes page
 * and keeps the Home activity and that page for both tests. Points are always read from the back
 * end's default card, so each assertion compares against the value taken at the start of the test.
 * One test claims by request and then by QR behind the PIN; the other checks that a prize costing
 * more than the card holds is refused.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ImageView;

import app.ui.FingerprintUnlockFragment;
import app.ui.PrizeDetailFragment;
import app.ui.PrizeFragment;
import app.ui.PrizeQrFragment;
import app.ui.PromotionFragment2;
import backend.BackEnd;
import org.junit.Before;
import org.junit.Test;

/** J27: prizes: claim by request (points leave the card), or show the prize QR behind the PIN. */
public class PrizesTest extends AppTest {

    /**
     * Set in openPrizes before each test.
     */
    ActivityHome home;
    PrizeFragment prizes;

    @Before
    public void openPrizes() throws Exception {
        freshProcess();
        home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        home.tabLayout.getTabAt(3).select();
        run(2000);
        click(home, R.id.tv_prize);
        // The prizes list is the pager's second page.
        prizes = (PrizeFragment) ((PromotionFragment2.PromotionPagerAdapter) home.promotionFragment.viewPager.getAdapter()).fragments.get(1);
    }

    /**
     * Reads the back end's value, not the screen, so the checks hold even if the display has not
     * refreshed.
     */
    int points() {
        return backEnd.cardApi.defaultCard(EMAIL).points;
    }

    @Test
    public void claimByRequestAndByQr() throws Exception {
        int before = points();
        tap(prizes.rootView, "Tote bag");
        run(1000);
        assertTrue(home.currentFragment instanceof PrizeDetailFragment);
        assertTrue(texts(home.currentFragment.getView()).contains("Claim it here and pick it up at your shop."));
        tap(home.currentFragment.getView(), home.getString(R.string.claim_your_reward));
        run(1000);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(home.getString(R.string.success)));
        // The Tote bag costs 120 points, taken from the card when the request is granted.
        assertEquals(before - 120, points());
        BackEnd.Account account = backEnd.account(EMAIL);
        assertTrue(backEnd.promoApi.isClaimed(account, backEnd.promoApi.prize("2")));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog closes the detail page.
        assertNull(home.currentFragment);
        // the list the reply brought shows the prize as claimed (dimmed)
        assertEquals(0.3f, prizes.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view).getAlpha(), 0.01);

        // a QR prize: the PIN first (a wrong one is refused), then the prize's code and its QR
        tap(prizes.rootView, "Free coffee");
        run(1000);
        tap(home.currentFragment.getView(), home.getString(R.string.show_qr));
        assertTrue(home.currentFragment instanceof FingerprintUnlockFragment);
        // 0000 is not the account's PIN, so the gate stays open.
        enterPin(home, "0000");
        assertTrue(home.currentFragment instanceof FingerprintUnlockFragment);
        enterPin(home, PIN);
        run(500);
        assertTrue(home.currentFragment instanceof PrizeQrFragment);
        // The code expected on screen is taken from the back end for prize 1.
        String code = backEnd.promoApi.code(account, backEnd.promoApi.prize("1"));
        assertTrue(texts(home.currentFragment.getView()).contains(code));
        assertNotNull(((ImageView) home.currentFragment.getView().findViewById(R.id.iv_qr)).getDrawable());
        // the shop scans it: the points leave the card once
        assertTrue(backEnd.promoApi.scan(code));
        // 170 is the 120 already spent on the Tote bag plus 50 for the coffee.
        assertEquals(before - 170, points());
        // A second scan of the same code is refused, so the points are taken only once.
        assertTrue(!backEnd.promoApi.scan(code));
    }

    @Test
    public void tooFewPointsIsRefused() throws Exception {
        int before = points();
        // Scrolling first ensures the third row has been laid out, since
        // findViewHolderForAdapterPosition returns null for rows that are not.
        prizes.recyclerView.scrollToPosition(2);
        run(300);
        prizes.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        run(1000);
        tap(home.currentFragment.getView(), home.getString(R.string.claim_your_reward));
        run(1000);
        // The refusal shows the error message filled with code 3.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(String.format(home.getString(R.string.error_went_wrong), "3")));
        // Points are unchanged and the detail page stays open after the refusal.
        assertEquals(before, points());
        assertTrue(home.currentFragment instanceof PrizeDetailFragment);
    }
}
