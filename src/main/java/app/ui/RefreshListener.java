/*
 * Handles swipe-to-refresh for OthersPageFragment: shows the spinner, rebinds the header through
 * bindHeader, then clears the spinner.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OthersPageFragment owner;

    public RefreshListener(OthersPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.swipeRefresh.setRefreshing(true);
        OthersPageFragment.bindHeader(owner);
        owner.swipeRefresh.setRefreshing(false);
    }
}
