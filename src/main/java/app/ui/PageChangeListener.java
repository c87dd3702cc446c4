package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Only onPageSelected acts, passing the page position to owner.selectTab, and the other two callbacks do
 * nothing.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProductFragment owner;

    public PageChangeListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // switches the tab to the given page
    @Override
    public void onPageSelected(int position) {
        owner.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }
}
