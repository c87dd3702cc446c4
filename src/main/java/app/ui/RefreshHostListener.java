/*
 * On swipe-to-refresh, stores the card stack's current position in the host when cards are loaded,
 * then always asks the host to fetch cards again.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshHostListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CardFragment host;

    public RefreshHostListener(CardFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        if (host.cardList != null && host.cardList.length() > 0) {
            host.pendingPosition = host.swipeStack.getCurrentPosition(host.cardList.length());
            String list = "" + host.cardList;
            int pendingPosition = host.pendingPosition;
        }

        host.fetchCards();
    }
}
