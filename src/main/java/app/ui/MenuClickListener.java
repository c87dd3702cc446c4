/*
 * Handles a click by asking the hosting ActivityHome to show a new ContentFragment.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class MenuClickListener implements View.OnClickListener
{
	public final AddressFragment fragment;

	@Override
	public void onClick(View view)
	{
		// The cast requires the fragment to be attached to an ActivityHome.
		ContentFragment c = new ContentFragment();
    	((ActivityHome) fragment.getActivity()).navigateTo(c, false);
	}

	public MenuClickListener(AddressFragment fragment) {
		this.fragment = fragment;
	}
}
