package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Forwards pull-to-refresh events to PrizeFragment by posting a fetch on its refresh view. */
public class PrizeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PrizeFragment presenter;

    public PrizeRefreshListener(PrizeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        // Nothing is caught here, unlike the other forwarders, so presenter.swipeRefresh must be
        // set before any refresh event arrives.
        presenter.swipeRefresh.post(new OrderFetchTask(presenter));
    }
}
