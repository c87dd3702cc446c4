package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;

import app.ui.InstructionFragment;
import app.ui.OthersFragment;
import app.ui.OthersPageFragment;

/** J30: the other pages (list → a page filled into the index.html template → back) and the help pages, from the drawer. */
public class OtherPagesTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    static void drawer(ActivityHome home, int item) {
        home.drawerLayout.openDrawer(Gravity.START);
        run(300);
        home.menuRecycler.findViewHolderForAdapterPosition(item).itemView.performClick();
        run(1500);
    }

    @Test
    public void otherPagesAndHelp() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);

        // others: the pages of the back end's data set; a page shows its title and its text inside the template
        drawer(home, 3);
        OthersFragment others = (OthersFragment) home.currentFragment;
        assertEquals("About us\nContact\n", texts(others.recycler));
        tap(others.rootView, "Contact");
        run(1000);
        OthersPageFragment page = (OthersPageFragment) home.currentFragment;
        assertEquals("Contact", find(page.rootView, "Contact").getText().toString());
        String html = shadowOf(page.contentWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<!DOCTYPE html>"));
        assertTrue(html.contains("<body>Write to us through the feedback form.</body>"));
        pullToRefresh(page.swipeRefresh);
        assertFalse(page.swipeRefresh.isRefreshing());
        click(home, R.id.v_arrow_left);
        assertTrue(home.currentFragment instanceof OthersFragment);

        // help: the pages with their pictures; a pull asks the back end again
        drawer(home, 4);
        InstructionFragment help = (InstructionFragment) home.currentFragment;
        String shown = texts(help.rootView);
        assertTrue(shown.contains("Welcome\nCollect points with every order"));
        assertTrue(shown.contains("Rewards\nSwap your points for prizes"));
        assertNotNull(((ImageView) help.rootView.findViewById(R.id.iv_logo)).getDrawable());
        assertTrue(help.rootView.findViewById(R.id.btn_start).getVisibility() != android.view.View.VISIBLE);
        pullToRefresh(help.refreshLayout);
        assertFalse(help.refreshLayout.isRefreshing());
        assertEquals(3, help.pageCount);
    }
}
