/*
 * On click, turns off back navigation in the home activity and shows a new LocationFragment
 * created with (true, null, null, 0, false).
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class HomeClickListener implements View.OnClickListener
{
	public final ActivityHome activity;

	@Override
	public void onClick( View v ) {
		activity.setBackNavigation( false );
		LocationFragment detailFragment = LocationFragment.newInstance( true, null, null, 0, false );
		activity.showFragment( detailFragment );
	}

	public HomeClickListener( ActivityHome activity ) {
		this.activity = activity;
	}
}
