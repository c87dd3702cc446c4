/*
 * On swipe-to-refresh, resets the notification fragment's page index to 0 and clears its loading
 * flag, then posts RefreshRunnable5 to the refresh layout's message queue.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	public final NotificationFragment target;

	public NotificationRefreshListener( NotificationFragment target ) {
		this.target = target;
	}

	@Override
	public void onRefresh() {
		target.pageIndex = 0;
		target.loading = false;
		target.swipeRefresh.post( new RefreshRunnable5( target ) );
	}
}
