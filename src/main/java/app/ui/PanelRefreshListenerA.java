package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PanelRefreshListenerA implements SwipeRefreshLayout.h_2 {
    public final LocationFragment owner;

    public PanelRefreshListenerA(LocationFragment owner) {
        this.owner = owner;
    }

    /**
     * Swipe-to-refresh callback. The reload is posted to the refresh view instead of running
     * inline.
     */
    @Override
    public void a() {
        try {
            owner.swipeRefresh.post(new LocationRefreshTask(owner));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
