/*
 * Opens the card renewal screen for the card on top of the card fragment's swipe stack.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

public class RenewCardClickListener implements View.OnClickListener {
    public final CardFragment fragment;

    public RenewCardClickListener(CardFragment c) { fragment = c; }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.cardList != null && fragment.cardList.length() > 0) {
                // renewOrGetInstance gets the JSON object at the stack position computed against
                // the list length.
                RenewFragment renewFragment = RenewFragment.renewOrGetInstance(fragment.cardList.getJSONObject(fragment.swipeStack.getCurrentPosition(fragment.cardList.length())), fragment, false);
                ((ActivityHome) fragment.getActivity()).setToolbarTitle(fragment.getString(R.string.u_renew_card).toUpperCase());
                ((ActivityHome) fragment.getActivity()).navigateTo(renewFragment, false);
            } else {
                // An empty or null card list runs the no-card handling instead.
                CardFragment.showNoCardProcess(fragment);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
