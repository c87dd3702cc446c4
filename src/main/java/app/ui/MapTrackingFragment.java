/*
 * Shows an order-tracking screen: a map with the user's location and a driver marker, plus a
 * four-step status bar. onCreateView inflates the layout once, sizes the map, checks the location
 * providers and starts the map asynchronously. onActivityCreated reads the order from orderData,
 * wires the step views, and fires the first driver-location and order-status requests. Responses
 * hand a shared Timer and TimerTask to schedulePolling, which repeats every 10 seconds. onResume
 * and onPause add and remove location updates, and onDestroy sets destroyed and cancels both
 * timers.
 */
package app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.helper.AlertDialogHelper;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.ResizeAnimation;
import app.helpers.TextHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own location listener: onResume registers this instance and onPause removes it.
 */
public class MapTrackingFragment extends Fragment implements LocationListener {
    /**
     * Compared with the device_type integer resource to choose the smaller, 60 dp header height.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Becomes true once the first location fix has centred the camera, after which later fixes
     * leave the camera where it is.
     */
    public boolean cameraMoved = false;
    /**
     * Created by the first successful driver-location response and animated on later ones; it
     * stays null while the map is not ready.
     */
    public Marker driverMarker;

    public double storeLatitude;
    public double storeLongitude;
    public double userLatitude;
    public double userLongitude;
    /**
     * Both are pixel heights set in onCreateView: the map container's height, and the screen
     * extent minus the header.
     */
    public int mapHeight;
    public int mapHeightOffset;
    public int stepTotal, stepIndex;
    /**
     * One timer and task pair polls the driver location and the other polls the order status;
     * onDestroy cancels both timers.
     */
    public Timer refreshTimer, statusTimer;
    public TimerTask refreshTask, statusTask;

    public boolean initialized = false;
    /**
     * Set in onDestroy so that location fixes arriving afterwards are ignored.
     */
    public boolean destroyed;
    public View rootView;
    public ImageView myLocationButton;
    public MapView mapView;
    public LocationManager locationManager;
    public Location lastLocation;
    public String bestProvider;
    public String orderId;
    /**
     * Must be set before onActivityCreated runs, which reads the order id and store coordinates
     * from it.
     */
    public JSONObject orderData;
    /**
     * Its viewPager's current tab decides whether the no-data alerts appear: only tab 1 shows
     * them.
     */
    public ProductFragment pagerHost;
    /**
     * Filled from each order-status response and dialled once the call permission is granted.
     */
    public String phoneNumber;
    public RelativeLayout mapLayout;
    public GoogleMap googleMap;

