package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class MenuClickListener implements View.OnClickListener
{
	public final MenuFragment fragment;

	@Override
	public void onClick(View view)
	{
		// Each click builds a new CartFragment rather than reusing one.
		CartFragment c = new CartFragment();
    	((ActivityHome) fragment.getActivity()).navigateTo(c, false);
	}

	public MenuClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}
}
