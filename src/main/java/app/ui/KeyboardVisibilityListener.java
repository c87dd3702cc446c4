/*
 * Guesses from layout changes whether the soft keyboard is open, by comparing the height of the
 * whole window's root view with the given view's height. While it looks open, the activity's tab
 * layout is hidden and isLocked is set; once it looks closed, both are restored after 100 ms.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ralnevo.brown.ActivityHome;

import app.helper.AppUtils;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityHome activity;
    public final View rootView;
    private final Handler handler = new Handler();

    public KeyboardVisibilityListener(ActivityHome activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        // A gap of more than 200 dp counts as open; for example a 2000 px root over a 1200 px view
        // gives a gap of 800 px.
        if (heightDiff > AppUtils.getInstance().dpToPx(200)) {
            // Clearing pending callbacks stops a queued restore from showing the tabs again while
            // the keyboard is still up.
            handler.removeCallbacksAndMessages(null);
            activity.isLocked = true;
            activity.tabLayout.setVisibility(View.GONE);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.isLocked = false;
                    activity.tabLayout.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }
}
