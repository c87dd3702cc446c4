/*
 * Resends a code request when a retry view is clicked. If the device is offline it shows a
 * no-network alert instead. Replies go to SendCodeResponseListener and failures go to
 * ConnectErrorListener, both built for the same FormFragment.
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

public class RetryClickListener implements View.OnClickListener
{
	public final FormFragment fragment;

	@Override
	public void onClick(View view)
	{
		if (AppUtils.getInstance().isNetworkConnected(fragment.getActivity()))
		{
			try
			{
				// The URL is three AppState.strings entries joined together, the same way the
				// other requests build theirs.
				String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[16];
				((ActivityHome) fragment.getActivity()).showProgress();
				Request<String> request = new ParamsStringRequest(fragment, Request.Method.POST, url, new SendCodeResponseListener(fragment), new ConnectErrorListener(fragment));
				// Sets a 0 ms initial timeout, at most one retry and a backoff multiplier of 1, so
				// a retry keeps the same timeout.
				request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
				AppController.getInstance().addToRequestQueue(request, "");
			}
			catch (Exception e)
			{
				e.getMessage();
			}
		}
		else
		{
			AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.no_network));
		}
	}

	public RetryClickListener(FormFragment fragment) {
		this.fragment = fragment;
	}
}
