/*
 * Hosts a two-page pager, a bill page and a map-tracking page, both fed the same JSON object,
 * under two text tabs. create either builds a new fragment and stores it in the static instance,
 * or, when isFromCache is true, returns the stored one. onCreateView inflates the layout once and
 * keeps it in rootView. onActivityCreated then fills the adapter, wires swipes and tab clicks, and
 * selects the first tab, so it relies on rootView already existing. selectTab keeps the tab
 * colours and the pager page in step.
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

import app.helper.AppUtils;
import app.helper.FontManager;

import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductFragment extends Fragment {

    public View rootView;
    public CustomViewPager viewPager;
    public TextView billTab, trackingTab;
    public JSONObject dataSource;
    /**
     * Shared by every create call and null until a call with isFromCache false, so create(data,
     * true) made before any such call returns null.
     */
    public static ProductFragment instance = null;

    public static ProductFragment create(JSONObject dataSource, boolean isFromCache) {
        if(!isFromCache) {
            instance = new ProductFragment();
            instance.dataSource = dataSource;
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the view only once and reuse it afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bill_main, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            viewPager = rootView.findViewById(R.id.view_pager);

            TabPagerAdapter tabsAdapter = new TabPagerAdapter(getChildFragmentManager());
            BillFragment billFragment = new BillFragment();
            billFragment.result = this.dataSource;
            try {
                // Insertion order fixes the page indices: bill is 0 and tracking is 1, the same
                // numbers that selectTab and the tab clicks use.
                tabsAdapter.fragments.add(billFragment);
            } catch (Exception e) {
                e.getMessage();
            }
            MapTrackingFragment mapTrackingFragment = new MapTrackingFragment();
            mapTrackingFragment.orderData = this.dataSource;
            // Gives the tracking page a reference back to this fragment.
            mapTrackingFragment.pagerHost = this;
            try {
                tabsAdapter.fragments.add(mapTrackingFragment);
            } catch (Exception e) {
                e.getMessage();
            }
            viewPager.setAdapter(tabsAdapter);
            // With only two pages, a limit of 2 keeps both page fragments alive while the other
            // page is shown.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            billTab = rootView.findViewById(R.id.tv_bill);
            trackingTab = rootView.findViewById(R.id.tv_map_tracking);
            billTab.setOnClickListener(tabClickListener);
            trackingTab.setOnClickListener(tabClickListener);
        } catch (Exception e) {
            e.getMessage();
        }
        // Runs after the tabs are wired. If the views above were not found, selectTab's own catch
        // absorbs the failure.
        selectTab(0);
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.getInstance().addPressEffect(v);
            // Clicks from any other view id match no case and change nothing.
            switch (v.getId()) {
                case R.id.tv_bill:
                    selectTab(0);
                    break;
                case R.id.tv_map_tracking:
                    selectTab(1);
                    break;
            }
        }
    };

    /**
     * Colours the chosen tab brown_black and the other tab brown, then moves the pager to match;
     * positions other than 0 and 1 change nothing.
     */
    public final void selectTab(int position) {
        switch (position) {
            case 0:
                try {
                    billTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
                    trackingTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    viewPager.setCurrentItem(0);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            case 1:
                try {
                    billTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    trackingTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
                    viewPager.setCurrentItem(1);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_UNCHANGED, so a notifyDataSetChanged call leaves the
            // existing page fragments in place.
            return -1;
        }

        @Override
        public int getCount() {
            // Follows the list, so the count is 2 once onActivityCreated has added both pages.
            return fragments.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Only a NullPointerException from the base commit is swallowed; other exceptions
            // still propagate.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointer) {
                // Ignored on purpose
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to size-1 makes get throw, and the catch turns that into a null
            // return.
            try {
                return fragments.get(position);
            } catch (Exception e) {
                e.getMessage();
            } return null;
        }
    }

}
