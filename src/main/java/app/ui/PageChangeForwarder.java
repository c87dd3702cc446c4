/*
 * Relays ViewPager page selection to PromotionFragment2.selectTab so the selected tab follows
 * swipes; scroll progress and scroll-state changes are ignored.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PageChangeForwarder implements ViewPager.OnPageChangeListener {

    public final PromotionFragment2 owner;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public PageChangeForwarder(PromotionFragment2 owner) {
        this.owner = owner;
    }
}
