/*
 * Each pull-to-refresh gesture calls the owning fragment's loadQrData directly; the listener holds
 * no state beyond that fragment reference.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Forwards pull-to-refresh events to QrCodeFragment.
public class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QrCodeFragment owner;

    public ReloadRefreshListener(QrCodeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.loadQrData();
    }
}
