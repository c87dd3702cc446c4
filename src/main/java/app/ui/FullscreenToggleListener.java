/*
 * Switches the map screen between normal and full-screen layouts by running two ResizeAnimations
 * at the same time, one on the host's map layout and one on the main layout. host.initialized is
 * the toggle flag: false means the next click enters full screen. The two branches swap the start
 * and end values so that each click reverses the previous one.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnevo.brown.R;

import app.helper.ResizeAnimation;

public class FullscreenToggleListener implements View.OnClickListener {

    public final ImageView fullscreenIcon;
    public final MapTrackingFragment host;
    public final LinearLayout mainLayout;
    public final RelativeLayout headerLayout;

    public FullscreenToggleListener(MapTrackingFragment host, ImageView fullscreenIcon, LinearLayout mainLayout, RelativeLayout headerLayout) {
        this.host = host;
        this.fullscreenIcon = fullscreenIcon;
        this.mainLayout = mainLayout;
        this.headerLayout = headerLayout;
    }

    @Override
    public void onClick(View v) {
        Animation anim;
        Animation loadingAnim;
        // The icon shows the action the next click will perform, so entering full screen shows the
        // exit icon.
        if (!host.initialized) {
            fullscreenIcon.setImageResource(R.drawable.exit_full_screen_circle);
            anim = new ResizeAnimation(host.mapLayout, host.mapHeightOffset, host.mapHeight, host.mapHeightOffset, host.stepIndex);
            loadingAnim = new ResizeAnimation(mainLayout, host.mapHeightOffset, host.stepTotal, host.mapHeightOffset, 0);
        } else {
            fullscreenIcon.setImageResource(R.drawable.full_screen_circle);
            anim = new ResizeAnimation(host.mapLayout, host.mapHeightOffset, host.stepIndex, host.mapHeightOffset, host.mapHeight);
            loadingAnim = new ResizeAnimation(mainLayout, host.mapHeightOffset, 0, host.mapHeightOffset, host.stepTotal);
        }
        host.mapLayout.startAnimation(anim);
        mainLayout.startAnimation(loadingAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The header is hidden as soon as the map starts growing.
                if (!host.initialized)
                    headerLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The header reappears only after the map has shrunk back.
                if (host.initialized)
                    headerLayout.setVisibility(View.VISIBLE);
                // The flag flips only when the animation ends, so a click during the animation
                // still sees the old state.
                host.initialized = !host.initialized;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
