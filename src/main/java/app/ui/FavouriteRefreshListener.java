package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Forwards pull-to-refresh events to FavouriteFragment by posting a reload on its refresh view. */
public class FavouriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FavouriteFragment screen;

    public FavouriteRefreshListener(FavouriteFragment fragment) {
        this.screen = fragment;
    }

    /**
     * The reload is posted rather than run here, so it happens on a later turn of the UI message
     * loop. A failure, such as swipeRefresh being null, is swallowed.
     */
    @Override
    public void onRefresh() {
        FavouriteFragment screen = this.screen;
        try {
            screen.swipeRefresh.post(new CartFetchTask(screen));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
