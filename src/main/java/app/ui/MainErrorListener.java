/*
 * Handles a failed Volley request by passing the error to TextHelper and then loading the settings
 * ActivityMain keeps for offline use.
 */
package app.ui;

import app.helpers.TextHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnevo.brown.ActivityMain;

public class MainErrorListener implements Response.ErrorListener
{
	public final ActivityMain activity;
	/**
	 * Set at construction and passed unchanged to loadOfflineSettings.
	 */
	public final boolean offline;
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		TextHelper.describeVolleyError(error, "");
		
		ActivityMain.loadOfflineSettings(activity, offline);
	}

	public MainErrorListener(ActivityMain activity, boolean offline) 
	{
		this.activity = activity;
		this.offline = offline;
	}
}
