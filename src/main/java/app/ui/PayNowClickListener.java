package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

/**
 * The cart's pay-now button: opens the checkout, whose receipt page (FeedFragment) places the
 * order with the cart and the saved delivery location.
 */
public class PayNowClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public PayNowClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // A fresh checkout each time, starting on its receipt tab (index 0).
            ReceiptMainFragment checkout = new ReceiptMainFragment();
            checkout.selectedTab = 0;
            ((ActivityHome) fragment.getActivity()).navigateTo(checkout, false);
            ((ActivityHome) fragment.getActivity()).setCartVisible(false);
            ((ActivityHome) fragment.getActivity()).setToolbarTitle("");
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
