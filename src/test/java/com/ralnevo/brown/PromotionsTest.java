package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import app.ui.ListFragment;
import app.ui.PromotionDetailFragment;
import app.ui.PromotionFragment2;
import org.junit.Before;
import org.junit.Test;

/** J26: the promotions tab: the promotions in their date range, a promotion's detail, pull to refresh. */
public class PromotionsTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void listDetailAndRefresh() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        home.tabLayout.getTabAt(3).select();
        run(2000);
        ListFragment list = (ListFragment) ((PromotionFragment2.PromotionPagerAdapter) home.promotionFragment.viewPager.getAdapter()).fragments.get(0);

        // the ones in their date range (or undated); the offer that ended is left out
        String shown = texts(list.rootView);
        assertTrue(shown.contains("Two for one") && shown.contains("Summer menu"));
        assertFalse(shown.contains("Old offer"));
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        tap(list.rootView, "Summer menu");
        assertTrue(home.currentFragment instanceof PromotionDetailFragment);
        assertTrue(texts(home.currentFragment.getView()).contains("New iced drinks all season."));
        click(home, R.id.cross_view);
        assertNull(home.currentFragment);

        // a new promotion at the back end shows after a pull to refresh
        backEnd.promoApi.addPromotion("Fresh deal", "Just added.", "2000-01-01 10:00:00", "2099-12-31 10:00:00");
        pullToRefresh(list.refreshLayout);
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Fresh deal", list.promotions.getJSONObject(2).getString("name"));
        assertFalse(list.refreshLayout.isRefreshing());
    }
}
