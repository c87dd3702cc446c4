/*
 * Shows a TransferFragment and a TransactionFragment as two tabs of a CustomViewPager with swiping
 * turned off. newInstance writes the tab, transaction data and CardFragment callback into static
 * fields only when fresh is false, so a fresh call reuses the values of the last non-fresh call.
 * onActivityCreated reads those statics to build both pages and open tabPosition. onCreateView
 * inflates the layout once into rootView, and selectTab recolours the two tab labels and moves the
 * pager.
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
import org.json.JSONObject;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public class TransferMainFragment extends Fragment {
    /**
     * Static, so its value is shared by every instance and lasts from one instance to the next; it
     * defaults to tab 0.
     */
    public static int tabPosition = 0;
    /**
     * Passed on to TransferFragment.obtain; when true, newInstance left the static fields
     * untouched.
     */
    public boolean fresh;
    public View rootView;

    public TextView transferTab, transactionTab;
    public CustomViewPager viewPager;

    /**
     * Set by newInstance when fresh is false, and read by onActivityCreated to build both pages.
     */
    public static CardFragment sharedCallback;
    public static JSONObject transactionData;

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils.getInstance().addPressEffect(v);
            // Maps each tab label's view id to its page index; any other id does nothing.
            switch (v.getId()) {
                case R.id.tv_transfer:
                    selectTab(0);
                    break;
                case R.id.tv_transaction:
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
            TransferPagerAdapter adapter = new TransferPagerAdapter(getChildFragmentManager());
            Fragment fragment;
            // Page 0 is built through TransferFragment.obtain from the shared callback, the data
            // and the fresh flag.
            fragment = TransferFragment.obtain(sharedCallback, transactionData, fresh);
            try{
                adapter.fragments.add(fragment);
            }catch (Exception ex){
                ex.getMessage();
            }

            TransactionFragment transactionFragment = new TransactionFragment();
            // Page 1 receives the same JSONObject reference, so both pages work on one data
            // object.
            transactionFragment.infoObject = transactionData;
            fragment = transactionFragment;
            try{
                adapter.fragments.add(fragment);
            }catch (Exception ex){
                ex.getMessage();
            }
            viewPager.setAdapter(adapter);
            // With two pages, a limit of 2 keeps both alive while switching tabs.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPagingEnabled(false);
            // page change listener
            viewPager.addOnPageChangeListener(new TransferPageListener(this));
        } catch (Exception ex) {
            ex.getMessage();
        }
        try {
            transferTab = rootView.findViewById(R.id.tv_transfer);
            transactionTab = rootView.findViewById(R.id.tv_transaction);
            transferTab.setOnClickListener(tabClickListener);
            transactionTab.setOnClickListener(tabClickListener);
        }catch (Exception ex){
            ex.getMessage();
        }
        // Opens the tab chosen by the last non-fresh newInstance call, or tab 0 if there was none.
        selectTab(tabPosition);

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Example: newInstance(1, data, cb, false) stores 1, data and cb; a later newInstance(0,
     * other, cb2, true) stores nothing, so that fragment still opens tab 1 with data and cb.
     */
    public static TransferMainFragment newInstance(int tab, JSONObject data, CardFragment callback, boolean fresh) {
        TransferMainFragment fragment = new TransferMainFragment();
        if (!fresh) {
            sharedCallback = callback;
            transactionData = data;
            tabPosition = tab;
        }
        fragment.fresh = fresh;
        return fragment;
    }

    /**
     * Colours the chosen label brown_black and the other brown, then shows that page; any position
     * other than 0 or 1 does nothing.
     */
    public final void selectTab(int position) {
        switch (position){
            case 0:
                try{
                    transferTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
                    transactionTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    viewPager.setCurrentItem(0);
                }catch (Exception ex){
                    ex.getMessage();
                }
                break;
            case 1:
                try{
                    transferTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
                    transactionTab.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown_black));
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
            rootView = inflater.inflate(R.layout.fragment_transfer_main, container, false);
        }
        return rootView;
    }

    public class TransferPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public TransferPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // fragment at the given page
        @Override
        public Fragment getItem(int position) {
            try{
                // An index outside the list is caught here and null is returned.
                return fragments.get(position);
            }catch (Exception ex){
                ex.getMessage();
            }
            return null;
        }

        // position of a page object
        @Override
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_UNCHANGED, so notifyDataSetChanged treats pages as never
            // moving and does not re-create them.
            return -1;
        }

        // page count
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
