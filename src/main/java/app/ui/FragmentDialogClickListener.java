/*
 * Dialog button handler that replaces the home activity's content with a new BaseFragment and
 * turns back navigation off, whichever button was pressed; the activity is reached through the
 * wrapped LoginResponseListener's fragment.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginResponseListener fragment;

    public FragmentDialogClickListener(LoginResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityHome home = (ActivityHome) fragment.fragment.getActivity();

        // Exceptions thrown while switching fragments are swallowed, so the dialog closes without
        // feedback.
        try {
            BaseFragment baseFragment = new BaseFragment();
            home.showFragment(baseFragment);
            home.setBackNavigation(false);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
