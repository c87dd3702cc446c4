/*
 * Shows a FeedFragment and an AddressFragment as two tabs in a CustomViewPager with swiping turned
 * off, so pages change through the tab labels. onCreateView inflates the layout once into
 * rootView. onActivityCreated builds the pager, wires the tab labels, adds a PagerChangeListener
 * and opens selectedTab. selectTab recolours the labels and moves the pager.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppUtils;
import app.helper.FontManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public class ReceiptMainFragment extends Fragment {
    /**
     * Tab opened by onActivityCreated: 0 is the feed page and 1 the address page.
     */
    public int selectedTab = 0;
    public View rootView;

    public TextView receiptTab, addressTab;
    public CustomViewPager viewPager;

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.getInstance().addPressEffect(v);
            // Maps each tab label's view id to its page index; any other id does nothing.
            switch (v.getId()) {
                case R.id.tv_receipt:
                    selectTab(0);
                    break;
                case R.id.tv_address:
                    selectTab(1);
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) { // App View Initialization
        super.onActivityCreated(savedInstanceState);
        try {
            viewPager = rootView.findViewById(R.id.view_pager);
            viewPager.setPagingEnabled(false);
            ReceiptPagerAdapter adapter = new ReceiptPagerAdapter(getChildFragmentManager());
            Fragment fragment;
            fragment = new FeedFragment();
            try{
                adapter.fragments.add(fragment);
            }catch (Exception ex){
                ex.getMessage();
            }

            fragment = new AddressFragment();
            try{
                adapter.fragments.add(fragment);
            }catch (Exception ex){
                ex.getMessage();
            }
            // Pages are added in tab order before setAdapter: feed at index 0 and address at index
            // 1, matching the cases in selectTab.
            viewPager.setAdapter(adapter);
            // With only two pages, a limit of 2 keeps both alive, so switching tabs never
            // re-creates either one.
            viewPager.setOffscreenPageLimit(2);
            // page change listener
            viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        } catch (Exception ex) {
            ex.getMessage();
        }
        try {
            receiptTab = rootView.findViewById(R.id.tv_receipt);
            addressTab = rootView.findViewById(R.id.tv_address);
            receiptTab.setOnClickListener(tabClickListener);
            addressTab.setOnClickListener(tabClickListener);
        }catch (Exception ex){
            ex.getMessage();
        }
        // Runs after both try blocks, so it is reached even if finding views failed; any null
        // access then stays inside selectTab's own catch.
        selectTab(selectedTab);

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Colours the chosen label brown_black and the other brown, then shows the matching page;
     * positions other than 0 and 1 change nothing.
     */
    public final void selectTab(int position) {
        switch (position){
            case 0:
                try{
                    receiptTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
                    addressTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    viewPager.setCurrentItem(0);
                }catch (Exception ex){
                    ex.getMessage();
                }
                break;
            case 1:
                try{
                    receiptTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    addressTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
                    viewPager.setCurrentItem(1);
                }catch (Exception ex){
                    ex.getMessage();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when rootView is null keeps the same view tree whenever the fragment's
        // view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_receipt_main, container, false);
        }
        return rootView;
    }

    public class ReceiptPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public ReceiptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // fragment at the given page
        @Override
        public Fragment getItem(int position) {
            try{
                // A position outside the list is caught here and null is returned.
                return fragments.get(position);
            }catch (Exception ex){
                ex.getMessage();
            }
            return null;
        }

        // position of a page object
        @Override
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_UNCHANGED, which tells the pager that pages never move,
            // so notifyDataSetChanged does not re-create them.
            return -1;
        }

        // page count
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
