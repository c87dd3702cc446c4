/*
 * Starts a refresh of the others screen when the user pulls to refresh.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener4 implements SwipeRefreshLayout.OnRefreshListener {

    public final OthersFragment fragment;

    @Override
    public void onRefresh() {
        try {
            // Posting to the layout's queue runs the refresh runnable later on the UI thread,
            // after the current gesture callback returns.
            fragment.swipeLayout.post(new OthersRefreshRunnable(fragment));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public RefreshListener4(OthersFragment othersfragment) {
        fragment = othersfragment;
    }
}
