/*
 * Shows a cyclic horizontal wheel and an InfiniteViewPager over the same menu list and keeps them
 * on one shared selectedIndex. The menu comes from an encrypted file (fetchMenu, then
 * onMenuLoaded, then setupWheel), and setupWheel always finishes with setupViewPager. When the
 * fragment becomes visible, it reads the zone code, refreshes the cached likes data and requests a
 * version check. The cart path runs from checkZone through loadZoneByLocation and loadZoneMenu to
 * isZoneOpen. AppState.zone, zoneStock and pendingCartItem are shared along that path, and each
 * later step is skipped once its data is already present.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.SecureCipher;
import app.helpers.TextHelper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class MenuFragment extends Fragment {
   /**
    * Kept across view recreation, so onCreateView inflates the layout only once.
    */
   public View rootView;
   
   public WheelImageAdapter wheelAdapter;
   public WheelView        wheel;
   public InfiniteViewPager          viewPager;
   public FilterPagerAdapter         pagerAdapter;
   /**
    * Filled from the encrypted "info" file in setUserVisibleHint and sent as a header by
    * refreshCache.
    */
   public String zoneCode;
   
   /**
    * Replaced on every wheel change, because a cancelled Timer cannot schedule new tasks.
    */
   public Timer            scrollTimer = new Timer();
   /**
    * Static, so every MenuFragment instance, the three wheel listeners and the pager all read and
    * write the same selection.
    */
   public static int selectedIndex;
   public JSONArray   menuList;
   
   /**
    * Debounces wheel movement. Each change cancels the pending task and schedules a new one 200 ms
    * later, so in a burst of changes only the last one moves the pager.
    */
   public OnWheelChangedListener scrollListener = new OnWheelChangedListener()
   {
      @Override
      public void onChanged( final WheelView wheel, final int oldValue, final int newValue ) {
         scrollTimer.cancel();
         scrollTimer = new Timer();
         // Debounce: apply the wheel position only once scrolling has settled
         scrollTimer.schedule( new TimerTask() {
            @Override
            public void run() {
               int topY = wheel.getCurrentItem();
               final int slot = selectedIndex;
               // TimerTask runs on a background thread. It returns if the fragment is detached,
               // and otherwise posts the view work to the UI thread.
               FragmentActivity activity = getActivity();
               if( activity == null ) return;
               activity.runOnUiThread( new Runnable()
               {
                  @Override
                  public void run() {
                     // The position is read again on the UI thread, and nothing happens when it
                     // already equals selectedIndex. This stops repeated calls from re-animating
                     // the pager.
                     if( wheel.getCurrentItem() != selectedIndex ) {
                        selectedIndex = wheel.getCurrentItem();
                        MenuFragment.this.wheel.invalidateWheel( false );
                        if( viewPager != null ) viewPager.setCurrentItem( selectedIndex, true );
                     }
                  }
               } );
            }
         }, 200 );
      }
      
   };
   /**
    * A tapped item becomes the selection directly, moving both the wheel and the pager with
    * animation.
    */
   public OnWheelClickedListener changeListener = new OnWheelClickedListener()
   {
      @Override
      public void onItemClicked( final WheelView wheel, final int newIndex ) {
         if( newIndex != selectedIndex ) {
            selectedIndex = newIndex;
            MenuFragment.this.wheel.setCurrentItem( selectedIndex, true );
            MenuFragment.this.wheel.invalidateWheel( false );
            if( viewPager != null ) viewPager.setCurrentItem( selectedIndex, true );
         }
      }
   };
   /**
    * Applies the same sync as the debounced path once scrolling stops. Whichever runs first
    * updates selectedIndex, so the other finds no difference and does nothing.
    */
   public OnWheelScrollListener selectionListener = new OnWheelScrollListener()
   {
      @Override
      public void onScrollingStarted( WheelView wheel ) {
      
      }
      
      @Override
      public void onScrollingFinished( WheelView wheel ) {
         if( wheel.getCurrentItem() != selectedIndex ) {
            selectedIndex = wheel.getCurrentItem();
            MenuFragment.this.wheel.invalidateWheel( false );
            if( viewPager != null ) viewPager.setCurrentItem( selectedIndex, true );
         }
      }
   };
   
   public MenuFragment() {
   }
   
   @Override
   public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
      if( rootView == null ) rootView = inflater.inflate( R.layout.fragment_menu, container, false );
      return rootView;
   }

   /**
    * No network is used here. The file name is the decimal hashCode of the assembled URL string
    * (for example, a hash of -123 gives "-123"). The file's text goes to onMenuLoaded, and the
    * fragment's rootView must already exist.
    */
   public static void fetchMenu(MenuFragment fragment){
      try{
         String name = AppState.strings[0] + AppState.strings[1] + AppState.strings[104];
         String cacheKey = "" + name.hashCode();
         String menu = AppUtils.getInstance().readEncryptedFile( fragment.rootView.getContext(), cacheKey );
         fragment.onMenuLoaded(menu);
      }
      catch (Exception ex){
         ex.getMessage();
      }
   }

   /**
    * The visible mode depends on menu size: 5 or more items gives 5, 3 or 4 gives 3, and fewer
    * than 3 gives 1. The start index is the middle slot, mode / 2. For example, 4 items give mode
    * 3 and start at index 1.
    */
   public final void setupWheel(){
      try{
         int mode = 3;
         if (menuList.length() >= 5) mode = 5;
         else
            if (menuList.length() < 3) mode = 1;
         selectedIndex = mode / 2;
         
         wheel = (WheelView) rootView.findViewById( R.id.wheelView );
         wheel.setBackgroundColor( 0xFFFFFFFF );
         wheel.addChangingListener( scrollListener );
         wheel.addScrollingListener( selectionListener );
         wheel.addClickingListener( changeListener );
         
         wheel.setCyclic( true );
         wheel.setEnabled( true );
         wheel.setVertical( false );
         wheelAdapter = new WheelImageAdapter( getActivity(), menuList, wheel, mode );
         wheel.setViewAdapter( wheelAdapter );
         wheel.setCurrentItem( selectedIndex );
         // On the first setup viewPager is still null, because setupViewPager assigns it in the
         // finally block afterwards.
         if( viewPager != null ) viewPager.setCurrentItem( selectedIndex );
      }
      catch( Exception ex ) {
      }
      finally {
         // Runs even when wheel setup throws, so the pager is still attempted.
         setupViewPager();
      }
   }
   
   /**
    * Returns false only when the stock entry for the item's menu zone contains a zone whose id
    * matches and whose flag text is "0". A missing key, no matching zone or any exception (for
    * example, zoneStock being null) all yield true. For example, a flag of 1, or a missing flag
    * read as "null", gives true.
    */
   public final boolean isZoneOpen(){
      try{
         String menuZoneId = AppState.pendingCartItem.getString( AppState.strings[117] );
         String zoneId = AppState.pendingCartItem.getJSONObject( AppState.strings[114] ).getJSONObject( AppState.strings[111] ).getString( AppState.strings[117] );
         
         if( AppState.zoneStock.has( menuZoneId ) ) {
            JSONArray list = AppState.zoneStock.getJSONObject( menuZoneId ).getJSONArray( AppState.strings[114] );
            for( int i = 0; i < list.length(); i++ ) {
               JSONObject zone = list.getJSONObject( i );
               if( ("" + zone.opt( AppState.strings[117] )).equals( zoneId ) ) {
                  String enabled = "" + zone.opt( AppState.strings[140] );
                  return !enabled.equals( "0" );
               }
            }
         }
      }catch( Exception ex ){
         ex.getMessage();
      }
      
      return true;
   }
   
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser && !AppState.isPaused) {
         try {
            // The zone code is read before refreshCache because that request sends zoneCode as a
            // header. If decryption or parsing fails, zoneCode keeps its previous value.
            String info = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String infoDecrypted = SecureCipher.getInstance(rootView.getContext()).decrypt( info );
            JSONObject infoJSON = new JSONObject(infoDecrypted);
            zoneCode = "" + infoJSON.opt(AppState.strings[18]);
         } catch (Exception ex) {
            ex.getMessage();
         }
         refreshCache();
         try{
            HashMap<String, String> headers = new HashMap<>();
            headers.put( AppState.strings[4], AppState.strings[104] );
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[5];
            ((ActivityHome)getActivity()).showProgress();
            MyNetworkRequest.getInstance().makeStringRequest( rootView.getContext(), url, null, headers, new CheckVersionResponseListener(MenuFragment.this), new ErrorResponseListener4(MenuFragment.this), false );
         }catch (Exception ex){
            ex.getMessage();
         }
         AppState.isPaused = true;
      }
   }

   /**
    * Does nothing without a delivery address. If no zone is known, the zone is looked up from the
    * address coordinates. A zone id of "0" is reported as out of zone. If stock is not yet loaded,
    * the zone menu is fetched, and that request finishes the add-to-cart itself. Only when both
    * are present is the pending item checked and added here.
    */
   public final void checkZone(){
      try{
         if (AppState.deliveryAddress != null) {
            final String lat = "" + AppState.deliveryAddress.opt(AppState.strings[52]);
            final String lng = "" + AppState.deliveryAddress.opt(AppState.strings[53]);
            if (AppState.zone != null) {
               final String zoneId = "" + AppState.zone.opt( AppState.strings[4] );
               if( !zoneId.equals( "0" ) ) {
                  if (AppState.zoneStock == null){
                     loadZoneMenu(zoneId);
                     return;
                  }
                  if (isZoneOpen()) {
                     AppUtils.getInstance().addToCart(rootView.getContext(), AppState.pendingCartItem, false);
                     ((ActivityHome) getActivity()).updateCartCount();
                  } else{
                     AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_stock));
                  }
               }else{
                  AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_zone));
               }
            }else{
               loadZoneByLocation(lat, lng);
            }
         }
      }catch (Exception ex){
         ex.getMessage();
      }
   }

   /**
    * The header value is the zone id plus ".json", so "12" becomes "12.json". This method does not
    * show progress itself; it hides it when the reply or error arrives.
    */
   public final void loadZoneMenu(String zoneId){
      try{
         String api = AppState.strings[0] + AppState.strings[1] + AppState.strings[6];
         HashMap<String, String> headers = new HashMap<>();
         headers.put( AppState.strings[4], zoneId + ".json" );
         MyNetworkRequest.getInstance().makeStringRequest( rootView.getContext(), api, null, headers, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               try{
                  ((ActivityHome)getActivity()).hideProgress();
                  if (response != null && response.length() > 0){
                     
                     // "[]" is reported as out of stock and invalid JSON as a server error. Only a
                     // valid non-empty object is stored as zoneStock and followed by the same open
                     // check as checkZone.
                     if( !AppUtils.getInstance().isJsonValid( response ) || response.equals("[]") ) {
                        if (!response.equals("[]")) {
                           AppUtils.getInstance().showAlert( rootView.getContext(), getString(R.string.error_server) );
                        } else AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_stock));
                     } else {
                        AppState.zoneStock = new JSONObject(response);
                        if (isZoneOpen()) {
                           AppUtils.getInstance().addToCart(rootView.getContext(), AppState.pendingCartItem, false);
                           ((ActivityHome) getActivity()).updateCartCount();
                        } else {
                           AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_stock));
                        }
                     }
                  }
               }catch (Exception ex){
                  ex.getMessage();
               }
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               TextHelper.describeVolleyError(error, "");
               ((ActivityHome) getActivity()).hideProgress();
            }
         }, false );
      }catch (Exception ex){
         ex.getMessage();
      }
   }

   /**
    * Latitude and longitude are sent as request headers, and progress is shown before the request.
    */
   public final void loadZoneByLocation(String lat, String lng) {
      try {
         String api = AppState.strings[0] + AppState.strings[1] + AppState.strings[119];
         HashMap<String, String> headers = new HashMap<>();
         headers.put(AppState.strings[52], lat);
         headers.put(AppState.strings[53], lng);

         ((ActivityHome) getActivity()).showProgress();

         MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), api, null, headers, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               try {
                  if (response != null && response.length() > 0) {
                     if (!AppUtils.getInstance().isJsonValid(response) || response.equals("[]")) {
                        if (!response.equals("[]")) {
                           AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                        } else
                           AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_zone));
                     } else {
                        // The zone is stored before its id is checked, so a later checkZone reuses
                        // it instead of asking the server again.
                        AppState.zone = new JSONObject(response);
                        final String zoneId = "" + AppState.zone.opt(AppState.strings[4]);
                        // A non-numeric id such as "null" throws NumberFormatException. The catch
                        // block below then shows the server error and hides progress.
                        int index = Integer.valueOf(zoneId);
                        if (index > 0) {
                           // The zone menu request hides the progress when it completes
                           loadZoneMenu(zoneId);
                           return;
                        } else {
                           AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_zone));
                        }
                     }
                  } else {
                     AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                  }
                  ((ActivityHome) getActivity()).hideProgress();
               } catch (Exception ex) {
                  ex.getMessage();
                  AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                  ((ActivityHome) getActivity()).hideProgress();
               }
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               TextHelper.describeVolleyError(error, "");
               ((ActivityHome) getActivity()).hideProgress();
            }
         }, false);
      } catch (Exception ex) {
         ex.getMessage();
      }
   }

   /**
    * The assembled URL serves as both the encrypted cache file name and the request URL. A valid
    * cached copy is loaded into productLikes first, so data is available before the network
    * answers.
    */
   public void refreshCache(){
      try{
         String api = AppState.strings[0] + AppState.strings[1] + AppState.strings[156];
         String cached = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), api);
         if (cached != null && cached.length() > 0 && !cached.equals("null") && AppUtils.getInstance().isJsonValid( cached )){
            AppState.productLikes = new JSONObject(cached);
         }
         HashMap<String, String> headers = new HashMap<>();
         headers.put( AppState.strings[4], zoneCode );
         MyNetworkRequest.getInstance().makeStringRequest( rootView.getContext(), api, null, headers, new com.android.volley.Response.Listener<String>()
         {
            @Override
            public void onResponse( String response ) {
               if( response != null ) {
                  try {
                     if( response.length() > 0 && !response.equals("null") ) {
                        // The reply is saved and applied only when it differs from the cached
                        // text, and the pager is refreshed only in that case.
                        if( AppUtils.getInstance().isJsonValid(response) && !response.equals(cached)) {
                           AppUtils.getInstance().writeEncryptedFile(rootView.getContext(), api, response);
                           AppState.productLikes = new JSONObject(response);
                           if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                        }
                     }
                  } catch ( Exception ex ) {
                     ex.getMessage();
                  }
               }
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               TextHelper.describeVolleyError(error, "");
            }
         }, false );
      }catch (Exception ex){
         ex.getMessage();
      }
   }

   public final void onMenuLoaded(String response){
      try{
         ((ActivityHome)getActivity()).hideProgress();
         // An empty reply or the text "null" leaves menuList and the wheel as they were, although
         // progress is still hidden.
         if (response != null && response.length() > 0 && !response.equals("null")) {
            menuList = new JSONArray(response);
            setupWheel();
         }
      }catch (Exception ex){
         ex.getMessage();
      }
   }
   
   /**
    * Looks up the pager view and attaches a new FilterPagerAdapter built from menuList and this
    * fragment.
    */
   public final void setupViewPager() {
      try {
         viewPager = (InfiniteViewPager) rootView.findViewById( R.id.view_pager );
         pagerAdapter = new FilterPagerAdapter( getActivity(), menuList, this );
         viewPager.setAdapter( pagerAdapter );
         
         // The off-screen limit equals the menu size, so every page stays created.
         viewPager.setOffscreenPageLimit( menuList.length() );
         viewPager.setCurrentItem( selectedIndex );
         
         viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
            }
            
            @Override
            public void onPageSelected( int position ) {
               // Selecting a page moves the wheel with animation; selectedIndex is not written
               // here.
               if( wheel != null ) wheel.setCurrentItem( position, true );
            }
            
            @Override
            public void onPageScrollStateChanged( int state ) {
            }
         } );
      }
      catch( Exception ex ) {
         ex.getMessage();
      }
   }
   
}
