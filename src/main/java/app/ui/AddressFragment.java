/*
 * Shows a stored delivery address beside a Google map and lets the map grow to fill the screen.
 * onCreateView inflates the layout once, sizes the map, warns when location providers are off,
 * picks a provider and starts loading the map. onActivityCreated then copies the address from
 * AppState.deliveryAddress into fields, fills the text views and wires the header, change and
 * full-screen controls. onResume and onPause pair requesting and removing location updates, and
 * onLocationChanged records each fix and centres the camera on the first one. mapView stays null
 * when the Play services check fails, and the lifecycle methods then skip all map work.
 */
package app.ui;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.R;
import com.ralnevo.brown.utilities.CustomMapView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.helper.AlertDialogHelper;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.ResizeAnimation;
import org.json.JSONObject;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Shows the saved address next to a map and manages the full-screen map toggle.
 */
public class AddressFragment extends Fragment implements LocationListener {
    /**
     * Null until a map-ready callback stores it. A fix that arrives earlier throws inside
     * onLocationChanged's catch, which leaves centered false, so the next fix tries centering
     * again.
     */
    public GoogleMap googleMap;
    public Location lastLocation;
    public LocationManager locationManager;
    public View rootView;
    public double homeLatitude;
    public double homeLongitude;
    public String phone;
    public String house;
    public String street;
    public String city;
    public String khan;
    public String sangkat;
    public MapView mapView;
    public double latitude;
    public double longitude;
    /**
     * Set in onDestroy so that location callbacks arriving afterwards are ignored.
     */
    public boolean destroyed = false;
    /**
     * Becomes true after the first successful camera move, so later fixes update the coordinates
     * without re-centring the map.
     */
    public boolean centered = false;
    public boolean fullScreen = false;
    public ImageView myLocationButton;
    public RelativeLayout mapLayout;
    /**
     * Pixel heights gathered in onCreateView and setupHeaderAndFullScreen; they serve as start and
     * end sizes for the full-screen resize animations.
     */
    public int headerHeight;
    public int mainHeight;
    public int footerHeight;
    public int mapFullHeight;
    public int mapOffsetY;
    public int screenHeight;
    public String provider;

