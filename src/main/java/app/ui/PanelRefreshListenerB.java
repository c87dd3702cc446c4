/*
 * Pull-to-refresh handler for TransactionFragment: it posts a ContentLoader onto the swipe
 * layout's queue, so loading runs on the UI thread after the gesture is handled.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PanelRefreshListenerB implements SwipeRefreshLayout.OnRefreshListener{
    public final TransactionFragment owner;
    public PanelRefreshListenerB(TransactionFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onRefresh() {
        try {
            // Posting keeps the loader out of the refresh callback itself; any exception is
            // swallowed and the refresh is ignored.
            owner.swipeRefresh.post(new ContentLoader(owner));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
