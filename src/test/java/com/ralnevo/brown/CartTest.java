/*
 * Adds menu items to the cart and edits the cart, with the fake back end's saved addresses, zone
 * reply and per-size stock as inputs. The state that is checked is the shared AppState: cart stays
 * null until an item really goes in, deliveryAddress and zone drive the checks, and the cart count
 * view mirrors cart.length(). rowButton walks up from an item's label to the row that holds a
 * given button, which is how every test presses a button beside a named item.
 */
package com.ralnevo.brown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import app.helper.AppState;

/** J19 add to cart (the item waits for a delivery location, then the zone and stock checks) and J20 the cart. */
public class CartTest extends AppTest {
    @Before
    public void fresh() {
        freshProcess();
    }

    /**
     * Checks the start view itself first, then each ancestor in turn, and returns the first match
     * inside the nearest ancestor that has one. In a list, that is the button of the row the label
     * is in and not a button of another row. If no ancestor has the id, the climb reaches the
     * root, whose parent is not a View, and the cast fails.
     */
    static View rowButton(View text, int id) {
        View row = text;
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    @Test
    public void pendingItemThenCartDuplicateRemoveEdit() throws Exception {
        // The address is seeded before sign-in so that the location picker lists it.
        backEnd.orderApi.addressesOf(EMAIL).add(backEnd.o(4, "9", 46, "012345678", 132, "12", 133, "St 51",
                125, "Phnom Penh", 129, "Chamkar Mon", 127, "Tonle Bassac", 52, "11.55", 53, "104.92"));
        // Stock 2 lets the cart reach two Lattes and refuses a third.
        backEnd.orderApi.setStock("1", "101", "s101", 2);
        ActivityHome home = (ActivityHome) signIn();
        // Tab 2 is the Menu tab.
        home.tabLayout.getTabAt(2).select();
        run(3000);

        // no delivery location yet: the app asks for one, keeps the item, and adds it once a location is picked
        rowButton(find(home.menuFragment.rootView, "Latte"), R.id.iv_add_cart).performClick();
        assertTrue(screen(home).contains(home.getString(R.string.select_location)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        run(2000);
        // While the item waits for a location, the cart is still null, not an empty array.
        assertNull(AppState.cart);
        // The address row is picked by its shown text: house, street, khan, sangkat, then city,
        // taken from the seeded address.
        tap(home.getWindow().getDecorView(), "12, St 51, Chamkar Mon, Tonle Bassac, Phnom Penh");
        click(home, R.id.btn_done);
        run(2000);
        assertEquals(1, AppState.cart.length());
        assertEquals("1", home.cartCountView.getText().toString());

        // the cart: duplicate within the zone's stock (2 Lattes), then refused
        home.cartLayout.performClick();
        run(1000);
        String shown = screen(home);
        assertTrue(shown, shown.contains("Size: Small") && shown.contains("PAY NOW"));
        View cart = home.currentFragment.getView();
        rowButton(find(cart, "Latte"), R.id.iv_duplicate).performClick();
        run(500);
        assertEquals(2, AppState.cart.length());
        // A third Latte would exceed the stock of 2, so the out-of-stock dialog shows and the cart
        // stays at 2.
        rowButton(find(cart, "Latte"), R.id.iv_duplicate).performClick();
        run(500);
        assertTrue(screen(home).contains(home.getString(R.string.out_of_stock)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, AppState.cart.length());

        // remove one; edit the other (item detail)
        rowButton(find(cart, "Latte"), R.id.iv_remove).performClick();
        run(500);
        assertEquals(1, AppState.cart.length());
        tap(cart, "Latte");
        run(1000);
        // Tapping the row opens the item detail, which is a LocationFragment.
        assertTrue(home.currentFragment instanceof app.ui.LocationFragment);
        View detail = home.currentFragment.getView();
        // The tap is kept inside the "Extra shot" row's parent so that the popup for that add-on
        // opens and not another row's "Default".
        tap((View) find(detail, "Extra shot").getParent(), "Default");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1)); // "Yes", 0.50
        // The Latte costs 2.50, so adding the 0.50 extra shot gives 2.50 + 0.50 = $3.00.
        assertNotNull(find(detail, "$3.00"));
        click(home, R.id.btn_add_cart); // SAVE
        run(1000);
        assertEquals(1, AppState.cart.length());
        // Saving the edit replaces the cart line instead of adding one, and the chosen add-on is
        // kept on it.
        assertEquals("Yes", AppState.cart.getJSONObject(0).getJSONArray("addons").getJSONObject(0).getJSONObject("item").getString("name"));
    }

    @Test
    public void emptyCartLeadsToPickingALocation() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        home.cartLayout.performClick();
        assertTrue(screen(home).contains(home.getString(R.string.no_item_cart)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        run(1000);
        // With an empty cart, the positive button leads to the location picker.
        assertTrue(home.currentFragment instanceof app.ui.SelectLocationFragment);
    }

    @Test
    public void zoneAndStockChecks() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        home.tabLayout.getTabAt(2).select();
        run(3000);
        // a delivery location outside every zone
        AppState.deliveryAddress = new org.json.JSONObject("{\"lat\":\"13.36\",\"lng\":\"103.86\"}");
        rowButton(find(home.menuFragment.rootView, "Latte"), R.id.iv_add_cart).performClick();
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.out_of_zone)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // in the zone, but sold out there
        backEnd.orderApi.setStock("1", "101", "s101", 0);
        AppState.deliveryAddress = new org.json.JSONObject(CheckoutTest.ADDRESS);
        AppState.zone = null;
        rowButton(find(home.menuFragment.rootView, "Latte"), R.id.iv_add_cart).performClick();
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.out_of_stock)));
        // With stock 0, the item never reaches the cart, so the cart stays null.
        assertNull(AppState.cart);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // stock is kept per size: a Medium Latte in the cart leaves the one Small in stock free
        backEnd.orderApi.setStock("1", "101", "s101", 1);
        AppState.zone = null;
        View menu = MenuTest.pageOf(home, "Latte");
        // Each pair holds the size label shown at that moment and the popup index to pick. The
        // first add uses the size at index 1, the second the size at index 0. With one unit of the
        // stocked size, both adds pass, which gives the cart length of 2.
        for (String[] size : new String[][]{{"Small", "1"}, {"Medium", "0"}}) {
            find(menu, size[0]).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(Integer.parseInt(size[1])));
            run(300);
            rowButton(find(menu, "Latte"), R.id.iv_add_cart).performClick();
            run(1000);
        }
        assertEquals(2, AppState.cart.length());
        backEnd.orderApi.setStock("1", "101", "s101", 20);
    }

    @Test
    public void zoneReplyAfterTheDetailIsClosed() throws Exception {
        // the zone check answers (out of every zone) only once the test lets it
        backend.BackEnd.Handler zone = handler(119);
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // The wrapped handler blocks on the latch, then passes the request to the original
        // handler, so the reply is unchanged but comes only when the test allows it.
        backEnd.endpoint(119, req -> {
            answer.await();
            return zone.handle(req);
        });
        ActivityHome home = (ActivityHome) signIn();
        home.tabLayout.getTabAt(2).select();
        run(3000);
        tap(MenuTest.pageOf(home, "Latte"), "Latte");
        run(1000);
        androidx.fragment.app.Fragment detail = home.currentFragment;
        // The item is added only after the location is set, so the add waits on the blocked zone
        // check.
        AppState.deliveryAddress = new org.json.JSONObject("{\"lat\":\"13.36\",\"lng\":\"104.92\"}");
        // the user adds the item, then closes its page before the zone check answers
        home.findViewById(R.id.btn_add_cart).performClick();
        home.removeCurrentFragment();
        // This waits up to 2000 for the detail page to detach, which is seen as its context
        // turning null.
        assertTrue(until(() -> detail.getContext() == null, 2000));
        // The reply is let through only after the page has detached, so it arrives at a fragment
        // that is no longer attached.
        answer.countDown();
        run(1000);
        // Even with the page gone, the late reply must still take down the progress overlay.
        assertEquals(View.GONE, home.progressOverlay.getVisibility());
    }
}
