/*
 * Keeps ReceiptMainFragment's tabs in step with its ViewPager by selecting the tab whose index
 * matches each newly selected page.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {

    public final ReceiptMainFragment fragment;

    public PagerChangeListener(ReceiptMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Scroll progress is ignored; only a page selection updates the tab.
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
