/*
 * Handles a swipe-to-refresh on one filter page. It clears the page's search box and then posts a
 * CachedRequestTask for that page to the refresh layout.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ClearFieldRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FilterPagerAdapter owner;
    public final FilterPagerAdapter.PageHolder holder;
    public final int position;

    public ClearFieldRefreshListener(FilterPagerAdapter owner, FilterPagerAdapter.PageHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        if (holder.searchInput != null) {
            // The watcher is detached while the text is cleared, so the empty text does not
            // trigger it, and is reattached for later typing.
            holder.searchInput.removeTextChangedListener(holder.searchWatcher);
            holder.searchInput.setText("");
            holder.searchInput.addTextChangedListener(holder.searchWatcher);
        }

        try {
            holder.refreshLayout.post(new CachedRequestTask(owner, holder, true, position));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
