/*
 * Handles taps on a card confirmation control. When the fragment holds at least one card, it opens
 * a transfer screen for the card at the swipe stack's current position and clears the toolbar
 * title. Otherwise it hands off to the fragment's no-card handling.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class ConfirmClickListener implements android.view.View.OnClickListener {

    public final CardFragment fragment;

    @Override
    public void onClick(View v) {
        try {
            if (fragment.cardList != null && fragment.cardList.length() > 0) {
                fragment.swipeStack.getCurrentPosition(fragment.cardList.length());
                // The index comes from the swipe stack, given the list length, and selects the
                // card's JSON object that is passed into TransferMainFragment together with this
                // fragment.
                final TransferMainFragment nextFragment = TransferMainFragment.newInstance(1,fragment.cardList.getJSONObject(fragment.swipeStack.getCurrentPosition(fragment.cardList.length())),fragment,false);
                ((ActivityHome) fragment.getActivity()).setToolbarTitle("");
                ((ActivityHome) fragment.getActivity()).navigateTo(nextFragment, false);
            } else {
                CardFragment.showNoCardProcess(fragment);
            }
        }catch(Exception e){
            e.getMessage();
        }
    }

    public ConfirmClickListener(CardFragment cardfragment) {
        fragment = cardfragment;
    }
}
