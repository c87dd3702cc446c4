/*
 * Passes a swipe-to-refresh gesture to the InstructionFragment by posting a RefreshRunnable on its
 * refreshLayout, so the work runs on a later pass of the UI thread.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    public final InstructionFragment refreshHost;

    public SwipeRefreshListener2(InstructionFragment host) {
        this.refreshHost = host;
    }

    @Override
    public void onRefresh() {
        refreshHost.refreshLayout.post(new RefreshRunnable(refreshHost));
    }

}
