package app.ui;

import app.helpers.TextHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityMain;

public class MainErrorListener implements Response.ErrorListener
{
	public final ActivityMain.SettingsListener callback;
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		TextHelper.describeVolleyError(error, "");
		
		// On any error, falls back to the stored offline settings, using the activity and flag
		// held by the callback.
		ActivityMain.loadOfflineSettings(callback.activity, callback.offline);
	}

	public MainErrorListener(ActivityMain.SettingsListener listener) 
	{
		this.callback = listener;
	}
}
