package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Gravity;

import app.ui.NotificationFragment;
import backend.BackEnd;
import org.junit.Before;
import org.junit.Test;

/** J28: notifications from the drawer: pages as the list scrolls, pull to refresh, opening one by its type. */
public class NotificationsTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void pagesRefreshAndOpenByType() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        BackEnd.Account account = backEnd.account(EMAIL);
        assertEquals(14, backEnd.promoApi.unread(account));
        home.drawerLayout.openDrawer(Gravity.START);
        run(300);
        home.menuRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(1500);
        NotificationFragment list = (NotificationFragment) home.currentFragment;

        // the first page, newest first; what was sent counts as read
        assertEquals(10, list.adapter.getItemCount());
        assertTrue(texts(list.recyclerView.getChildAt(0)).contains("A new promotion"));
        assertEquals(4, backEnd.promoApi.unread(account));
        // scrolling to the end brings the next page, then nothing more
        list.recyclerView.scrollBy(0, 5000);
        run(1000);
        assertEquals(14, list.adapter.getItemCount());
        assertEquals(0, backEnd.promoApi.unread(account));
        list.recyclerView.scrollBy(0, 5000);
        run(1000);
        assertEquals(14, list.adapter.getItemCount());
        assertTrue(list.loading);

        // a new one shows after a pull to refresh, on the first page again
        backEnd.promoApi.push(account, "3", "Opening hours", "We open at 7 from Monday.", null);
        list.recyclerView.scrollToPosition(0);
        pullToRefresh(list.swipeRefresh);
        assertEquals(10, list.adapter.getItemCount());
        assertTrue(texts(list.recyclerView.getChildAt(0)).contains("Opening hours"));

        // type 3 shows its message; type 1 closes the list on the prizes page
        tap(list.rootView, "Opening hours");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("We open at 7 from Monday."));
        dialog().dismiss();
        tap(list.rootView, "A new prize");
        assertNull(home.currentFragment);
        assertEquals(3, home.tabLayout.getSelectedTabPosition());
        assertEquals(1, home.promotionFragment.viewPager.getCurrentItem());

        // a next page that fails takes its footer row away, and the next scroll asks again
        home.drawerLayout.openDrawer(Gravity.START);
        run(300);
        home.menuRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(1500);
        list = (NotificationFragment) home.currentFragment;
        backEnd.stop();
        try {
            list.recyclerView.scrollBy(0, 5000);
            run(1000);
            assertFalse(list.loadingMore);
            assertEquals(10, list.adapter.getItemCount());
        } finally {
            backEnd = BackEnd.start();
        }
        list.recyclerView.scrollBy(0, -500);
        list.recyclerView.scrollBy(0, 5000);
        run(1000);
        assertEquals(14, list.adapter.getItemCount());
    }
}
