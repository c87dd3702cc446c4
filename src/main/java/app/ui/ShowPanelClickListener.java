/*
 * Click handler that opens ChangePasswordFragment through ActivityHome.navigateTo with false as
 * the second argument, then turns back navigation on.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

public class ShowPanelClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public ShowPanelClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
        ((ActivityHome) fragment.getActivity()).navigateTo(changePasswordFragment, false);
        ((ActivityHome) fragment.getActivity()).setBackNavigation(true);
    }
}
