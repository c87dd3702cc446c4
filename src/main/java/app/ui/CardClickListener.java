/*
 * Opens the transfer screen for the card currently shown on top of the card fragment's swipe
 * stack.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class CardClickListener implements View.OnClickListener {
    public final CardFragment fragment;

    public CardClickListener(CardFragment c) {
        fragment = c;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.cardList != null && fragment.cardList.length() > 0) {
                // The stack position is computed against the list length, and that card's JSON
                // object seeds the transfer fragment.
                TransferMainFragment transferFragment = TransferMainFragment.newInstance(0, fragment.cardList.getJSONObject(fragment.swipeStack.getCurrentPosition(fragment.cardList.length())), fragment, false);
                ((ActivityHome) fragment.getActivity()).setToolbarTitle("");
                ((ActivityHome) fragment.getActivity()).navigateTo(transferFragment, false);
            } else {
                // With a null or empty card list, the fragment's no-card handling runs instead.
                CardFragment.showNoCardProcess(fragment);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
