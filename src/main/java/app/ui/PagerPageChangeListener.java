package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener implements ViewPager.h_2 {
    public final SelectLocationFragment pagerHost;

    public PagerPageChangeListener(SelectLocationFragment fragment) {
        this.pagerHost = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void c(int position) {
        pagerHost.showTab(position);
        AddressFragment2 listFragment = pagerHost.listFragment;
        // Only page 1 marks the list fragment's settings as pending and calls its onResume
        // directly.
        if (listFragment != null && position == 1) {
            listFragment.settingsPending = true;
            listFragment.onResume();
        }
    }
}
