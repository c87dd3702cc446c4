/*
 * Swipe-to-refresh handler that runs PrizeDetailFragment.populate again.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshActionListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PrizeDetailFragment owner;
    public final SwipeRefreshLayout layout;

    public RefreshActionListener(PrizeDetailFragment owner, SwipeRefreshLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off as soon as populate returns, so it covers only the part of
        // populate that runs synchronously.
        layout.setRefreshing(true);
        PrizeDetailFragment.populate(owner);
        layout.setRefreshing(false);
    }
}
