/*
 * Handles a click on a prize-detail view according to the action code fixed at construction. Code
 * "0" shows progress, stores the fragment's item in AppState.selectedPrize and navigates to a
 * FingerprintUnlockFragment built with 6. Code "1" posts a request carrying the three extras, but
 * only when the network is connected; otherwise it shows a no-network alert. Any other code does
 * nothing.
 */
package app.ui;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;

public class ActionClickListener implements View.OnClickListener
{
	/**
	 * The fragment supplies the context, the activity and the item for both actions.
	 */
	public final PrizeDetailFragment fragment;
	/**
	 * The extras are used only by action "1", where they are passed to PostParamsRequest2.
	 */
	public final String action, extraOne, extraTwo, extraThree;
	
	@Override
	public void onClick(View view) {
		// Switching on a String throws NullPointerException when action is null, so callers must
		// pass a non-null code.
		switch( action ) {
			case "0":
				((ActivityHome)fragment.view.getContext()).showProgress();
				// The prize is placed in shared state before navigating, because the overlay
				// fragment receives only the number 6 and null.
				AppState.selectedPrize = fragment.item;
				FingerprintUnlockFragment loadingOverlay = FingerprintUnlockFragment.getInstance( 6, null );
				((ActivityHome)fragment.getActivity()).navigateTo( loadingOverlay, false );
				break;

			case "1":
				if (AppUtils.getInstance().isNetworkConnected(fragment.getActivity())) {
					try {
						// The endpoint URL is built by joining three entries of AppState.strings.
						String api = AppState.strings[0] + AppState.strings[1] + AppState.strings[101];
						((ActivityHome) fragment.getActivity()).showProgress();
						Request<String> request = new PostParamsRequest2(fragment, 1, api, new SuccessResponseListener(fragment), new FragmentErrorListener3(fragment), extraOne, extraTwo, extraThree);
						// Volley's DefaultRetryPolicy(initialTimeoutMs, maxNumRetries,
						// backoffMultiplier) is given 0 ms, 1 retry and a multiplier of 1.0, so
						// the request is tried at most twice.
						request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
						AppController.getInstance().addToRequestQueue(request, "");
					} catch (Exception ex) {
						ex.getMessage();
					}
				} else
					AppUtils.getInstance().showAlert(fragment.view.getContext(), fragment.getString(R.string.no_network));
				break;

		}
	}
	
	public ActionClickListener( PrizeDetailFragment fragment, String action, String extraOne, String extraTwo, String extraThree ) {
		this.fragment = fragment;
		this.action = action;
		this.extraOne = extraOne;
		this.extraTwo = extraTwo;
		this.extraThree = extraThree;
	}
}
