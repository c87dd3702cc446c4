package com.ralnevo.brown;

import static org.junit.Assert.*;

import android.view.View;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import app.helper.AppState;
import backend.CardApi;

/** J22 checkout: the card, paying an item with points, the totals and delivery fee, placing the order. */
public class CheckoutTest extends AppTest {
    static final String ADDRESS = "{\"id\":\"9\",\"phone\":\"012345678\",\"house\":\"12\",\"street\":\"St 51\",\"city\":\"Phnom Penh\","
            + "\"khan\":\"Chamkar Mon\",\"sangkat\":\"Tonle Bassac\",\"lat\":\"11.55\",\"lng\":\"104.92\"}";

    @Before
    public void fresh() {
        freshProcess();
        setLocation(11.55, 104.92);
    }

    /** Home at checkout with two Lattes in the cart, added from the menu with a delivery location already picked. */
    static ActivityHome checkoutWithTwoLattes() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        AppState.deliveryAddress = new JSONObject(ADDRESS);
        home.tabLayout.getTabAt(2).select();
        run(3000);
        for (int i = 0; i < 2; i++) {
            CartTest.rowButton(find(home.menuFragment.rootView, "Latte"), R.id.iv_add_cart).performClick();
            run(1000);
        }
        assertEquals(2, AppState.cart.length());
        home.cartLayout.performClick();
        run(1000);
        click(home, R.id.btn_pay_now);
        run(2000);
        return home;
    }

    /** The second card, and the first Latte paid with its 25 points. */
    static void payFirstLatteWithPoints(ActivityHome home) {
        View feed = home.currentFragment.getView();
        swipe(feed.findViewById(R.id.swipeStackWrapper), true);
        run(500);
        CartTest.rowButton(find(feed, "Latte"), R.id.linear_redeem).performClick();
        run(300);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void placeOrderPayingOneItemWithPoints() throws Exception {
        CardApi.Card card = backEnd.cardApi.cardsOf(EMAIL).get(1); // the card after the default one
        int points = card.points;
        double credit = card.credit;
        backEnd.orderApi.freeFrom = 9.00; // the back end's fee rules, which the app reads too
        backEnd.orderApi.deliveryFee = 2.00;
        ActivityHome home = checkoutWithTwoLattes();
        assertTrue(screen(home).contains("0/$7.00")); // 2 x 2.50 + 2.00 delivery fee (free from 9.00)
        click(home, R.id.linear_delivery_fee); // the fee rules
        assertTrue(screen(home).contains("$9.00") && screen(home).contains("$2.00"));

        payFirstLatteWithPoints(home);
        assertTrue(screen(home).contains("25/$4.50"));
        click(home, R.id.btn_agree);
        run(3000);
        String shown = screen(home);
        assertTrue(shown, shown.contains("30 min"));
        assertNull(AppState.cart);

        // the back end holds the order, the card paid for it
        List<Map<String, Object>> orders = backEnd.orderApi.ordersOf(EMAIL);
        assertEquals(1, orders.size());
        Map<String, Object> order = orders.get(0);
        assertEquals("4.50", order.get(backEnd.s(148)));
        assertEquals(card.number, order.get(backEnd.s(56)));
        assertEquals("25", order.get(backEnd.s(59)));
        assertEquals(2, ((List<Object>) order.get(backEnd.s(111))).size());
        assertEquals(points - 25, card.points);
        assertEquals(credit - 4.50, card.credit, 0.001);

        // OK opens the bill of the order
        dialog().findViewById(R.id.tv_ok).performClick();
        run(1000);
        assertTrue(home.currentFragment instanceof app.ui.ProductFragment);
    }

    @Test
    public void soldOutItemsAreOfferedForRemoval() throws Exception {
        backEnd.cardApi.cardsOf(EMAIL).get(1).credit = 20.00;
        ActivityHome home = checkoutWithTwoLattes();
        payFirstLatteWithPoints(home);
        assertTrue(screen(home).contains("25/$"));
        int placed = backEnd.orderApi.ordersOf(EMAIL).size();
        backEnd.orderApi.setStock("1", "101", "s101", 1);
        click(home, R.id.btn_agree);
        run(3000);
        String shown = screen(home);
        assertTrue(shown, shown.contains(home.getString(R.string.not_available_item)));
        assertEquals(placed, backEnd.orderApi.ordersOf(EMAIL).size());
        // drop one Latte from the list; OK takes it out of the cart
        CartTest.rowButton(find(dialog().getWindow().getDecorView(), "Latte"), R.id.iv_close).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        run(1000);
        assertEquals(1, AppState.cart.length());
        // the receipt is built anew with no item on points, and no points are counted
        shown = screen(home);
        assertTrue(shown, shown.contains("0/$") && !shown.contains("25/$"));
    }
}
