/*
 * Handles the withdraw tap on the feed screen. It clears the pending redeem ids and requires a
 * network connection. It then checks that the card under the swipe stack covers the fragment's
 * subTotal and points. If it does, it calls makeCardRequest with the customer id and token when
 * AppState.zone is unset, and otherwise checks the zone's value before verifying.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.R;

import org.json.JSONObject;

import app.helper.AppState;
import app.helper.AppUtils;

public class WithdrawClickListener implements View.OnClickListener {
    public final FeedFragment fragment;

    public WithdrawClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The ids are cleared before any check, so even a rejected tap leaves redeemIds empty.
            fragment.redeemIds.clear();
            if (!AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.no_network));
                return;
            }
            JSONObject selectedCard = fragment.availableCards.getJSONObject(fragment.swipeStack.getCurrentPosition(fragment.availableCards.length()));
            // Both values are stored as strings; a parse failure is caught below and ends the tap
            // silently.
            double balance = Double.parseDouble(selectedCard.getString(AppState.strings[60]));
            int cardPoints = Integer.parseInt(selectedCard.getString(AppState.strings[59]));
            // Both limits are inclusive, e.g. a balance of 50.0 against a subTotal of 50 passes.
            if (balance >= fragment.subTotal && cardPoints >= fragment.points) {
                if (AppState.zone == null) {
                    FeedFragment.makeCardRequest(fragment, fragment.customerId, fragment.customerToken);
                } else {
                    String redeemable = AppState.zone.opt(AppState.strings[4]) + "";
                    // Only the text "0" blocks the request; a missing key reads as "null", which
                    // is not "0", so it is passed on to makeVerifyRequest.
                    if (!redeemable.equals("0")) {
                        FeedFragment.makeVerifyRequest(fragment, redeemable);
                    } else {
                        AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.out_of_zone));
                    }
                }
            } else {
                AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.out_of_balance));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
