/*
 * Handles the card screen's action tap. With no cards, CardFragment.showNoCardProcess is called.
 * Otherwise the card at the swipe stack's current position is stored in AppState.selectedCard,
 * progress is shown, and the activity navigates to a FingerprintUnlockFragment created with 5 and
 * this fragment.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

import app.helper.AppState;

public class PendingActionClickListener implements View.OnClickListener {
    public final CardFragment fragment;

    public PendingActionClickListener(CardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // A null list and an empty list are both treated as having no cards.
            if (fragment.cardList == null || fragment.cardList.length() <= 0) {
                CardFragment.showNoCardProcess(fragment);
                return;
            }
            int selectedPos = fragment.swipeStack.getCurrentPosition(fragment.cardList.length());
            AppState.selectedCard = fragment.cardList.getJSONObject(selectedPos);
            ((ActivityHome) fragment.rootView.getContext()).showProgress();
            FingerprintUnlockFragment nextFragment = FingerprintUnlockFragment.getInstance(5, fragment);
            ((ActivityHome) fragment.getActivity()).navigateTo(nextFragment, false);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
