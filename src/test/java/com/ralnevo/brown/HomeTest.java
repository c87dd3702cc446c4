package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

import app.ui.NotificationFragment;

/** J11: the home shell: overlay prompt, the five tabs with their titles, cross and cart, the drawer menu, the cross closing a screen, the cart button. */
public class HomeTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void tabsDrawerAndCross() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        // Robolectric may not draw over other apps: the prompt asks for it
        assertTrue(screen(home).contains(home.getString(R.string.overlay_permission)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertEquals("My Cards", home.titleView.getText().toString());
        assertEquals(View.VISIBLE, home.crossView.getVisibility());
        assertTrue(home.cartLayout.getVisibility() != View.VISIBLE);

        String[] titles = {"My Cards", "Stores", "Menu", "", "PAYMENTS"};
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            home.tabLayout.getTabAt(tab).select();
            run(500);
            assertEquals(titles[tab], home.titleView.getText().toString());
            assertEquals(tab == 0, home.crossView.getVisibility() == View.VISIBLE);
            assertEquals(tab == 2, home.cartLayout.getVisibility() == View.VISIBLE);
        }

        // drawer: notifications opens over the tab; the cross closes it again
        home.drawerLayout.openDrawer(Gravity.START);
        run(300);
        home.menuRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(1500);
        assertTrue(home.currentFragment instanceof NotificationFragment);
        assertEquals(home.getString(R.string.h_notifications), home.titleView.getText().toString());
        click(home, R.id.cross_view);
        assertNull(home.currentFragment);
        assertEquals("My Cards", home.titleView.getText().toString());

        // the cart button of the menu tab: the cart is empty, so it offers to pick a location instead
        home.tabLayout.getTabAt(2).select();
        run(500);
        click(home, R.id.relative_cart);
        assertTrue(screen(home).contains(home.getString(R.string.no_item_cart)));
    }
}
