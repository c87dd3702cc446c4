package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the payments list reloads the receipts.
 */
public class PaymentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PaymentFragment fragment;

    public PaymentRefreshListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // loadPayments posts the request to the refresh view itself.
        fragment.loadPayments();
    }
}
