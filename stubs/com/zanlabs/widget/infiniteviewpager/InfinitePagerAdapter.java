// Stand-in for com.zanlabs infiniteviewpager's InfinitePagerAdapter (no registry here serves the library),
// with only the members the app uses. It repeats its getItemCount() pages many times over, so that an
// InfiniteViewPager can go on past either end, and builds each page from its real position.
package com.zanlabs.widget.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    static final int LOOPS = 1000;

    /** Number of real pages. */
    public abstract int getItemCount();

    /** Builds the page for a real position (0 .. getItemCount() - 1) inside container. */
    public abstract View getView(int position, ViewGroup container);

    @Override
    public int getCount() {
        int count = getItemCount();
        return count > 1 ? count * LOOPS : count;
    }

    public int getRealPosition(int position) {
        int count = getItemCount();
        return count > 0 ? position % count : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getView(getRealPosition(position), container);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
