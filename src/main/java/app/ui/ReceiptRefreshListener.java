/*
 * On pull-to-refresh, records the swipe stack's current position in pendingPosition, then posts
 * LoadDataRunnable to the refresh layout's queue.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ReceiptRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	public final FeedFragment owner;

	public ReceiptRefreshListener( FeedFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// The position is captured only when cards exist, and before the reload is posted;
		// otherwise pendingPosition keeps its old value.
		if (owner.availableCards != null && owner.availableCards.length() > 0)
			owner.pendingPosition = owner.swipeStack.getCurrentPosition( owner.availableCards.length() );
		try {
			owner.swipeRefresh.post( new LoadDataRunnable( owner ) );
		} catch (Exception e) {
			e.getMessage();
		}
	}
}
