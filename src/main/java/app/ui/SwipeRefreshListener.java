/*
 * Swipe-to-refresh handler for a list fragment that queues a RefreshTask on the fragment's refresh
 * layout.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ListFragment fragment;

    public SwipeRefreshListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            // Posting runs the task later from the layout's message queue instead of inside this
            // callback; exceptions from posting are swallowed.
            fragment.refreshLayout.post(new RefreshTask(fragment));
        } catch (Exception ex) { ex.getMessage(); }
    }
}
