/*
 * Swipe-to-refresh handler for PrizeDetailFragment that shows the spinner, runs
 * PrizeDetailFragment.populate on the owner and then clears the spinner once populate returns.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final PrizeDetailFragment owner;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListener2(PrizeDetailFragment owner, SwipeRefreshLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        PrizeDetailFragment.populate(owner);
        refreshLayout.setRefreshing(false);
    }
}
