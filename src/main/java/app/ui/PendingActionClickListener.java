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
        // Any exception ends the click without a message.
        try {
            // With no cards there is nothing to pick, so only the no-card message is shown.
            if (fragment.cardList == null || fragment.cardList.b() <= 0) {
                CardFragment.showNoCardProcessMessage(fragment);
                return;
            }
            int selectedPos = fragment.swipeStack.b(fragment.cardList.b());
            // The chosen card is stored in AppState before the unlock fragment is opened.
            AppState.selectedCard = fragment.cardList.a(selectedPos);
            ((ActivityHome) fragment.rootView.getContext()).showProgress();
            FingerprintUnlockFragment nextFragment = FingerprintUnlockFragment.newInstance(5, fragment);
            ((ActivityHome) fragment.getActivity()).navigateTo(nextFragment, false);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
