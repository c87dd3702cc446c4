/*
 * A click handler that creates a new ContentFragment and navigates to it through the owner's host
 * activity. That host must be an ActivityHome, or the cast throws.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class OpenNewClickListener implements View.OnClickListener {
    public final FeedFragment owner;

    public OpenNewClickListener(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ContentFragment feedsItemFragment = new ContentFragment();
        ((ActivityHome) owner.getActivity()).navigateTo(feedsItemFragment, false);
    }
}
