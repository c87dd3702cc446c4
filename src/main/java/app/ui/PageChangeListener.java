package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Only c acts, passing the page position to owner.selectTab, and the other two callbacks do
 * nothing.
 */
public class PageChangeListener implements ViewPager.h_2 {
    public final BillFragment2 owner;

    public PageChangeListener(BillFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    // switches the tab to the given page
    @Override
    public void c(int position) {
        owner.selectTab(position);
    }

    @Override
    public void b(int value) {
    }
}
