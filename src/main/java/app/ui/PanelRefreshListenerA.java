/*
 * Pull-to-refresh handler for NearbyFragment: it queues a LocationRefreshTask on the swipe
 * layout's message queue, so the refresh runs on the UI thread after the current gesture.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PanelRefreshListenerA implements SwipeRefreshLayout.OnRefreshListener {
    public final NearbyFragment owner;

    public PanelRefreshListenerA(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        try {
            // View.post defers the task instead of running it inside the refresh callback; a
            // failure here, such as a null swipeRefresh, is swallowed.
            owner.swipeRefresh.post(new LocationRefreshTask(owner));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
