/*
 * Makes one item view visible and plays the slide-from-left animation on it; when the index is the
 * last position in owner.items it sets isLoaded to false. Any exception, such as an index past the
 * end of itemViews, is caught and ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralnevo.brown.R;

public class SlideInRunnable implements Runnable {
    public final HomeItemAdapter owner;
    public final int index;
    public SlideInRunnable(HomeItemAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            owner.itemViews.get(index).setVisibility(View.VISIBLE);
            owner.itemViews.get(index).startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.slide_from_left));

            // last item shown
            if (index == owner.items.size() - 1) {
                owner.isLoaded = false; // clear is loaded flag
            }
        } catch (Exception ex) {
        }
    }
}
