// Stand-in for com.zanlabs infiniteviewpager's InfiniteViewPager (no registry here serves the library),
// with only the members the app uses. With an InfinitePagerAdapter it starts in the middle of the
// repeated pages, so it wraps round at both ends; setCurrentItem takes and listeners get real positions.
package com.zanlabs.widget.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            int count = ((InfinitePagerAdapter) adapter).getItemCount();
            if (count > 1) {
                super.setCurrentItem(count * (InfinitePagerAdapter.LOOPS / 2), false);
            }
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(nearestItem(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(nearestItem(item), smoothScroll);
    }

    /** The repeated page nearest to the current one whose real position is item. */
    private int nearestItem(int item) {
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
            int count = adapter.getItemCount();
            if (count > 1) {
                int current = getCurrentItem();
                int distance = ((item - adapter.getRealPosition(current)) % count + count) % count;
                if (distance > count / 2) {
                    distance -= count;
                }
                return current + distance;
            }
        }
        return item;
    }

    @Override
    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private int realPosition(int position) {
        return getAdapter() instanceof InfinitePagerAdapter
                ? ((InfinitePagerAdapter) getAdapter()).getRealPosition(position) : position;
    }
}
