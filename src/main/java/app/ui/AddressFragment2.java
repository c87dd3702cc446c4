/*
 * Shows a map where the user marks a point, plus three linked popup menus (city, then khan, then
 * sangkat) built from a nested JSON array, for entering an address. onCreateView inflates the
 * layout once and calls initMapAndLocation. onActivityCreated binds the form, sends a network
 * request and wires the save and fullscreen controls. onResume re-runs the map and location setup,
 * registers for fixes, re-checks providers after a trip to system settings, and runs the loading
 * overlay and poll timer. The fields shared by these callbacks are the map, the last fix, the
 * picked latitude/longitude and the selected cityId, khanId and sangkatId. applyAddressJson starts
 * the menu cascade, and each level resets the levels below it to their first entry.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.CustomMapView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.helper.AlertDialogHelper;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import app.helper.TypefaceSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Implements LocationListener so the fragment itself is passed to requestLocationUpdates and to
 * removeUpdates in onPause.
 */
public class AddressFragment2 extends Fragment implements LocationListener {

    /**
     * Inflated once in onCreateView and kept after that; every findViewById below goes through it,
     * so no method here works before onCreateView has run.
     */
    public View rootView;
    /**
     * A MapView must have the host's lifecycle forwarded to it, which onCreateView, onResume,
     * onPause, onLowMemory and onDestroy do.
     */
    public MapView mapView;

    /**
     * Set in onDestroy; onLocationChanged ignores fixes once it is true.
     */
    public boolean destroyed;
    public EditText homeField, phoneField, streetField;
    /**
     * Index of the host pager's current page; the warning dialogs and the loading overlay only act
     * when it is 1.
     */
    public int currentpage;
    /**
     * May be null, in which case currentpage keeps its previous value (0 at first).
     */
    public SelectLocationFragment pagerHost;
    public Fragment parentFragment;
    public boolean initialized = false;
    public GoogleMap googleMap;
    /**
     * The point the user picked: seeded from lastLocation when the map is ready and overwritten by
     * each map tap, separately from lastLatitude/lastLongitude, which follow device fixes.
     */
    public double latitude, longitude;
    /**
     * Stays null until a last-known or live fix arrives; onResume uses it to decide between
     * showing the loading overlay and dismissing it.
     */
    public Location lastLocation;
    /**
     * Both dialog helpers are built lazily and then reused, so repeated checks show the same
     * dialog instead of stacking new ones.
     */
    public AlertDialogHelper servicesDisabledDialog;
    public AlertDialogHelper improveLocationDialog;
    public double lastLatitude;
    public double lastLongitude;
    public LocationManager locationManager;
    /**
     * Chosen in initMapAndLocation and reused by onResume when it registers for updates; it is
     * null if no provider matched.
     */
    public String bestProvider;
    public boolean gpsEnabled;
    public boolean networkEnabled;
    public int screenHeight;
    /**
     * Set when the user leaves for location settings, so the next onResume re-checks both
     * providers exactly once.
     */
    public boolean settingsPending;
    /**
     * False until the first fix has moved the camera; later fixes leave the camera where the user
     * put it.
     */
    public boolean cameraAnimated = false;
    public RelativeLayout mapContainer;
    public int mapHeight;
    public int headerHeight;
    public int mainHeight;
    public int footerHeight;
    public ImageView myLocationButton;
    /**
     * These ids start empty and are filled by the menu selections; each higher-level selection
     * overwrites the lower ones.
     */
    public String cityName = "";
    public String cityId = "";
    public String khanId = "";
    public String sangkatId = "";
    public String customerId;
    /**
     * Created at most once while null, it ticks every second from onResume and is cancelled when a
     * fix is present or in onDestroy.
     */
    public Timer locationPollTimer;
    public RelativeLayout loadingOverlay;

