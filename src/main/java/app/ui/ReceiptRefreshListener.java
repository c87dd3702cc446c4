package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ReceiptRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	public final ReceiptFragment owner;

	public ReceiptRefreshListener( ReceiptFragment owner ) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// With no cards, pendingPosition keeps its value. Otherwise it is recomputed from the card
		// count before reloading.
		if (owner.availableCards != null && owner.availableCards.b() > 0)
			owner.pendingPosition = owner.swipeStack.b( owner.availableCards.b() );
		try {
			owner.swipeRefresh.post( new LoadDataRunnable( owner ) );
		} catch (Exception e) {
			e.getMessage();
		}
	}
}
