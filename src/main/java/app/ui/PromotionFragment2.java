/*
 * Shows two pages, a promotion list and a prize page, in a CustomViewPager with two text tabs
 * above it. All setup happens in setUserVisibleHint when the fragment becomes visible and the
 * shared AppState.isDirty flag is still false. The flag is then set to true, so later visibility
 * changes skip setup until other code clears it. Tab clicks go through selectTab, which colours
 * both tabs and moves the pager, and page changes go to a PageChangeForwarder built with this
 * fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment2 extends Fragment {
    public CustomViewPager viewPager;
    public TextView promotionTab, prizeTab;
    /**
     * Inflated once in onCreateView and reused; setUserVisibleHint needs it already set.
     */
    public View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns when hidden or when AppState.isDirty is already true, so a second visible call
        // does not rebuild the pager while the flag stays set.
        if (!isVisibleToUser || AppState.isDirty) {
            return;
        }

        try {
            viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
            // A child fragment manager is used because the pages are fragments inside this
            // fragment.
            PromotionPagerAdapter promotionPagerAdapter = new PromotionPagerAdapter(getChildFragmentManager());
            ListFragment promotionFragment = new ListFragment();
            try {
                // The order of adding fixes the positions: the list is page 0 and the prize page
                // is page 1, matching the indices selectTab uses.
                promotionPagerAdapter.fragments.add(promotionFragment);
            } catch (Exception ex) {
                ex.getMessage();
            }
            PrizeFragment prizeFragment = new PrizeFragment();
            try {
                promotionPagerAdapter.fragments.add(prizeFragment);
            } catch (Exception ex) {
                ex.getMessage();
            }
            viewPager.setAdapter(promotionPagerAdapter);
            // A limit of 2 keeps both pages alive as the user switches between them.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new PageChangeForwarder(this));
        } catch (Exception ex) {
            ex.getMessage();
        }

        try {
            promotionTab = (TextView) rootView.findViewById(R.id.tv_promotion);
            prizeTab = (TextView) rootView.findViewById(R.id.tv_prize);
            // Both tabs share one listener, which tells them apart by view id.
            promotionTab.setOnClickListener(tabClickListener);
            prizeTab.setOnClickListener(tabClickListener);
        } catch (Exception ex) {
            ex.getMessage();
        }

        // Opens on the first tab each time setup runs.
        selectTab(0);

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
        // Set last, after the pager and tabs are built.
        AppState.isDirty = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promotion_main, container, false);
        }

        return rootView;
    }

    /**
     * Ids other than the two tabs are ignored.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppUtils.getInstance().addPressEffect(view);
            int id = view.getId();
            switch (id) {
                case R.id.tv_promotion:
                    selectTab(0);
                    break;
                case R.id.tv_prize:
                    selectTab(1);
                    break;
            }
        }
    };

    /**
     * 0 selects the promotion tab and 1 the prize tab; any other value changes nothing.
     */
    public void selectTab(int selection) {
        switch (selection) {
            case 0:
                try {
                    // The selected tab gets brown_black and the other tab brown.
                    promotionTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
                    prizeTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    viewPager.setCurrentItem(0);
                } catch (Exception ex) {
                    ex.getMessage();
                }
                break;
            case 1:
                try {
                    promotionTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    prizeTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
                    viewPager.setCurrentItem(1);
                } catch (Exception ex) {
                    ex.getMessage();
                }
                break;
        }
    }

    /**
     * Serves the pages from a plain list filled by setUserVisibleHint; the page count is the list
     * size.
     */
    public class PromotionPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;

        public PromotionPagerAdapter(FragmentManager manager) {
            super(manager);
            fragments = new ArrayList<Fragment>();
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // An index outside the list is caught and gives null.
                return fragments.get(position);
            } catch (Exception ex) {
                ex.getMessage();
            }

            return null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats every
            // page as changed and rebuilds it.
            return -1;
        }
    }
}