    /**
     * Slot 0 holds the views whose ids end in 4 and slot 3 those ending in 1; the status index
     * from the server selects the slot.
     */
    public TextView[] stepLabels;
    public View[] stepViews;
    public LinearLayout[] stepLayouts;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Setup runs only while rootView is null, so a repeated call returns the same view without
        // redoing the map and location setup.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_map_tracking, container, false);
            try {
                myLocationButton = rootView.findViewById(R.id.iv_my_location);
                AppUtils.getInstance().addPressEffect(myLocationButton);
                myLocationButton.setOnClickListener(new LocationClickListener(this));

                mapLayout = rootView.findViewById(R.id.relative_map);

                // The height is written into the layout params before the first layout pass, so
                // the map container starts at that size.
                mapHeight = AppUtils.getInstance().getTileHeight(rootView.getContext());
                mapLayout.getLayoutParams().height = mapHeight;

                int headerHeight = DEFAULT_TYPE == getResources().getInteger(R.integer.device_type)
                        ? AppUtils.getInstance().dpToPx(60) : AppUtils.getInstance().dpToPx(200);
                mapHeightOffset = AppUtils.getInstance().getScreenExtent(0, rootView.getContext()) - headerHeight;

                // Map and location setup run only when the Play Services check passes; otherwise
                // mapView stays null and the lifecycle methods skip the map.
                if (AppUtils.getInstance().checkPlayServices(getActivity())) {
                    if (null == locationManager) {
                        locationManager = (LocationManager) rootView.getContext().getSystemService(Context.LOCATION_SERVICE);
                    }

                    boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                    // The two conditions exclude each other, so at most one dialog appears. With
                    // the network provider off, the user is asked to enable location; with it on
                    // and GPS off, the user is asked to improve accuracy.
                    if (!isNetworkEnabled) {
                        new AlertDialogHelper(rootView.getContext(),
                                getString(R.string.location_service_disabled),
                                getString(R.string.location_service_disabled_msg),
                                getString(R.string.enable),
                                getString(R.string.cancel),
                                new OpenLocationSettingsListener(this),
                                new DismissListener(this)
                        ).show();
                    }

                    if (!isGPSEnabled && isNetworkEnabled) {
                        new AlertDialogHelper(rootView.getContext(),
                                getString(R.string.improve_location),
                                getString(R.string.improve_location_msg),
                                getString(R.string.enable),
                                getString(R.string.cancel),
                                new OpenLocationSettingsListener(this),
                                new OkDismissListener(this)
                        ).show();
                    }

                    // An enabled provider is preferred; only when none is enabled may a disabled
                    // one be chosen.
                    Criteria criteria = new Criteria();
                    bestProvider = locationManager.getBestProvider(criteria, true);
                    if (bestProvider == null) bestProvider = locationManager.getBestProvider(criteria, false);
                    // May be null when no provider has a cached fix, in which case onResume looks
                    // again.
                    lastLocation = findBestLocation();

                    mapView = rootView.findViewById(R.id.map);
                    // The MapView gets onCreate before getMapAsync, and the lifecycle overrides
                    // below forward resume, pause, low-memory and destroy to it.
                    mapView.onCreate(savedInstanceState);
                    mapView.getMapAsync(new MapReadyCallback(this));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; each granted CALL_PHONE entry places a call to the
        // number from the latest status response.
        switch (requestCode) {
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if (permission.equals(Manifest.permission.CALL_PHONE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            callPhone(phoneNumber);
                        }
                    }
                }
                break;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (null != mapView) {
                mapView.onResume();
                // Fixes are delivered no more often than every 10 seconds and only after 10 metres
                // of movement; onPause removes this same listener.
                locationManager.requestLocationUpdates(bestProvider, 10000L, 10.0F, this);
                // Only when no fix exists yet: search again and, once the map is ready, enable the
                // location layer with the map's own button hidden, then pass the fix to
                // onLocationChanged.
                if (null == lastLocation) {
                    lastLocation = findBestLocation();
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMapInstance) {
                            googleMap = googleMapInstance;
                            googleMapInstance.getUiSettings().setMyLocationButtonEnabled(false);
                            googleMapInstance.setMyLocationEnabled(true);
                            // Map type 1 is GoogleMap.MAP_TYPE_NORMAL.
                            googleMapInstance.setMapType(1);
                            onLocationChanged(lastLocation);
                            myLocationButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
        if (null != locationManager) {
            // Stops the updates registered in onResume, so no fixes arrive while the fragment is
            // paused.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (null != mapView) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first, so that onLocationChanged stops touching the map once the fragment is going
        // away.
        destroyed = true;
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (null != refreshTimer) {
            // Cancelling the timers ends any repeating polling that schedulePolling started.
            refreshTimer.cancel();
        }
        if (null != statusTimer) {
            statusTimer.cancel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // The order id and store coordinates are read only when orderData is set and
            // orderData.length() is positive. A parse failure leaves the store coordinates at 0.
            if (null != orderData && orderData.length() > 0) {
                orderId = "" + orderData.opt(AppState.strings[69]);
                storeLatitude = Double.parseDouble(orderData.getString(AppState.strings[52]));
                storeLongitude = Double.parseDouble(orderData.getString(AppState.strings[53]));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            // Each array is filled in reverse id order, matching the slot meaning described at the
            // field declarations.
            stepViews = new View[4];
            stepViews[0] = rootView.findViewById(R.id.v_4);
            stepViews[1] = rootView.findViewById(R.id.v_3);
            stepViews[2] = rootView.findViewById(R.id.v_2);
            stepViews[3] = rootView.findViewById(R.id.v_1);

            stepLayouts = new LinearLayout[4];
            stepLayouts[0] = rootView.findViewById(R.id.linear_v_4);
            stepLayouts[1] = rootView.findViewById(R.id.linear_v_3);
            stepLayouts[2] = rootView.findViewById(R.id.linear_v_2);
            stepLayouts[3] = rootView.findViewById(R.id.linear_v_1);

            stepLabels = new TextView[4];
            stepLabels[0] = rootView.findViewById(R.id.tv_name_4);
            stepLabels[1] = rootView.findViewById(R.id.tv_name_3);
            stepLabels[2] = rootView.findViewById(R.id.tv_name_2);
            stepLabels[3] = rootView.findViewById(R.id.tv_name_1);
        } catch (Exception e) {
            e.getMessage();
        }

        // With true, the response handler starts polling. It reads refreshTimer and refreshTask
        // when it runs, and those are created just below.
        loadDriverLocation(true);

        try {
            // A timer left from an earlier call is cancelled before being replaced, so a repeated
            // call does not leave the old one running.
            if (null != refreshTimer) {
                refreshTimer.cancel();
            }
            final Handler refreshHandler = new Handler();
            refreshTimer = new Timer();
            refreshTask = new DelayedPostTask(this,refreshHandler);
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            if (null != statusTimer) {
                statusTimer.cancel();
            }
            final Handler statusHandler = new Handler();
            statusTimer = new Timer();
            statusTask = new DelayedCallTask(this,statusHandler);
        } catch (Exception e) {
            e.getMessage();
        }
        // With true, the status bar fills step by step and polling of the status starts.
        loadOrderStatus(true);

        try {
            Button btnCallStore = rootView.findViewById(R.id.btn_call_store);
            btnCallStore.setOnClickListener(new CallClickListener(this));
        } catch (Exception e) {
            e.getMessage();
        }

        final RelativeLayout relativeProgress = rootView.findViewById(R.id.relative_progress);
        final LinearLayout linearMain = rootView.findViewById(R.id.linear_main);
        // Both runnables are posted to linearMain so they run later on the UI thread, after the
        // views have been laid out and measured.
        linearMain.post(new LayoutHeightUpdater(this, linearMain));

        final LinearLayout linearFooter = rootView.findViewById(R.id.linear_footer);
        linearMain.post(new HeightMeasureTask(this, linearFooter));
        final ImageView ivFullScreen = rootView.findViewById(R.id.iv_full_screen);
        AppUtils.getInstance().addPressEffect(ivFullScreen);
        ivFullScreen.setOnClickListener(new FullscreenToggleListener(this, ivFullScreen, linearFooter, relativeProgress));

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Slides the marker from its current position to toPosition over 500 ms by linear
     * interpolation, then shows or hides it according to hideMarker. For example, after 250 ms t
     * is 0.5, so the latitude and longitude sit halfway between the start and the target.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {
        try {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            Projection proj = googleMap.getProjection();
            LatLng markerPosition = marker.getPosition();
            // Start position is the marker's position mapped to the screen and back
            Point startPoint = proj.toScreenLocation(markerPosition);
            final LatLng startLatLng = proj.fromScreenLocation(startPoint);
            final long duration = 500;

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    // Capping t at 1 makes a late frame land exactly on the target instead of
                    // overshooting it.
                    float t = Math.min(1f, interpolator.getInterpolation((float) elapsed / duration));
                    double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                    double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;

                    marker.setPosition(new LatLng(lat, lng));

                    // The runnable reposts itself until t reaches 1, and only then applies the
                    // final visibility.
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        if (hideMarker) {
                            marker.setVisible(false);
                        } else {
                            marker.setVisible(true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fetches the driver's position for orderId, creates or moves the driver marker, and centres
     * the camera on it at zoom 16. With drawPath true, both the success and error paths schedule
     * the refresh task.
     */
    public final void loadDriverLocation(final boolean drawPath) {
        try {
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[150];

            Map<String, String> params = new HashMap<>();
            params.put(AppState.strings[69], orderId);

            MyNetworkRequest.getInstance().makeStringRequest(
                    rootView.getContext(),
                    url,
                    null,
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // A body of "-1" or "[]" counts as no data, the same as an empty
                                // one.
                                if (null != response && response.length() > 0 && !response.equals("-1") && !response.equals("[]")) {
                                    JSONObject jData = new JSONObject(response);
                                    double driverLatitude = Double.parseDouble(jData.getString(AppState.strings[52]));
                                    double driverLongitude = Double.parseDouble(jData.getString(AppState.strings[53]));

                                    // The first position creates the marker without animation;
                                    // later ones slide it from its old spot.
                                    if (null == driverMarker) {
                                        driverMarker = createDriverMarker(MapTrackingFragment.this, driverLatitude, driverLongitude, false);
                                    } else {
                                        LatLng driverLatLng = new LatLng(driverLatitude, driverLongitude);
                                        animateMarker(driverMarker, driverLatLng, false);
                                    }
                                    // The camera follows the driver on every response, not just
                                    // the first.
                                    CameraUpdate driverUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(driverLatitude, driverLongitude), 16.0F);
                                    if (null != googleMap) {
                                        googleMap.moveCamera(driverUpdate);
                                    }
                                } else {
                                    // With no data, an alert appears only when the host pager
                                    // shows tab 1; without a pagerHost nothing is shown.
                                    int selectedTab = 0;
                                    if (null != pagerHost) {
                                        try {
                                            ViewPager tabPager = pagerHost.viewPager;
                                            if (null != tabPager) {
                                                selectedTab = tabPager.getCurrentItem();
                                            }
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }

                                        if (selectedTab == 1) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            // Placed outside the try, so polling is scheduled whether or not the
                            // response could be used.
                            if (drawPath) {
                                schedulePolling(refreshTimer, refreshTask);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error is passed to describeVolleyError, then polling is
                            // scheduled just as on success.
                            TextHelper.describeVolleyError(error, "");
                            if (drawPath) {
                                schedulePolling(refreshTimer, refreshTask);
                            }
                        }
                    },
                    false
            );
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fetches the order status and the phone number for orderId. The status text is compared,
     * ignoring case, with four string resources and mapped to a step from 0 to 3; an unrecognised
     * status maps to 0.
     */
    public final void loadOrderStatus(final boolean progressCheck) {
        try {
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[151];

            Map<String, String> params = new HashMap<>();
            params.put(AppState.strings[69], orderId);

            MyNetworkRequest.getInstance().makeStringRequest(
                    rootView.getContext(),
                    url,
                    null,
                    params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (null != response && response.length() > 0 && !response.equals("-1") && !response.equals("[]")) {
                                    JSONObject jData = new JSONObject(response);
                                    String shopStatus = jData.opt(AppState.strings[63]) + "";
                                    phoneNumber = jData.opt(AppState.strings[46]) + "";

                                    int statusIndex;
                                    if (shopStatus.equalsIgnoreCase(getString(R.string.k_order_received))) {
                                        statusIndex = 0;
                                    } else if (shopStatus.equalsIgnoreCase(getString(R.string.k_cooking))) {
                                        statusIndex = 1;
                                    } else if (shopStatus.equalsIgnoreCase(getString(R.string.k_delivering))) {
                                        statusIndex = 2;
                                    } else if (shopStatus.equalsIgnoreCase(getString(R.string.k_delivered))) {
                                        statusIndex = 3;
                                    } else {
                                        statusIndex = 0;
                                    }

                                    // With progressCheck, one delayed task is posted per step up
                                    // to the status, 1 second apart: status 2 posts tasks for
                                    // steps 0, 1 and 2 at 0, 1000 and 2000 ms. Without
                                    // progressCheck, only the current step is animated.
                                    if (progressCheck) {
                                        try {
                                            for (int i = 0; i <= statusIndex; i++) {
                                                Handler handler = new Handler();
                                                handler.postDelayed(new DelayedUpdateTask(MapTrackingFragment.this, i), 1000 * i);
                                            }
                                            // The final step is highlighted at once, before any of
                                            // the delayed tasks run.
                                            highlightStep(statusIndex);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    } else {
                                        animateStep(MapTrackingFragment.this, statusIndex);
                                    }
                                } else {
                                    int selectedTab = 0;
                                    if (null != pagerHost) {
                                        try {
                                            ViewPager tabPager = pagerHost.viewPager;
                                            if (null != tabPager) {
                                                selectedTab = tabPager.getCurrentItem();
                                            }
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }

                                        if (selectedTab == 1) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            if (progressCheck) {
                                schedulePolling(statusTimer, statusTask);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            TextHelper.describeVolleyError(error, "");
                            if (progressCheck) {
                                schedulePolling(statusTimer, statusTask);
                            }
                        }
                    },
                    false
            );
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs the task at once and then every 10000 ms on the given timer; any exception from
     * scheduling is caught here, so callers carry on.
     */
    private static void schedulePolling(Timer timer, TimerTask task) {
        try {
            timer.schedule(task, 0, 10000L);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Removes spaces, so "555 12 34" becomes "5551234", then starts an ACTION_CALL intent with a
     * tel: URI; any exception, such as a null number, is caught.
     */
    public final void callPhone(String phoneNumber) {
        try {
            if (phoneNumber.contains(" ")) {
                phoneNumber = phoneNumber.replace(" ", "");
            }

            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Checks the last known fix of every enabled provider and keeps the one with the smallest
     * accuracy radius, so a 12 m fix beats a 30 m one. Providers without a cached fix are skipped,
     * and null is returned when none has one.
     */
    public final Location findBestLocation() {
        Location bestLocation = null;
        try {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        if (null == bestLocation) {
            return null;
        }
        return bestLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            if (!destroyed) {
                if (null != location) {
                    lastLocation = location;
                    userLatitude = location.getLatitude();
                    userLongitude = location.getLongitude();

                    if (!cameraMoved) {
                        CameraUpdate myLocationUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(userLatitude, userLongitude), 16.0F);
                        googleMap.moveCamera(myLocationUpdate);
                        cameraMoved = !cameraMoved;
                    }

                    if (null != myLocationButton) {
                        myLocationButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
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
     * Every label is coloured brown, then the current one black, so one label stands out. An index
     * outside 0 to 3 throws after the loop and leaves all the labels brown.
     */
    public final void highlightStep(int currentStep) {
        try {
            for (TextView sll : stepLabels) {
                sll.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.brown));
            }
            stepLabels[currentStep].setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.black));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds a marker from img_marker scaled to 100 by 100 pixels. With isHidden true the custom
     * icon is skipped, but the marker is still added. Returns null when the map is not ready or
     * anything fails, so the caller tries again on the next response.
     */
    public static Marker createDriverMarker(MapTrackingFragment owner, final double driverLatitude,
                                     final double driverLongitude, boolean isHidden) {
        try {
            Bitmap icon = ((BitmapDrawable) ContextCompat.getDrawable(owner.rootView.getContext(), R.drawable.img_marker)).getBitmap();
            Bitmap sizedIcon = Bitmap.createScaledBitmap(icon, 100, 100, false);
            MarkerOptions options = new MarkerOptions();
            LatLng position = new LatLng(driverLatitude, driverLongitude);
            options.position(position);
            if (!isHidden) {
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(sizedIcon);
                options.icon(descriptor);
            }
            Marker mk;
            if (null != owner.googleMap) {
                mk = owner.googleMap.addMarker(options);
                mk.showInfoWindow();
                return mk;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Grows the step's view to the height of its enclosing layout, keeping its width, then
     * highlights that step.
     */
    public static void animateStep(MapTrackingFragment owner, final int stepIndex) {
        try {
            LinearLayout stepLayout = owner.stepLayouts[stepIndex];
            View stepView = owner.stepViews[stepIndex];
            ResizeAnimation anim = new ResizeAnimation(
                    stepView,
                    stepView.getLayoutParams().width,
                    stepView.getLayoutParams().height,
                    stepView.getLayoutParams().width,
                    stepLayout.getLayoutParams().height);
            stepView.startAnimation(anim);
            owner.highlightStep(stepIndex);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
