/*
 * Swipe-to-refresh listener for ContentFragment that posts RefreshRunnable3 to the fragment's
 * swipeRefresh view rather than loading inline; an exception while posting is caught and ignored.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {

    public final ContentFragment host;

    @Override
    public void onRefresh() {
        try {
            host.swipeRefresh.post(new RefreshRunnable3(host));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public RefreshForwarder(ContentFragment host) {
        this.host = host;
    }
}
