/*
 * Reveals the row view at position in the adapter's animatedViews and slides it in, and clears
 * isAnimating when position is the last index of items; any exception, such as a missing entry, is
 * ignored.
 */
package com.ralnevo.brown;

import android.view.View;
import android.view.animation.AnimationUtils;

final class HomeMenuAnimator implements Runnable {

    final HomeMenuAdapter adapter;
    final int position;

    HomeMenuAnimator(HomeMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            adapter.animatedViews.get(position).setVisibility(View.VISIBLE);
            adapter.animatedViews.get(position).startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.slide_from_left));

            if(position == adapter.items.size() - 1)
                adapter.isAnimating = false;
        }
        catch(Exception e) {}
    }
}
