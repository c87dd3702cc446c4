package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the transfer screen's tabs in step with its pager. Only page selection is handled; the
 * scroll callbacks are left empty.
 */
public class TransferPageListener implements ViewPager.OnPageChangeListener {

    public final TransferMainFragment fragment;

    public TransferPageListener(TransferMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
