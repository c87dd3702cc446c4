/*
 * Dialog button handler, reached through a PasswordChangeListener, that takes the host
 * ActivityHome from that listener's fragment, shows a new BaseFragment and turns back navigation
 * off.
 */
package app.ui;

import android.content.DialogInterface;

import com.ralnevo.brown.ActivityHome;

public class DialogOkListener implements DialogInterface.OnClickListener {
    public final PasswordChangeListener owner;

    public DialogOkListener(PasswordChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast sits outside the try, so an activity that is not an ActivityHome throws here; a
        // null activity fails inside the try instead.
        ActivityHome activityHome = (ActivityHome) owner.fragment.getActivity();
        try{
            activityHome.showFragment(new BaseFragment());
            activityHome.setBackNavigation(false);
        }catch (Exception ex){
            ex.getMessage();
        }
    }
}
