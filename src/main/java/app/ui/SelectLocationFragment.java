/*
 * Hosts a two-tab location picker: a pager with a nearby page at position 0 and an address page at
 * position 1, plus two text tabs that switch pages and highlight the active tab. On activity
 * creation it asks for fine location permission if it is missing, builds the pager, wires the tabs
 * and opens tab 0. newInstance must be used so parent is set before the child pages get it.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppUtils;
import app.helper.FontManager;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public class SelectLocationFragment extends Fragment {
    public View rootView;
    public TextView selectTab;
    public TextView addNewTab;
    public CustomViewPager pager;
    public Fragment parent;
    public TabPagerAdapter adapter;
    public AddressFragment2 listFragment;

    /**
     * The only permission checked and requested; the same array is used for both hasPermissions
     * and requestPermissions.
     */
    public String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION};

    public static SelectLocationFragment newInstance(Fragment parent) {
        SelectLocationFragment fragment = new SelectLocationFragment();
        // parent is stored on the instance, not in arguments, so it is passed on to both child
        // pages in onActivityCreated.
        fragment.parent = parent;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = (Activity)rootView.getContext();
        // The toast is shown when the request is made, before the user answers; request code 1
        // identifies this request in the result callback.
        if (!AppUtils.getInstance().hasPermissions(activity,permissions)) {
            ActivityCompat.requestPermissions(activity,permissions, 1);
            Toast.makeText(activity,getString(R.string.location_denied),Toast.LENGTH_SHORT).show();
        }

        // The child fragment manager nests the page fragments under this one.
        adapter = new TabPagerAdapter(getChildFragmentManager());

        try{
            pager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
            NearbyFragment nearbyFragment = new NearbyFragment();
            nearbyFragment.contentFragment = parent;
            // Pages are added in a fixed order, nearby then address, which must match the tab
            // indices 0 and 1 used by showTab and tabClickListener.
            adapter.addFragment(nearbyFragment);
            AddressFragment2 mFormFragment = new AddressFragment2();
            mFormFragment.pagerHost = this;
            mFormFragment.parentFragment = parent;
            // listFragment keeps a reference to the address page, and pagerHost lets that page
            // reach this fragment.
            listFragment = mFormFragment;
            adapter.addFragment(mFormFragment);
            // Both pages are added before the adapter is attached, so the pager sees a count of 2
            // from the start without any notifyDataSetChanged call.
            pager.setAdapter(adapter);
            // A limit of 2 keeps both pages alive off screen, so switching tabs does not recreate
            // them.
            pager.setOffscreenPageLimit(2);
            pager.addOnPageChangeListener(new PagerPageChangeListener(this));
        }catch(Exception e){
            e.getMessage();
        }

        try {
            selectTab = (TextView) rootView.findViewById(R.id.tv_select);
            addNewTab = (TextView) rootView.findViewById(R.id.tv_add_new);
            selectTab.setOnClickListener(tabClickListener);
            addNewTab.setOnClickListener(tabClickListener);
        }catch(Exception e){
            e.getMessage();
        }

        showTab(0);
        FontManager.getInstance().applyFont(rootView.getContext(),rootView,false);
    }

    /**
     * A field initialiser, so it exists before onActivityCreated attaches it; views with other ids
     * are ignored.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            AppUtils.getInstance().addPressEffect(v);
            int id = v.getId();
            switch (id){
                case R.id.tv_select:
                    showTab(0);
                    break;
                case R.id.tv_add_new:
                    showTab(1);
                    break;
            }
        }
    };

    /**
     * Index 0 selects the nearby page and 1 the address page; the active tab gets brown_black text
     * and the other brown. Any other index changes nothing.
     */
    public final void showTab(int i) {
        switch(i){
            case 0:
                try{
                    selectTab.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.brown_black));
                    addNewTab.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.brown));
                    pager.setCurrentItem(0);
                }catch(Exception e){
                    e.getMessage();
                }
                break;
            case 1:
                try{
                    selectTab.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.brown));
                    addNewTab.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.brown_black));
                    pager.setCurrentItem(1);
                }catch(Exception e){
                    e.getMessage();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused on later calls so the pager and tab fields stay bound to the
        // same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_location_main, container, false);
        }

        return rootView;
    }

    /**
     * Serves pages from a list filled through addFragment; positions follow insertion order.
     */
    public  class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentmanager) {
            super(fragmentmanager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            try{
                return this.fragments.get(position);
            }catch(Exception e){
                e.getMessage();
                // An out-of-range position returns null instead of throwing.
                return null;
            }
        }

        // item positions never change
        @Override
        public int getItemPosition(Object object) {
            // -1 equals PagerAdapter.POSITION_UNCHANGED, so the pager keeps existing page
            // fragments on data changes.
            return -1;
        }

        public void addFragment(Fragment fragment) {
            try {
                fragments.add(fragment);
            }catch(Exception e) {
                e.getMessage();
            }
        }
    }
}
