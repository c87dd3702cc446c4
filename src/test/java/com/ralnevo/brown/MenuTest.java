package com.ralnevo.brown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;

import org.robolectric.shadows.ShadowPopupMenu;

/** J18: the menu tab: wheel and pages from the menu data set, search, size choice, like, item detail. */
public class MenuTest extends AppTest {
    @Before
    public void fresh() {
        freshProcess();
    }

    /** The page of the menu pager that shows this text. */
    static View pageOf(ActivityHome home, String text) {
        View v = find(home.menuFragment.rootView, text);
        while (!(v.getParent() instanceof androidx.viewpager.widget.ViewPager)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void browseSearchSizeLikeAndDetail() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        home.tabLayout.getTabAt(2).select();
        run(3000);
        String shown = screen(home);
        assertTrue(shown, shown.contains("Latte") && shown.contains("Green Tea") && shown.contains("Cheesecake"));
        assertEquals(3, home.menuFragment.wheelAdapter.getItemsCount());

        // the wheel: tapping the item right of the centre turns the pages to it
        kankan.wheel.widget.WheelView wheel = home.menuFragment.wheel;
        int before = app.ui.MenuFragment.selectedIndex, pageBefore = home.menuFragment.viewPager.getCurrentItem();
        float x = wheel.getWidth() / 2f + wheel.getWidth() / 3f, y = wheel.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        run(1000);
        assertEquals(before + 1, app.ui.MenuFragment.selectedIndex);
        assertEquals(pageBefore + 1, home.menuFragment.viewPager.getCurrentItem());

        // search narrows the page to the matching items, an empty search shows them all again
        View coffee = pageOf(home, "Latte");
        ((EditText) coffee.findViewById(R.id.txt_search)).setText("ameri");
        run(300);
        assertNull(find(coffee, "Latte"));
        assertNotNull(find(coffee, "Americano"));
        ((EditText) coffee.findViewById(R.id.txt_search)).setText("");
        run(300);

        // size: the popup lists the sizes, the choice sets size and price
        find(coffee, "Small").performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        run(300);
        assertNotNull(find(coffee, "Medium"));
        assertNotNull(find(coffee, "$3.00"));

        // like: the back end keeps it and the count shows
        View row = find(coffee, "Latte");
        while (row.findViewById(R.id.linear_like) == null) row = (View) row.getParent();
        row.findViewById(R.id.linear_like).performClick();
        run(1000);
        assertTrue(backEnd.orderApi.likes.get(EMAIL).contains("101"));
        row = find(coffee, "Latte");
        while (row.findViewById(R.id.tv_like) == null) row = (View) row.getParent();
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_like)).getText().toString());

        // item detail: the item with its size, modifications and add-ons
        tap(coffee, "Latte");
        run(1000);
        assertTrue(home.currentFragment instanceof app.ui.LocationFragment);
        shown = screen(home);
        assertTrue(shown, shown.contains("Extra shot") && shown.contains("Sugar") && shown.contains("ADD TO CART"));
    }
}
