/*
 * Keeps SelectLocationFragment's tab display in step with the pager. When page 1 is selected, it
 * also marks the list fragment's settings as pending and calls that fragment's onResume directly
 * so it reloads; when no list fragment exists, only the tab is switched.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SelectLocationFragment pagerHost;

    public PagerPageChangeListener(SelectLocationFragment fragment) {
        this.pagerHost = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        pagerHost.showTab(position);
        AddressFragment2 listFragment = pagerHost.listFragment;
        if (listFragment != null && position == 1) {
            listFragment.settingsPending = true;
            listFragment.onResume();
        }
    }
}