    public AddressFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each value goes through "" + opt, so a missing key yields the text "null" rather than
        // null. A missing or non-numeric coordinate throws NumberFormatException; the text fields
        // are already set at that point, and the home coordinates stay 0.
        try {
            JSONObject slot = AppState.deliveryAddress;
            if (slot != null && slot.length() > 0) {
                phone = "" + slot.opt(AppState.strings[46]);
                house = "" + slot.opt(AppState.strings[132]);
                street = "" + slot.opt(AppState.strings[133]);
                city = "" + slot.opt(AppState.strings[125]);
                khan = "" + slot.opt(AppState.strings[129]);
                sangkat = "" + slot.opt(AppState.strings[127]);
                homeLatitude = Double.parseDouble("" + slot.opt(AppState.strings[52]));
                homeLongitude = Double.parseDouble("" + slot.opt(AppState.strings[53]));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // A failure in setupHeaderAndFullScreen lands in the outer catch. The inner catches let
        // one missing control fail without stopping the other from being wired.
        try {
            showAddressFields();

            try {
                RelativeLayout arrowLeft = rootView.findViewById(R.id.v_arrow_left);
                AppUtils.getInstance().addPressEffect(arrowLeft);
                arrowLeft.setOnClickListener(new MenuClickListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                TextView tvChange = rootView.findViewById(R.id.tv_change);
                AppUtils.getInstance().addPressEffect(tvChange);
                tvChange.setOnClickListener(new ShowDetailClickListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

            setupHeaderAndFullScreen();

        } catch (Exception e) {
            e.getMessage();
        }

        Context context = rootView.getContext();
        FontManager.getInstance().applyFont(context, rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation. Inflation, map sizing, the provider dialogs and
        // map loading therefore run only the first time, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_address, container, false);

            try {
                myLocationButton = rootView.findViewById(R.id.iv_my_location);
                AppUtils.getInstance().addPressEffect(myLocationButton);
                myLocationButton.setOnClickListener(new LocateClickListener(this));

                mapLayout = rootView.findViewById(R.id.relative_map);
                mapFullHeight = AppUtils.getInstance().getTileHeight(rootView.getContext());
                mapLayout.getLayoutParams().height = mapFullHeight;

                // The amount subtracted from the screen extent is 60 dp when device_type is 0,
                // else 200 dp. With getScreenExtent giving 1920 and dpToPx(60) giving 180,
                // mapOffsetY is 1740.
                int deviceType = getResources().getInteger(R.integer.device_type);
                int styleAdjustment;
                if (deviceType == 0) {
                    styleAdjustment = AppUtils.getInstance().dpToPx(60);
                } else {
                    styleAdjustment = AppUtils.getInstance().dpToPx(200);
                }

                mapOffsetY = AppUtils.getInstance().getScreenExtent(0, rootView.getContext()) - styleAdjustment;
                screenHeight = AppUtils.getInstance().getScreenExtent(0, rootView.getContext());

                // All location and map setup sits behind this check. When it fails,
                // locationManager and mapView may stay null, and onPause and onResume skip their
                // map calls.
                if (AppUtils.getInstance().checkPlayServices(getActivity())) {
                    if (locationManager == null)
                        locationManager = (LocationManager) rootView.getContext().getSystemService(Context.LOCATION_SERVICE);
                    boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                    // A disabled network provider shows the enable-location dialog. The second
                    // dialog needs network on and GPS off, so at most one of the two appears.
                    if (!networkEnabled) {
                        AlertDialogHelper helper = new AlertDialogHelper(rootView.getContext(),
                                getString(R.string.location_service_disabled),
                                getString(R.string.location_service_disabled_msg),
                                getString(R.string.enable),
                                getString(R.string.cancel),
                                new LocationSettingsListener(this),
                                new DismissClickListener2(this));
                        helper.show();
                    }
                    if (!gpsEnabled && networkEnabled) {
                        AlertDialogHelper helper = new AlertDialogHelper(rootView.getContext(),
                                getString(R.string.improve_location),
                                getString(R.string.improve_location_msg),
                                getString(R.string.enable),
                                getString(R.string.cancel),
                                new LocationSettingsClickListener(this),
                                new DismissDialogListener2(this));
                        helper.show();
                    }

                    Criteria criteria = new Criteria();
                    // An enabled provider is preferred; only when none is enabled may a disabled
                    // one be chosen. onResume requests updates from this provider.
                    provider = locationManager.getBestProvider(criteria, true);
                    if (provider == null) provider = locationManager.getBestProvider(criteria, false);

                    // If a cached fix is found here, onResume skips its own lookup and map-ready
                    // callback, because that branch runs only while lastLocation is null.
                    lastLocation = findLastKnownLocation();

                    mapView = rootView.findViewById(R.id.map);
                    // onCreate receives the saved state before getMapAsync is called. A map view
                    // that is not a CustomMapView throws ClassCastException into the catch.
                    CustomMapView customMapView = (CustomMapView) mapView;
                    customMapView.onCreate(savedInstanceState);
                    mapView.getMapAsync(new MapReadyCallback2(this));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        return rootView;
    }

    /**
     * Iterates all enabled providers and returns the most accurate last-known fix.
     */
    public final Location findLastKnownLocation() {
        // Checks each enabled provider's cached fix and keeps the one with the smallest accuracy
        // radius; fixes of 30 m and 12 m give the 12 m one. Providers without a cached fix are
        // skipped. An exception ends the search and returns the best fix found so far, or null.
        Location bestLocation = null;
        try {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null)
                    continue;

                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }

            if (bestLocation == null)
                return null;
        } catch (Exception e) {
            e.getMessage();
        }

        return bestLocation;
    }

    public final void showAddressFields() {
        // One try covers all six views, so the first failing view stops the remaining ones from
        // being filled.
        try {
            ((TextView) rootView.findViewById(R.id.tv_phone)).setText(phone);
            ((TextView) rootView.findViewById(R.id.tv_house)).setText(house);
            ((TextView) rootView.findViewById(R.id.tv_street)).setText(street);
            ((TextView) rootView.findViewById(R.id.tv_city)).setText(city);
            ((TextView) rootView.findViewById(R.id.tv_khan)).setText(khan);
            ((TextView) rootView.findViewById(R.id.tv_sangkat)).setText(sangkat);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void setupHeaderAndFullScreen() {
        // Measure the components
        final LinearLayout headerLayout = rootView.findViewById(R.id.linear_header);
        // Heights are read in posted runnables because getHeight returns 0 before the views are
        // laid out. mainHeight leaves 80 dp off the main area.
        headerLayout.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = headerLayout.getHeight();
            }
        });

        final LinearLayout mainLayout = rootView.findViewById(R.id.linear_main);
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                mainHeight = mainLayout.getHeight() - AppUtils.getInstance().dpToPx(80);
            }
        });

        final LinearLayout footerLayout = rootView.findViewById(R.id.linear_footer);
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                footerHeight = footerLayout.getHeight();
            }
        });

        final ImageView view = rootView.findViewById(R.id.iv_full_screen);
        AppUtils.getInstance().addPressEffect(view);

        // Toggles the map between full screen and its normal size, hiding or showing header and footer
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ResizeAnimation animationMap;
                ResizeAnimation animationHeader;
                ResizeAnimation animationFooter;

                // The else branch passes the same values with each height pair swapped, so every
                // second click undoes the previous one; the icon is switched to match.
                if (!fullScreen) {
                    view.setImageResource(R.drawable.exit_full_screen_circle);
                    animationMap = new ResizeAnimation(mapLayout, mapOffsetY, mapFullHeight, mapOffsetY, mainHeight);
                    animationHeader = new ResizeAnimation(headerLayout, screenHeight, headerHeight, screenHeight, 0);
                    animationFooter = new ResizeAnimation(footerLayout, mapOffsetY, footerHeight, mapOffsetY, 0);
                } else {
                    view.setImageResource(R.drawable.full_screen_circle);
                    animationMap = new ResizeAnimation(mapLayout, mapOffsetY, mainHeight, mapOffsetY, mapFullHeight);
                    animationHeader = new ResizeAnimation(headerLayout, screenHeight, 0, screenHeight, headerHeight);
                    animationFooter = new ResizeAnimation(footerLayout, mapOffsetY, 0, mapOffsetY, footerHeight);
                }

                mapLayout.startAnimation(animationMap);
                headerLayout.startAnimation(animationHeader);
                footerLayout.startAnimation(animationFooter);
                // Flipped only after the three animations start, so the next click takes the other
                // branch.
                fullScreen = !fullScreen;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the map is released so that any later location callback does nothing.
        this.destroyed = true;
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Ignores fixes after onDestroy and null fixes. Otherwise it replaces lastLocation and
            // the coordinates, moves the camera to zoom 16 only while centered is false, and shows
            // the locate button.
            if (!destroyed) {
                if (location != null) {
                    lastLocation = location;

                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    if (!centered) {
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0F);
                        googleMap.moveCamera(update);
                        centered = !centered;
                    }

                    if (myLocationButton != null)
                        myLocationButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mapView is null when the Play services check failed, so these map and location calls are skipped.
        if (mapView != null) {
            mapView.onPause();
            // Removes the updates requested in onResume, so no fixes arrive while the fragment is
            // paused.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();

            // Requests updates from the provider chosen in onCreateView with 10000 ms and 10 m
            // minimums; onPause removes them again.
            locationManager.requestLocationUpdates(provider, 10000L, 10.0f, this);

            // Runs only when no fix was cached. Once the map is ready, it is stored, the built-in
            // location button is hidden while the location layer is on, and the normal map type
            // (1) is set. The fix is then fed through onLocationChanged, which does nothing for
            // null, but the locate button is still shown.
            if (lastLocation == null) {
                lastLocation = findLastKnownLocation();

                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap map) {
                        googleMap = map;
                        map.getUiSettings().setMyLocationButtonEnabled(false);
                        googleMap.setMyLocationEnabled(true);
                        googleMap.setMapType(1);

                        onLocationChanged(lastLocation);
                        myLocationButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle arg2) {
    }
}
