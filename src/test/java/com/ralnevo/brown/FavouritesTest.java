package com.ralnevo.brown;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import app.helper.AppState;
import app.ui.FavouriteFragment;

/** J23 favourites: the liked items from the drawer, buy again, unlike, pull to refresh. */
public class FavouritesTest extends AppTest {
    @Before
    public void fresh() {
        freshProcess();
    }

    @Test
    public void listBuyAgainUnlikeRefresh() throws Exception {
        backEnd.orderApi.likesOf(EMAIL).add("101");
        backEnd.orderApi.likesOf(EMAIL).add("301");
        ActivityHome home = (ActivityHome) signIn();
        AppState.deliveryAddress = new JSONObject(CheckoutTest.ADDRESS);
        home.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
        run(500);
        home.menuRecycler.findViewHolderForAdapterPosition(2).itemView.performClick(); // "Favourites"
        run(2000);
        assertTrue(home.currentFragment instanceof FavouriteFragment);
        FavouriteFragment favourites = (FavouriteFragment) home.currentFragment;
        assertEquals(2, favourites.items.length());

        // buy again: into the cart after the zone and stock checks
        View latte = find(favourites.rootView, "Latte");
        CartTest.rowButton(latte, R.id.iv_add_cart).performClick();
        run(1500);
        assertEquals(1, AppState.cart.length());
        assertTrue(screen(home).contains(home.getString(R.string.success)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        // unlike: gone from the list and from the back end
        CartTest.rowButton(find(favourites.rootView, "Latte"), R.id.linear_like).performClick();
        run(1000);
        assertEquals(1, favourites.items.length());
        assertFalse(backEnd.orderApi.likesOf(EMAIL).contains("101"));

        // pull to refresh asks the back end again
        backEnd.orderApi.likesOf(EMAIL).add("201");
        pullToRefresh(favourites.swipeRefresh);
        run(1000);
        assertEquals(2, favourites.items.length());
        assertTrue(favourites.items.toString().contains("Green Tea"));
    }
}