    /**
     * Reads a saved address response from an encrypted file and feeds it to applyAddressJson;
     * fragment.rootView must already exist, and any failure leaves the fragment as it was.
     */
    public static void fetchSavedAddress(AddressFragment2 fragment){
        try{
            // The file name is the decimal hashCode of the concatenated strings; hashCode can be
            // negative, so the name may start with a minus sign.
            String f_postid = AppState.strings[0] + AppState.strings[1] + AppState.strings[122];
            String filename = "" + f_postid.hashCode();
            String addressResponse = AppUtils.getInstance().readEncryptedFile(
                    fragment.rootView.getContext(),
                    filename
            );
            fragment.applyAddressJson(addressResponse);
        }catch (Exception e){
            String msg = e.getMessage();
        }
    }

    /**
     * Expects a top-level JSON array. The city list is reached through the first element's array
     * under strings[123], then that array's first element's array under strings[124]. Null, empty
     * or the literal text "null" are skipped.
     */
    public final void applyAddressJson(String addressResponse) {
        try{
            if (addressResponse != null && addressResponse.length() > 0 && !addressResponse.equals("null")) {
                JSONObject js_object = new JSONArray(addressResponse).getJSONObject(0);
                JSONArray results = js_object.getJSONArray(AppState.strings[123]);
                JSONArray js_objects = results.getJSONObject(0).getJSONArray(AppState.strings[124]);
                // The first city becomes the default; opt returns null for a missing key, so the
                // string becomes "null" rather than empty.
                cityName = "" + js_objects.getJSONObject(0).opt(AppState.strings[125]);
                cityId = "" + js_objects.getJSONObject(0).opt(AppState.strings[130]);
                // setupCityMenu already applies menu item 0, and cityId then equals that item's
                // id. selectKhanForCity then finds the same city and builds its khan menu again;
                // it is still the path that builds the khan menu when the popup menu could not be
                // built.
                setupCityMenu(js_objects);
                selectKhanForCity(js_objects, cityId);
            }
        }catch (Exception e){
            String err = e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            // The user record is read from the encrypted "info" file, decrypted and parsed; a
            // missing key gives customerId the string "null" because opt returns null.
            String info = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String decrypted = SecureCipher.getInstance(rootView.getContext()).decrypt(info);
            JSONObject jsUser = new JSONObject(decrypted);
            customerId = "" + jsUser.opt(AppState.strings[18]);
        }catch (Exception e){
            String msg = e.getMessage();
        }
        try{
            homeField = (EditText) rootView.findViewById(R.id.txt_home);
            phoneField = (EditText) rootView.findViewById(R.id.txt_phone);
            streetField = (EditText) rootView.findViewById(R.id.txt_street);
            loadingOverlay = (RelativeLayout) rootView.findViewById(R.id.relative_loading);
        }catch (Exception e){
            String err = e.getMessage();
        }
        try{
            // A single-pair parameter map, sent to a URL formed with the same two-string prefix
            // used for the saved-address file name.
            HashMap<String, String> params = new HashMap<>();
            params.put(
                AppState.strings[4],
                AppState.strings[122]
            );

            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[5];

            // The response and the error go to listener objects that receive this fragment, so
            // handling continues outside this method.
            MyNetworkRequest.getInstance().makeStringRequest(
                rootView.getContext(),
                url,
                null,
                params,
                new ServerUrlListener(this),
                new FragmentErrorListener2(this),
                false
            );


        }catch (Exception e){
            String err = e.getMessage();
        }
        try{
            // The save button gets a press effect and a submit listener that receives this
            // fragment, and so can read the fields bound above.
            TextView txt_save = (TextView) rootView.findViewById(R.id.tv_save);
            AppUtils.getInstance().addPressEffect(txt_save);
            txt_save.setOnClickListener(new SubmitFormClickListener(this));
        }catch (Exception e){
            String err = e.getMessage();
        }
        // The height runnables are posted to the views' queues, so they run after the current
        // layout pass, when measured sizes exist; the footer runnable is queued on the main
        // layout's view but given the footer view.
        final LinearLayout linear_header = (LinearLayout) rootView.findViewById(R.id.linear_header);
        linear_header.post(new HeightRunnable(this, linear_header));
        final LinearLayout linear_mid = (LinearLayout) rootView.findViewById(R.id.linear_main);
        linear_mid.post(new LayoutHeightRunnable(this, linear_mid));
        final LinearLayout linear_footer = (LinearLayout) rootView.findViewById(R.id.linear_footer);
        linear_mid.post(new FooterRunnable(this, linear_footer));
        final ImageView fullscreen = (ImageView) rootView.findViewById(R.id.iv_full_screen);
        AppUtils.getInstance().addPressEffect(fullscreen);
        // The fullscreen toggle receives the header and footer views it works on, along with its
        // own icon.
        fullscreen.setOnClickListener(new FullScreenToggleListener(this, fullscreen, linear_header, linear_footer));
        // Fonts are applied last so they reach every view under rootView, including the ones bound
        // above.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onResume() {
        // Any exception in the setup below ends the rest of onResume quietly, including the
        // overlay handling at the end.
        super.onResume();
        try{
            if (pagerHost != null) {
               currentpage = pagerHost.pager.getCurrentItem();
            }
            // mapView exists once onCreateView has run. initMapAndLocation is repeated here so the
            // provider states and bestProvider are current, for example after returning from
            // settings.
            if (mapView != null) {
                initMapAndLocation();
                mapView.onResume();
                // Asks for fixes every 10 seconds or 10 metres; onPause removes them, so each
                // resume must register again. A null locationManager or bestProvider throws here
                // and ends onResume.
                locationManager.requestLocationUpdates(
                    bestProvider, 10000, 10, this
                );
                // Covers the case where initMapAndLocation found no last-known fix and so never
                // prepared the map; the map is prepared even if this second lookup is also null,
                // so taps still work.
                if (lastLocation == null) {
                    lastLocation = bestLastLocation();
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            // googleMap is stored before onLocationChanged is called, because that
                            // method moves the camera through it. The built-in location button is
                            // hidden in favour of myLocationButton, and map type 1 is the normal
                            // road map.
                            AddressFragment2.this.googleMap = googleMap;
                            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                            AddressFragment2.this.googleMap.setMyLocationEnabled(true);
                            AddressFragment2.this.googleMap.setMapType(1);
                            onLocationChanged(lastLocation);
                            myLocationButton.setVisibility(View.VISIBLE);
                            // Seeds the picked point with the device position and marks it with
                            // hue 0 (red), so a point exists even if the user never taps.
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                LatLng latLng = new LatLng(
                                        latitude, longitude
                                );
                                GoogleMap map = AddressFragment2.this.googleMap;
                                MarkerOptions o = new MarkerOptions();
                                o.position(latLng);
                                o.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
                                map.addMarker(o);
                            }
                            // Each tap clears every marker and places one at the tap, so the map
                            // shows at most one marker and latitude/longitude always match it.
                            AddressFragment2.this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                @Override
                                public void onMapClick(LatLng latLng) {
                                    try{
                                        // remove all markers before placing the new one
                                        AddressFragment2.this.googleMap.clear();
                                        GoogleMap map = AddressFragment2.this.googleMap;
                                        MarkerOptions o = new MarkerOptions();
                                        o.position(latLng);
                                        o.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
                                        map.addMarker(o);
                                        MarkerOptions markerOptions = new MarkerOptions();
                                        markerOptions.position(latLng);
                                        latitude = latLng.latitude;
                                        longitude = latLng.longitude;
                                    }catch (Exception e){
                                        String msg = e.getMessage();
                                    }
                                }
                            });
                        }
                    });
                }
            }
            // Runs only on the resume that follows a trip to settings. A disabled network provider
            // takes precedence; the GPS dialog appears only when network is on and GPS is off.
            if (settingsPending){
                settingsPending = false; //reset at return from activity for settings
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!networkEnabled) {
                    AlertDialogHelper dialog = servicesDisabledDialog;
                    if (dialog == null){
                        dialog = new AlertDialogHelper(
                                rootView.getContext(),
                                getString(R.string.location_service_disabled),
                                getString(R.string.location_service_disabled_msg),
                                getString(R.string.enable),
                                getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Set before launching settings so the onResume that
                                        // follows re-checks the providers.
                                        settingsPending = true;
                                        Intent settings = new Intent(
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                        );
                                        startActivity(settings);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((ActivityHome)getActivity()).removeCurrentFragment();
                                        dialog.dismiss();
                                    }
                                }
                        );
                        servicesDisabledDialog = dialog;
                    }

                    dialog.show();
                }else if (!gpsEnabled) {
                    AlertDialogHelper dialog = improveLocationDialog;
                    if (dialog == null){
                        dialog = new AlertDialogHelper(
                                rootView.getContext(),
                                getString(R.string.improve_location),
                                getString(R.string.improve_location_msg),
                                getString(R.string.enable),
                                getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        settingsPending = true;
                                        Intent settings = new Intent(
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                        );
                                        startActivity(settings);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((ActivityHome)getActivity()).removeCurrentFragment();
                                        dialog.dismiss();
                                    }
                                }
                        );
                        improveLocationDialog = dialog;
                    }

                    dialog.show();
                }
            }
            // Reads the wrapped dialog directly; a helper that was never built counts as not
            // showing.
            boolean location_shown = improveLocationDialog != null && improveLocationDialog.dialog.isShowing();
            boolean services_shown = servicesDisabledDialog != null && servicesDisabledDialog.dialog.isShowing();
            boolean dialogs_open = (location_shown || services_shown) == true;
            // Example: page 1, no dialog showing and no fix yet. The overlay becomes visible and a
            // timer starts with no delay and a 1000 ms period. Its task gets a Handler created
            // here on the main thread.
            if (dialogs_open == false && currentpage == 1) { //if no warning dialogs
                if (lastLocation == null){
                    //still waiting
                    loadingOverlay.setVisibility(View.VISIBLE);
                    if (locationPollTimer == null) {
                        //start poller
                        try{
                            final Handler handler = new Handler();
                            locationPollTimer = new Timer();
                            final ResumeTimerTask doAsyncTask = new ResumeTimerTask(this, handler);
                            locationPollTimer.schedule(doAsyncTask, 0, 1000);
                        }catch (Exception e){
                            String err = e.getMessage();
                        }
                    }
                }else{
                    //loading is done, dismiss the overlay
                    loadingOverlay.setVisibility(View.GONE);
                    // The cancelled timer stays in the field, so the null check above will not
                    // start another one on a later resume.
                    if (locationPollTimer != null){
                        locationPollTimer.cancel();
                    }
                }
            }
        }catch (Exception e){
            String msg = e.getMessage();
        }
    }

    /**
     * Of all enabled providers' last-known fixes, keeps the one with the smallest accuracy radius.
     * Example: gps at 25 m and network at 40 m gives the gps fix, and a tie keeps the provider
     * listed first.
     */
    public final Location bestLastLocation(){
        Location bestLocation = null;
        try{
            List<String> matchingProviders = locationManager.getProviders(true);
            for (String provider: matchingProviders) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    float accuracy = location.getAccuracy();
                    if (bestLocation == null || accuracy < bestLocation.getAccuracy()) {
                        bestLocation = location;
                    }
                }
            }
        }catch (Exception e){
            // An exception partway through the loop (for example a missing permission) keeps
            // whatever best fix was found before it.
            String msg = e.getMessage();
        }
        // Both branches return bestLocation, so the result is null only when no enabled provider
        // had a fix.
        if (bestLocation == null) {
            return null;
        } else {
            return bestLocation;
        }
    }

    /**
     * Requires cityName to be set by the caller. It shows that name, builds the city popup, and
     * then applies item 0 at once so the khan and sangkat menus are filled without a tap. If the
     * menu cannot be built, only the label is set.
     */
    public final void setupCityMenu(final JSONArray js_objects) {
        try{
            if (js_objects.length() > 0) {
                int d = R.id.tv_city;
                final TextView cityView = rootView.findViewById(d);
                cityView.setText(cityName);
                d = R.id.linear_city;
                LinearLayout linear_city = rootView.findViewById(d);
                final PopupMenu menu = buildPopupMenu(linear_city, js_objects, AppState.strings[125]);
                if (menu != null) {
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            applyCitySelection(item, js_objects, cityView);
                            return true;
                        }
                    });
                    linear_city.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.show();
                        }
                    });
                    // Menu item ids equal array indexes (see buildPopupMenu), so item 0 maps to
                    // js_objects[0].
                    MenuItem first = menu.getMenu().getItem(0);
                    applyCitySelection(first, js_objects, cityView);
                }
            }
        }catch (Exception e){
            String err = e.getMessage();
        }
    }

    /**
     * The first entry becomes the default khan and sets khanId and the label. A pick from the
     * popup replaces khanId and rebuilds the sangkat menu from the picked entry's array under
     * strings[126].
     */
    public final void setupKhanMenu(final JSONArray khan_array) {
        try{
            if (khan_array.length() > 0) {
                JSONObject khan_object = khan_array.getJSONObject(0);
                khanId = "" + khan_object.opt(AppState.strings[134]);
                String khanName = "" + khan_object.opt(AppState.strings[129]);
                //set initial khan value here
                int select_khan = R.id.tv_khan;
                final TextView khanView = rootView.findViewById(select_khan);
                khanView.setText(khanName);
                select_khan = R.id.linear_khan;
                final LinearLayout linear_khan = rootView.findViewById(select_khan);
                final PopupMenu menu = buildPopupMenu(linear_khan, khan_array, AppState.strings[129]);
                if (menu != null) {
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            try{
                                int id = item.getItemId();
                                // The item id is the entry's index in khan_array, as assigned in
                                // buildPopupMenu.
                                JSONObject khanObject = khan_array.getJSONObject(id);
                                khanId = "" + khanObject.opt(AppState.strings[134]);
                                JSONArray sangkats = khanObject.getJSONArray(AppState.strings[126]);
                                setupSangkatMenu(sangkats);
                                String setKhanText = "" + item.getTitle();
                                khanView.setText(setKhanText);
                            }catch (Exception e){
                                String msg = e.getMessage();
                            }
                            return true;
                        }
                    });
                    linear_khan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.show();
                        }
                    });
                }
                // Runs even when the popup could not be built, so the sangkat defaults always
                // follow the first khan.
                JSONArray sangkats = khan_object.getJSONArray(AppState.strings[126]);
                setupSangkatMenu(sangkats);
            }
        }catch (Exception e){
            String err = e.getMessage();
        }
    }

    /**
     * Searches linearly for the city whose id, turned into a string, equals cityId; for example,
     * numeric 3 matches "3". The first match wins, and no match leaves the lower menus unchanged.
     */
    public final void selectKhanForCity(JSONArray js_objects, String cityId) {
        try{
            if (js_objects.length() > 0) {
                String key = AppState.strings[130];
                for (int x = 0; x < js_objects.length(); x++) {
                    JSONObject js_object = js_objects.getJSONObject(x);
                    // A missing id key becomes the string "null", which only matches a cityId that
                    // is itself "null".
                    if ((js_object.opt(key) + "").equals(cityId)){
                        JSONArray khan_array = js_object.getJSONArray(AppState.strings[128]);
                        setupKhanMenu(khan_array);
                        break;
                    }
                }
            }
        }catch (Exception e){
            String msg = e.getMessage();
        }
    }

    /**
     * Called from onCreateView and on each onResume, so it re-binds the location button, re-reads
     * provider states and may show a warning dialog each time.
     */
    @SuppressLint("MissingPermission")
    public final void initMapAndLocation() {
        try{
            //location mapping
            if (pagerHost != null) {
                currentpage = pagerHost.pager.getCurrentItem();
            }
            int id = R.id.iv_my_location;
            myLocationButton = (ImageView) rootView.findViewById(id);
            AppUtils.getInstance().addPressEffect(myLocationButton);
            myLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recentres at zoom 16 only once both the map and a fix exist; otherwise a tap
                    // does nothing.
                    if (googleMap != null && lastLocation != null) {
                        LatLng latLng = new LatLng(
                                lastLocation.getLatitude(),
                                lastLocation.getLongitude()
                        );
                        float zoomLevel = 16.0F;
                        CameraUpdate moveZoom = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
                        googleMap.moveCamera(moveZoom);
                    }
                }
            });
            id = R.id.relative_map;
            mapContainer = rootView.findViewById(id);
            // The container takes the tile height. mapHeight is the screen extent minus 60 dp on
            // phones (device_type 0) or 200 dp otherwise. For example, an extent of 1920 and an
            // offset of 180 give 1740.
            screenHeight = AppUtils.getInstance().getTileHeight(rootView.getContext());
            mapContainer.getLayoutParams().height = screenHeight;
            int deviceType = getResources().getInteger(R.integer.device_type);
            boolean isPhone = deviceType == 0;
            int offset = isPhone ? 60 : 200;
            int heightOffset = AppUtils.getInstance().dpToPx(offset);
            int screenExtent = AppUtils.getInstance().getScreenExtent(0, rootView.getContext());
            mapHeight = screenExtent - heightOffset;
            // When the Play services check fails, no location work happens and locationManager
            // stays null, which later calls in onResume depend on.
            if (AppUtils.getInstance().checkPlayServices(getActivity()) == true) {
                if (locationManager == null) {
                    String location_service = Context.LOCATION_SERVICE;
                    locationManager = (LocationManager) rootView.getContext().getSystemService(location_service);
                }
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // A disabled network provider is treated as location being off. The dialog is
                // built once and reused, and it is shown only on page 1.
                if (networkEnabled == false){
                    if (servicesDisabledDialog == null) servicesDisabledDialog = new AlertDialogHelper(
                            rootView.getContext(),
                            getString(R.string.location_service_disabled),
                            getString(R.string.location_service_disabled_msg),
                            getString(R.string.enable),
                            getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    settingsPending = true;
                                    Intent settings = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                    );
                                    startActivity(settings);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    ((ActivityHome)getActivity()).removeCurrentFragment();
                                    dialog.dismiss();
                                }
                            }
                    );
                    if (currentpage == 1 && !servicesDisabledDialog.dialog.isShowing()){
                        servicesDisabledDialog.show();
                    }
                }
                // Requires network on, so at most one of the two warning dialogs is raised per
                // call.
                if (gpsEnabled == false && networkEnabled == true){
                    if (improveLocationDialog == null) improveLocationDialog = new AlertDialogHelper(
                            rootView.getContext(),
                            getString(R.string.improve_location),
                            getString(R.string.improve_location_msg),
                            getString(R.string.enable),
                            getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    settingsPending = true;
                                    Intent settings = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                    );
                                    startActivity(settings);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    ((ActivityHome)getActivity()).removeCurrentFragment();
                                    dialog.dismiss();
                                }
                            }
                    );
                    if (currentpage == 1 && !improveLocationDialog.dialog.isShowing()){
                        improveLocationDialog.show();
                    }
                }
                // An empty Criteria places no requirements, so getBestProvider just picks among
                // the providers available.
                Criteria criteria = new Criteria();
                // An enabled provider is preferred. Only when none is enabled may getBestProvider
                // name a provider that is currently disabled.
                bestProvider = locationManager.getBestProvider(criteria, true);
                if (bestProvider == null) {
                    bestProvider = locationManager.getBestProvider(criteria, false);
                }
                // Refreshed on every call, so a live fix from onLocationChanged can be replaced
                // here by a last-known one.
                lastLocation = bestLastLocation();
                id = R.id.map;
                mapView = (CustomMapView) rootView.findViewById(id);
                // The map is prepared here only when a last-known fix exists; otherwise onResume's
                // null branch prepares it.
                if (lastLocation != null) {
                    locationManager.requestLocationUpdates(bestProvider, 10000, 10, this);
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            AddressFragment2.this.googleMap = googleMap;
                            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                            AddressFragment2.this.googleMap.setMyLocationEnabled(true);
                            AddressFragment2.this.googleMap.setMapType(1);
                            onLocationChanged(lastLocation);
                            myLocationButton.setVisibility(View.VISIBLE);
                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                LatLng latLng = new LatLng(
                                        latitude, longitude
                                );
                                GoogleMap map = AddressFragment2.this.googleMap;
                                MarkerOptions o = new MarkerOptions();
                                o.position(latLng);
                                o.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
                                map.addMarker(o);
                            }
                            // Same single-marker tap handling as in onResume: clear, mark, then
                            // record the picked point.
                            AddressFragment2.this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                @Override
                                public void onMapClick(LatLng latLng) {
                                    try{
                                        // remove all markers before placing the new one
                                        AddressFragment2.this.googleMap.clear();
                                        GoogleMap map = AddressFragment2.this.googleMap;
                                        MarkerOptions o = new MarkerOptions();
                                        o.position(latLng);
                                        o.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
                                        map.addMarker(o);
                                        MarkerOptions markerOptions = new MarkerOptions();
                                        markerOptions.position(latLng);
                                        latitude = latLng.latitude;
                                        longitude = latLng.longitude;
                                    }catch (Exception e){
                                        String msg = e.getMessage();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }catch (Exception e){
            String msg = e.getMessage();
        }
    }

    /**
     * Null or empty input leaves the current sangkat label and sangkatId as they were; otherwise
     * the first entry becomes the default.
     */
    public final void setupSangkatMenu(final JSONArray sangkat_array) {
        try{
            if (sangkat_array != null && sangkat_array.length() > 0) {
                JSONObject sangkatObject = sangkat_array.getJSONObject(0);
                String fullSangkat = "" + sangkatObject.opt(AppState.strings[127]);
                sangkatId = "" + sangkatObject.opt(AppState.strings[135]);
                //set initial sangkat value here
                int resource = R.id.tv_sangkat;
                final TextView sangkatView = rootView.findViewById(resource);
                sangkatView.setText(fullSangkat);
                resource = R.id.linear_sangkat;
                final LinearLayout linear_sangkat = rootView.findViewById(resource);
                final PopupMenu menu = buildPopupMenu(linear_sangkat, sangkat_array, AppState.strings[127]);
                if (menu != null) {
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            try{
                                int id = item.getItemId();
                                // The item id is the index into sangkat_array; only sangkatId and
                                // the label change, since this is the lowest level.
                                JSONObject khanObject = sangkat_array.getJSONObject(id);
                                sangkatId = "" + khanObject.opt(AppState.strings[135]);
                                String setSangkatText = "" + item.getTitle();
                                sangkatView.setText(setSangkatText);
                            }catch (Exception e){
                                String msg = e.getMessage();
                            }
                            return true;
                        }
                    });
                    linear_sangkat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menu.show();
                        }
                    });
                }
            }
        }catch (Exception e){
            String err = e.getMessage();
        }
    }

    /**
     * Item ids and order are the array index x, which every selection listener relies on to find
     * its JSON entry. A single TypefaceSpan instance styles each title, and a missing key shows as
     * "null".
     */
    public final PopupMenu buildPopupMenu(LinearLayout linear_menu, JSONArray js_items, String key) {
        PopupMenu menu = null;
        try{
            boolean requestInflation = false;
            int id = R.style.AppTheme_AppBarOverlay_PopupMenu;
            androidx.appcompat.view.ContextThemeWrapper wrapper = new androidx.appcompat.view.ContextThemeWrapper(rootView.getContext(), id);
            menu = new PopupMenu(wrapper, linear_menu);
            FontManager manager = FontManager.getInstance();
            Typeface typeface = manager.createTypeface(rootView.getContext(), requestInflation);
            TypefaceSpan f_ = new TypefaceSpan(typeface);
            for (int x = 0; x < js_items.length(); x++) {
                JSONObject js_object = js_items.getJSONObject(x);
                String text = "" + js_object.opt(key);
                SpannableStringBuilder snackbarText = new SpannableStringBuilder(text);
                snackbarText.setSpan(f_, 0, snackbarText.length(), 0);
                menu.getMenu().add(Menu.NONE, x, x, snackbarText);
            }
        }catch (Exception e){
            // Any failure discards the partly built menu and returns null; callers then skip
            // wiring their listeners.
            String msg = e.getMessage();
            return null;
        }
        return menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            int id = R.layout.fragment_add_new;
            rootView = inflater.inflate(id, container, false);
            id = R.id.map;
            mapView = (CustomMapView) rootView.findViewById(id);
            mapView.onCreate(savedInstanceState);
            initMapAndLocation();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag stops any later location callback from touching the map before the map view is
        // destroyed and the poll timer stopped.
        destroyed = true;
        if (mapView != null){
            mapView.onDestroy();
        }
        if (locationPollTimer != null){
            locationPollTimer.cancel();
        }
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        try{
            if (destroyed == false && newLocation != null) {
                float zoomLevel = 16.0F;
                lastLocation = newLocation;
                lastLatitude = newLocation.getLatitude();
                lastLongitude = newLocation.getLongitude();
                // If a fix arrives before the map is ready, googleMap is null and moveCamera
                // throws. lastLocation is still stored, and cameraAnimated stays false, so the
                // next call moves the camera instead.
                if (cameraAnimated == false){
                    LatLng pos = new LatLng(
                        lastLatitude, lastLongitude
                    );
                    CameraUpdate moveZoom = CameraUpdateFactory.newLatLngZoom(pos, zoomLevel);
                    googleMap.moveCamera(moveZoom);
                    // Only reached while false, so this always sets it to true.
                    cameraAnimated = !cameraAnimated;
                }
                if (myLocationButton != null) {
                    myLocationButton.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            String msg = e.getMessage();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null){
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        // Removing updates here pairs with the requests in onResume and initMapAndLocation, so no
        // fixes arrive while paused.
        super.onPause();
        if (mapView != null){
            mapView.onPause();
        }
        if (locationManager != null){
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * The item id indexes js_objects. cityName and cityId are set first, then the khan menu is
     * rebuilt, which also resets khanId and sangkatId. If the entry lacks the array under
     * strings[128], cityName and cityId are still updated but the label is not.
     */
    public final void applyCitySelection(MenuItem item, JSONArray js_objects, TextView cityView) {
        try{
            int index = item.getItemId();
            JSONObject cityObject = js_objects.getJSONObject(index);
            cityName = "" + cityObject.opt(AppState.strings[125]);
            cityId = "" + cityObject.opt(AppState.strings[130]);
            String with = AppState.strings[128];
            JSONArray khan_array = cityObject.getJSONArray(with);
            setupKhanMenu(khan_array);
            String cityText = "" + item.getTitle();
            cityView.setText(cityText);
        }catch (Exception e){
            String msg = e.getMessage();
        }
    }
}
