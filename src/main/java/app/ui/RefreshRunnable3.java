/*
 * Turns on the refresh spinner, reloads the cart list from the shared AppState.cart, rebuilds the
 * adapter and shows the empty state when the cart is null or has no items; the spinner is not
 * turned off here.
 */
package app.ui;

import app.helper.AppState;

public class RefreshRunnable3 implements Runnable {
    public final ContentFragment owner;
    public RefreshRunnable3(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(true);
        owner.cartList = AppState.cart;
        owner.setupAdapter();
        owner.showEmptyState(owner.cartList == null || owner.cartList.length() <= 0 );
    }
}
