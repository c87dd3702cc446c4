package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;

public class HomeErrorListener implements Response.ErrorListener
{
	public final FeedFragment fragment;

	@Override
	public void onErrorResponse(VolleyError error)
	{
		String errMsg = error+"";
		
		// Every Volley error received while the fragment is attached shows the same connection
		// alert and then hides the progress indicator.
		if (!fragment.isAdded()) return;
		AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.cannot_connect));
		
		((ActivityHome) fragment.getActivity()).hideProgress();
	}

	public HomeErrorListener(FeedFragment fragment) {
		this.fragment = fragment;
	}
}
