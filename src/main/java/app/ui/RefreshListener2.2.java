package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Forwards pull-to-refresh events to QrCodeFragment.
public class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final QrCodeFragment owner;

    public RefreshListener2(QrCodeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        // Called directly inside the refresh callback rather than posted, so loadQrData runs
        // synchronously on the UI thread.
        owner.loadQrData();
    }
}
