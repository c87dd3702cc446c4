/*
 * Toggles an AddressFragment2 map between its normal and full-screen layouts by animating three
 * views at once. screen.initialized records the current mode and flips on each click. When it is
 * false, the map container and the top and bottom layouts get animations that end at mainHeight
 * and 0, and the icon shows the exit image. When it is true, the reverse animations restore
 * screenHeight, headerHeight and footerHeight. All heights are read from the fragment at click
 * time.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.helper.ResizeAnimation;

import com.ralnevo.brown.R;

public class FullScreenToggleListener implements View.OnClickListener {
    public final AddressFragment2 screen;
    public final ImageView toggleIcon;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;

    public FullScreenToggleListener(AddressFragment2 fragment, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.screen = fragment;
        this.toggleIcon = imageView;
        this.topLayout = linearLayout;
        this.bottomLayout = linearLayout2;
    }

    @Override
    public void onClick(View v) {
      ResizeAnimation r,t,b;
        if (!screen.initialized) {
            toggleIcon.setImageResource(R.drawable.exit_full_screen_circle);
             r = new ResizeAnimation(screen.mapContainer, screen.mapHeight, screen.screenHeight, screen.mapHeight, screen.mainHeight);
          t = new ResizeAnimation(topLayout, screen.mapHeight, screen.headerHeight, screen.mapHeight, 0.0f);
          b = new ResizeAnimation(this.bottomLayout, screen.mapHeight, screen.footerHeight, screen.mapHeight, 0.0f);
        } else {
            toggleIcon.setImageResource(R.drawable.full_screen_circle);
             r = new ResizeAnimation(screen.mapContainer, screen.mapHeight, screen.mainHeight, screen.mapHeight, screen.screenHeight);
             t = new ResizeAnimation(topLayout, screen.mapHeight, 0.0f, screen.mapHeight, screen.headerHeight);
             b = new ResizeAnimation(this.bottomLayout, screen.mapHeight, 0.0f, screen.mapHeight, screen.footerHeight);

        }
        screen.mapContainer.startAnimation(r);
        topLayout.startAnimation(t);
        bottomLayout.startAnimation(b);
        // Flipped only after the animations start, so the next click builds the opposite set of
        // animations.
        screen.initialized = !screen.initialized;
    }
}
