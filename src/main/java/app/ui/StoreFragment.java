/*
 * Shows a list of stores and a pager of store pages that move in step, ordered by distance from
 * the device when a location is known. Setup runs from setUserVisibleHint the first time the
 * fragment is visible while AppState.isReady is false: it asks for a location, builds the
 * RecyclerView and posts a store request to the server. parseStores turns a JSON array reply, or
 * the copy read by loadCachedStores, into items and rebuilds the list adapter, the dot indicator
 * and the pager. latitude and longitude are shared by the location callbacks and the sort.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class StoreFragment extends Fragment implements LocationListener
{
    /**
     * The last selected pager position, compared with each new one to tell whether the user paged
     * back or forward.
     */
    public int currentPage;
    public ViewPager viewPager;
    public View rootView;
	/**
	 * Shared by the list adapter, the pager adapter and the dot logic; it stays null until a reply
	 * is parsed.
	 */
	public JSONArray items;
	public LinearLayoutManager layoutManager;
	public RecyclerView recyclerView;
	public LinearLayout indicatorLayout;
	/**
	 * Three indicator views serve any number of pages; selectedDot picks which one is lit, from 0
	 * to 2.
	 */
	public View dots[];
	public ImageView leftArrow;
	public ImageView rightArrow;
	public StoreAdapter adapter;
	/**
	 * Both stay 0 until a fix is read, and parseStores treats two zeros as having no location.
	 */
	public double latitude;
	public double longitude;
	public LocationManager locationManager;

	public int selectedDot = 0;

	public String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION };
	
	/**
	 * Builds one StorePageFragment per store, giving it that store's JSON object and a reference
	 * back to this fragment.
	 */
	public class StorePagerAdapter extends FragmentPagerAdapter
	{
		public JSONArray items;
		
		@Override
		public int getItemPosition(Object object)
		{
		    // POSITION_NONE, so pages are always recreated
		    return -2;
		}
		
		@Override
		public int getCount()
		{
			return (items == null) ? 0 : items.length();
		}

		@Override
		public Fragment getItem(int position)
		{
			try
			{
				// An out-of-range position makes getJSONObject throw, and getItem then returns
				// null.
				JSONObject info = items.getJSONObject(position);
				
				StorePageFragment host = new StorePageFragment();
				host.storeInfo = info;
				host.parentFragment = StoreFragment.this;
				
				return host;
			}
			catch (Exception e)
			{
				e.getMessage();
			}
			return null;
		}

		@Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // After the base class detaches the page, the fragment is also removed in its own
            // transaction, so, together with POSITION_NONE, no destroyed page is kept.
            super.destroyItem(container, position, object);
            try
            {
                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove((Fragment) object);
                transaction.commit();
            }
            catch (Exception e)
            {
                e.getMessage();
            }
        }

		public StorePagerAdapter(FragmentManager fm, JSONArray stores)
		{
			super(fm);
			items = stores;
		}
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		// The view is inflated once and reused on later calls, so views already found by
		// findViewById stay valid.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_store, container, false);
		}
		return rootView;
    }

	@Override
	public void setUserVisibleHint(boolean menuVisible) {
		super.setUserVisibleHint(menuVisible);
		
		if(menuVisible)
		{
			// AppState.isReady is shared state, so once any instance finishes setup, later
			// visibility changes skip it.
			if(AppState.isReady == false)
			{
				// This assumes onCreateView has already set rootView.
				Activity activity = (Activity) rootView.getContext();
				
				if (!AppUtils.getInstance().hasPermissions(activity, locationPermissions))
				{
					// Request code 1 is used, and setup goes on without waiting for the user's
					// answer.
					ActivityCompat.requestPermissions(activity, locationPermissions, 1);
					
					View layout = rootView.findViewById(android.R.id.content);
					Toast.makeText(activity, getString(R.string.location_denied), Toast.LENGTH_SHORT).show();
				}
				try 
				{
					locationManager = (LocationManager) rootView.getContext().getSystemService(Context.LOCATION_SERVICE);

					Criteria criteria = new Criteria();
					// An enabled provider is preferred; only when none is enabled may a disabled
					// one be chosen.
					String best = locationManager.getBestProvider(criteria, true);
					if (best == null) best = locationManager.getBestProvider(criteria, false);
					// Updates come at most every 10000 ms and after at least 10 m of movement, and
					// onLocationChanged stops them after the first fix.
					locationManager.requestLocationUpdates(best, 10000, 10, this);
					
					Location l = null;
					Location bestLocation = null;
					try
					{
						List<String> providers = locationManager.getProviders(true);
						for (String provider : providers) 
						{
							Location lastLocation = locationManager.getLastKnownLocation(provider);
							if (lastLocation == null) 
							{
								continue;
							}
							// A lower getAccuracy value is a smaller error radius in meters, so a
							// 12 m fix replaces a 40 m one.
							if (bestLocation == null || lastLocation.getAccuracy() < bestLocation.getAccuracy()) 
							{
								bestLocation = lastLocation;
							}
						}
						if(bestLocation != null)
							l = bestLocation;
					}
					catch (Exception e)
					{
						e.getMessage();
						l = bestLocation;
					}
					
					// If no provider has a last fix, the coordinates keep their earlier values,
					// which start at 0.
					if(l != null)
					{
					     latitude = l.getLatitude(); 
				         longitude = l.getLongitude(); 
					}
					String s = l + " ";
				}
				catch (Exception e) 
				{
					e.getMessage();
				}
				
				try
				{
					// The layout manager has to exist before the page listener scrolls the list.
					layoutManager = new LinearLayoutManager(rootView.getContext());
					
					recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
					recyclerView.setLayoutManager(layoutManager);
				}
				catch (Exception e)
				{
					e.getMessage();
				}
				
				// On this first call items is normally still null; parseStores builds the adapter
				// again once data arrives.
				initAdapter();

				try
				{
					HashMap<String, String> postParams = new HashMap<String, String>();
					postParams.put(AppState.strings[4], AppState.strings[50]);
			
					String url = AppState.strings[0]+AppState.strings[1]+AppState.strings[5];
					
					((ActivityHome) getActivity()).showProgress();
					// The progress shown just above is hidden again in parseStores.
					MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), url, null, postParams, new ContentResponseListener(this), new LoadErrorListener(this), false);	
				}
				catch (Exception e)
				{
					e.getMessage();
				}
				
				
				// This is set even when a step above failed, because each step catches its own
				// exceptions, so setup does not run again.
				AppState.isReady = true;
			}
		}
	}

	/**
	 * Each call replaces the list adapter with a new one built on the current items.
	 */
	public final void initAdapter()
	{
		try
		{
			adapter = new StoreAdapter(rootView.getContext(), items, this);
			recyclerView.setAdapter(adapter);
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}
	
	/**
	 * This must run before setupViewPager, because the page listener reads dots, leftArrow and
	 * rightArrow.
	 */
	public final void bindIndicators()
	{
		try
        {
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.linear_indicator);
		indicatorLayout.setVisibility(View.VISIBLE);
		
		leftArrow = (ImageView) rootView.findViewById(R.id.iv_left);
		rightArrow = (ImageView) rootView.findViewById(R.id.iv_right);
		
		dots = new View[3];
		dots[0] = rootView.findViewById(R.id.view_0);		
		dots[1] = rootView.findViewById(R.id.view_1);
		dots[2] = rootView.findViewById(R.id.view_2);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
	}

	/**
	 * Uses the spherical law of cosines and returns meters: two points on the same meridian 1
	 * degree apart give cos(1°), and acos turns that into 1 degree, which is 60 nautical miles, or
	 * 111120 m.
	 */
	public static double distance(StoreFragment fragment, double lat1, double lon1, double lat2, double lon2) 
	{
	  double theta = lon1 - lon2;
	  double dist = Math.sin(fragment.toRadians(lat1)) * Math.sin(fragment.toRadians(lat2)) + Math.cos(fragment.toRadians(lat1)) * Math.cos(fragment.toRadians(lat2)) * Math.cos(fragment.toRadians(theta));
	  dist = Math.acos(dist);
	  dist = dist * 180 / Math.PI;
	  dist = dist * 60 * 1852; // degrees to nautical miles, then to meters
	  
	  return (dist);
	}

	public final double toRadians(double deg) 
	{
		return deg * Math.PI / 180;  
	}
	
	
	/**
	 * Copies the stores into a list, sorts them by storeDistance, and builds a new array in that
	 * order; if anything throws, the input array is returned as it was.
	 */
	public final JSONArray sortByDistance(JSONArray stores)
	{
		try
		{
			JSONArray results = new JSONArray();
			ArrayList<JSONObject> list = new ArrayList<JSONObject>();
			
			for(int x=0; x<stores.length(); x++)
			{
				JSONObject o = stores.getJSONObject(x);
				list.add(o);
			}
			
			Collections.sort(list, new Comparator<JSONObject>()
		    {
				@Override
				public int compare(JSONObject lhs, JSONObject rhs)
				{
					// A store whose coordinates cannot be parsed sorts after those that can.
					int r = 0;
					
					try
					{
						Double d1 = storeDistance(lhs);
						
						Double d2 = storeDistance(rhs);
						
						
						r = d1.compareTo(d2);
					}
					catch (Exception e)
					{
						e.getMessage();
					}
					
					return r;
				}
		    });

			for(int y=0; y<stores.length(); y++)
			{
				JSONObject x = list.get(y);
				results.put(x);
			}
			
			return results;
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		
		return stores;
	}
	
	/**
	 * A missing key gives opt null, and "" + null is the text "null", which parseDouble rejects,
	 * so that store gets Double.MAX_VALUE.
	 */
	private double storeDistance(JSONObject store)
	{
		try
		{
			double lat = Double.parseDouble("" + store.opt(AppState.strings[52]));
			double lon = Double.parseDouble("" + store.opt(AppState.strings[53]));
			return distance(this, lat, lon, latitude, longitude);
		}
		catch (Exception e)
		{
			return Double.MAX_VALUE;
		}
	}
	
	/**
	 * The pager uses the child fragment manager, so its page fragments are nested in this
	 * fragment.
	 */
	public final void setupViewPager()
	{
		try
        {
		viewPager = (ViewPager)rootView.findViewById(R.id.view_pager_store);
		StorePagerAdapter adapter = new StorePagerAdapter(this.getChildFragmentManager(), items);
		viewPager.setAdapter(adapter);
		
		ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener()
		{ 

			@Override
		    public void onPageScrollStateChanged(int state) 
		    {
		        
		    }

		    @Override
		    public void onPageScrolled(int position, float offset, int offsetPixels)
		    {
		    }

		    @Override
		    public void onPageSelected(int position) 
		    {
		    	try
				{
					// A lower position than currentPage means the user paged back; an equal or
					// higher one is handled as paging forward.
					if(currentPage > position)
				    {
				    	// With 5 pages, paging 0→1→2 lights dots 1 and 2, and paging on to 3 keeps
				    	// dot 2, because the dot moves only while it is not at the end.
				    	if(position > 0 && selectedDot != 0)
				    	{
				    		selectedDot = selectedDot - 1;
				    		resetDots();
				    		dots[selectedDot].setBackgroundResource(R.drawable.ic_dot_live);
				    	}
				    	else if(position == 0)
				    	{
				    		resetDots();
				    		selectedDot = 0;
				    		dots[0].setBackgroundResource(R.drawable.ic_dot_live);
				    	}
				    	
				    	leftArrow.setVisibility(View.INVISIBLE);
			    		rightArrow.setVisibility(View.INVISIBLE);
			    		
				    	// Paging back, the left arrow shows only when dot 0 is lit but the first
				    	// page is not selected, which means more pages lie behind.
				    	if(selectedDot != 0 || position == 0)
				    		leftArrow.setVisibility(View.INVISIBLE);
				    	else
				    		leftArrow.setVisibility(View.VISIBLE);
				    }
				    else
				    {
				    	if(position < items.length()-1 && selectedDot != 2)
				    	{
				    		selectedDot = selectedDot + 1;
				    		resetDots();
				    		dots[selectedDot].setBackgroundResource(R.drawable.ic_dot_live);
				    	}
				    	else if(position == items.length()-1)
				    	{
				    		selectedDot = 2;
				    		resetDots();
				    		dots[selectedDot].setBackgroundResource(R.drawable.ic_dot_live);
				    	}
				    	
				    	leftArrow.setVisibility(View.INVISIBLE);
			    		rightArrow.setVisibility(View.INVISIBLE);
			    		
				    	// Paging forward, the right arrow shows only when dot 2 is lit on a page
				    	// that is not the last, for example page 3 of 5.
				    	if(selectedDot != 2 || position == items.length()-1)
				    		rightArrow.setVisibility(View.INVISIBLE);
				    	else
				    		rightArrow.setVisibility(View.VISIBLE);
				    }
				    
				    currentPage = position;
				}
				catch (Exception e)
				{
					e.getMessage();
				}
				
				// scroll the list to the selected store, offset from the top
				LinearLayoutManager manager = layoutManager;
				int offset = AppUtils.getInstance().dpToPx(30);
				manager.scrollToPositionWithOffset(position, offset);
				
				// The holder is null when the row is not laid out yet, and then no click is sent.
				RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
				if(holder != null)
				{
					holder.itemView.performClick();
				}
		    }
		};
		viewPager.addOnPageChangeListener(listener);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
	}
	
	
	// Parses the stores saved under the hashed request key.
	public static void loadCachedStores(StoreFragment fragment)
	{
		try
		{
			// The file name is the decimal text of the String hashCode of the joined request key,
			// and it may start with a minus sign.
			String fileName = "" + (AppState.strings[0] + AppState.strings[1] + AppState.strings[50]).hashCode();
			fragment.parseStores(AppUtils.getInstance().readEncryptedFile(fragment.rootView.getContext(), fileName));
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}
	
	public final void parseStores(String response)
	{
		try
		{
			// The literal text "null" is treated the same as an empty reply and shows the empty
			// message.
			if (response != null && response.length() > 0 && !response.equals("null"))
			{
				items = new JSONArray(response);
				// Sorting runs only when a fix was read. With both coordinates still at 0 the
				// server order is kept.
				if(latitude != 0 || longitude != 0)
					items = sortByDistance(items);
				
				// The adapter is rebuilt before the indicators and the pager so that all three use
				// the newly sorted items.
				initAdapter();
				
				bindIndicators();
				setupViewPager();
				
				showEmptyMessage(false);
			}
			else
			{
				showEmptyMessage(true);
			}
			
			((ActivityHome) getActivity()).hideProgress();
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		
	}
	
	/**
	 * Sets every dot back to the unlit drawable; callers then light the selected one.
	 */
	public final void resetDots()
	{
		try
        {
		for(int x=0; x<dots.length; x++)
			dots[x].setBackgroundResource(R.drawable.ic_dot);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
	}
	
	/**
	 * true shows the no-content text, and false removes it from the layout with GONE.
	 */
	public void showEmptyMessage(boolean visibility)
	{
		try
		{
		TextView message = (TextView) rootView.findViewById(R.id.tv_no_content);
		if(visibility)
		{
			message.setVisibility(View.VISIBLE);
		}
		else
		{
			message.setVisibility(View.GONE);
		}
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (locationManager != null)
			locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		String str = "FStore"+location;
		try
		{
			if (location != null) 
			{
	                latitude = location.getLatitude();
	                longitude = location.getLongitude();
			}   
			
			// Updates stop after the first callback, so a later move changes the coordinates but
			// does not sort the stores again.
			locationManager.removeUpdates(this);
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}


	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{
	}
}
