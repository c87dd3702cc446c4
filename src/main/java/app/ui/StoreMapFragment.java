/*
 * Shows a Google map with a marker for one store and a driving route to it from the device's
 * position, redrawn as locations arrive. onActivityCreated reads the store's coordinates and
 * labels from the decoder JSON, which must be assigned before then. onCreateView inflates once,
 * checks Play services, asks the user to enable location when providers are off, picks a provider
 * and, when a last known location exists, registers for updates and requests the map. onResume
 * registers again and, while no location is known, sets up the map, adds the marker and centers
 * the camera. Each new location through onLocationChanged updates lastLocation and redraws the
 * route with drawRoute; onPause pauses the map and stops the updates.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.helper.AlertDialogHelper;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.DirectionsHelper;

import com.ralnevo.brown.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a map with the location of a store and the route to it
 */
public class StoreMapFragment extends Fragment implements LocationListener {

    /**
     * Markers added by addMarker, in insertion order.
     */
    public ArrayList<Marker> markers = new ArrayList<>();
    /**
     * isDestroyed makes onLocationChanged ignore updates after onDestroy; cameraCentered turns
     * true on the first location so later ones do not move the camera; the two enabled flags are
     * read in onCreateView.
     */
    public boolean isDestroyed, cameraCentered = false, gpsEnabled, networkEnabled;
    /**
     * Store record read through keys held in AppState.strings; it must be set before
     * onActivityCreated runs.
     */
    public JSONObject decoder;
    public View rootView;
    public LocationManager locationManager;
    /**
     * Current route on the map, replaced by each drawRoute result.
     */
    public Polyline routeLine;
    /**
     * The dest values are the store, parsed in onActivityCreated; latitude and longitude follow
     * the latest location.
     */
    public double destLatitude, destLongitude, latitude, longitude;
    /**
     * provider is chosen in onCreateView and reused by onResume to register for updates.
     */
    public String markerTitle, markerDetail, markerSubtitle, destLatText, destLngText, provider;
    public LatLng origin, destination;
    public ImageView locateButton;
    public Location lastLocation;
    public MapView mapView;
    public GoogleMap map;

    public static StoreMapFragment instance;

    /**
     * Adds to map, a marker for an item location
     */
    public static void addMarker(StoreMapFragment fragment, double latitude, double longitude, String markerTitle, String markerDetail, String markerSubtitle) {
        // Adds the marker, replaces the map's marker click listener, opens the info window and
        // stores the position as destination; it then draws a route when any enabled provider has
        // a last location, or removes the old route otherwise.
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude, longitude));
            // The snippet joins subtitle and detail with " - " when both are non-empty, otherwise
            // uses whichever is non-empty: "A" and "B" give "A - B", "" and "B" give "B", both
            // empty give "". Labels built with "" + opt read "null" for absent keys, which counts
            // as non-empty.
            markerOptions.title(markerTitle);
            //display a detailed description of the location
            markerOptions.snippet("" + (markerSubtitle.equals("") || markerDetail.equals("") ?
                    (markerSubtitle.equals("") ? markerDetail : markerSubtitle)
                    : markerSubtitle + " - " + markerDetail));
            final Marker marker = fragment.map.addMarker(markerOptions);
            fragment.markers.add(marker);
            GoogleMap map = fragment.map;
            StoreMarkerListener markerListener = new StoreMarkerListener(fragment);
            // Each call installs a new StoreMarkerListener in place of the previous one.
            map.setOnMarkerClickListener(markerListener);
            marker.showInfoWindow();

            // Set before drawing, because drawRoute routes to destination.
            fragment.destination = new LatLng(latitude, longitude);
            // This only decides whether to draw; drawRoute itself starts from lastLocation and
            // does nothing while that is null.
            Location currentLocation = fragment.findLastKnownLocation();
            String locationText = currentLocation + "(0_0)";
            if (currentLocation != null) {
                //draw route between current location and item location
                fragment.drawRoute();
            } else {
                Polyline routeLine = fragment.routeLine;
                if (routeLine != null) {
                    //remove previously set route from map
                    routeLine.remove();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // A null decoder or an absent or non-numeric coordinate throws here; the catch leaves
            // the later fields unset and the coordinates at whatever parsed, 0.0 by default.
            destLatText = "" + decoder.opt(AppState.strings[52]);
            destLngText = "" + decoder.opt(AppState.strings[53]);
            destLatitude = Double.parseDouble(destLatText);
            destLongitude = Double.parseDouble(destLngText);
            markerTitle = "" + decoder.opt(AppState.strings[33]);
            markerSubtitle = "" + decoder.opt(AppState.strings[42]);
            markerDetail = "" + decoder.opt(AppState.strings[46]);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the cached view without
        // registering again.
        if (rootView == null) {
            //Inflate the layout and cache a reference
            rootView = inflater.inflate(R.layout.fragment_store_map, container, false);
            try {
                locateButton = rootView.findViewById(R.id.iv_my_location);
                //tactile feedback for pressable controls
                AppUtils.getInstance().addPressEffect(locateButton);
                locateButton.setOnClickListener(new MapLocateClickListener(this));

                //proceed only if required google play services are present and up-to-date
                if (AppUtils.getInstance().checkPlayServices(getActivity())) {

                    if (locationManager == null) {
                        locationManager = (LocationManager) rootView.getContext().getSystemService(Context.LOCATION_SERVICE);
                    }
                    // getting GPS status & Network status
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    // check various location settings
                    if (!networkEnabled) {
                        //Location services not enabled
                        new AlertDialogHelper(rootView.getContext(), getString(R.string.location_service_disabled),
                                getString(R.string.location_service_disabled_msg), getString(R.string.enable), getString(R.string.cancel),
                                new LocationSettingsDialogListener(this), new CancelDismissListener(this)).show();
                    }
                    // With the network provider off only the first dialog shows; with it on but
                    // GPS off, only the second shows.
                    if (!gpsEnabled && networkEnabled) {
                        //Want to improve location accuracy
                        new AlertDialogHelper(rootView.getContext(), getString(R.string.improve_location),
                                getString(R.string.improve_location_msg), getString(R.string.enable), getString(R.string.cancel),
                                new LocationSettingsDialogListener(this), new CancelDismissListener(this)).show();
                    }
                    Criteria criteria = new Criteria();
                    // An enabled provider is preferred; only when none is enabled may a disabled
                    // one be chosen. onResume reuses the same name.
                    provider = locationManager.getBestProvider(criteria, true);
                    if (provider == null) provider = locationManager.getBestProvider(criteria, false);

                    //get the latest location fix
                    lastLocation = findLastKnownLocation();
                    // mapView gets onCreate with the saved state before getMapAsync, and onResume
                    // forwards to it only once it is set here.
                    mapView = rootView.findViewById(R.id.map);
                    mapView.onCreate(savedInstanceState);
                    //request for location info only when a location fix is known
                    if (lastLocation != null) {
                        // Updates arrive at most every 10000 ms and 10 m of movement; with no last
                        // location, neither updates nor the map are requested here, which leaves
                        // both to onResume.
                        locationManager.requestLocationUpdates(provider, 10000, 10, this);
                        mapView.getMapAsync(new MapSetupCallback(this));
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return rootView;
    }

    /**
     * Fetches a road route from lastLocation to destination off the main thread and replaces
     * routeLine with it on the main thread. Nothing happens until both ends are known;
     * doInBackground returns null when fetching or parsing throws.
     */
    public final void drawRoute() {
        try {
            if (destination != null && lastLocation != null) {
                origin = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                AsyncTask<Void, Void, ArrayList<LatLng>> directionData = new AsyncTask<Void, Void, ArrayList<LatLng>>() {
                    @Override
                    protected ArrayList<LatLng> doInBackground(Void[] objects) {
                        //get list of points on road between source and destination
                        ArrayList<LatLng> roadPoints = null;
                        try {
                            DirectionsHelper directionsHelper = new DirectionsHelper(getActivity());
                            getString(R.string.driving2);
                            //get the route document and obtain list of points on the road
                            roadPoints = directionsHelper.parseRoutePoints(directionsHelper.fetchDocument(origin, destination));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        return roadPoints;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<LatLng> result) {
                        super.onPostExecute(result);
                        try {
                            // Removing before adding keeps a single route line on the map.
                            if (routeLine != null) {
                                //remove previously set route from map
                                routeLine.remove();
                            }
                            //Prepare polyline parameters-color, road width, coordinates
                            PolylineOptions polyLineParams = new PolylineOptions();
                            // Width is 4 dp in pixels, colored map_road; points are added in the
                            // order the directions parser returned them.
                            polyLineParams.width(AppUtils.getInstance().dpToPx(4));
                            polyLineParams.color(getResources().getColor(R.color.map_road));
                            //add each point on the road
                            for (int i = 0; i < result.size(); i++) {
                                polyLineParams.add(result.get(i));
                            }
                            //draw route on map
                            GoogleMap googleMap = map;
                            Polyline polyline = googleMap.addPolyline(polyLineParams);
                            routeLine = polyline;
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                };
                // Each call, including one per location update, starts a new task and a new fetch.
                directionData.execute();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns coordinates of the most accurate recent known location from location manager
     */
    public final Location findLastKnownLocation() {
        // Picks, among enabled providers, the last location with the smallest accuracy radius:
        // readings of 20 m and 5 m give the 5 m one. Providers with none are skipped; none at all
        // returns null, as does a failure before any was found, while a later failure returns the
        // best found so far.
        Location bestLocation = null;
        List<String> providers;
        try {
            providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = location;
                    }
                }
            }
            if (bestLocation == null) {
                return null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return bestLocation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flags the fragment so location callbacks arriving afterwards return early.
        isDestroyed = true;
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            if (isDestroyed || location == null) {
                ///nothing to do
                return;
            }
            lastLocation = location;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (!cameraCentered) {
                //set map to lat-long of current location with a nearer zoom level
                LatLng currentLocationLatLng = new LatLng(latitude, longitude);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocationLatLng, 16.0F);
                // If map is still null, moveCamera throws and the catch skips drawRoute and the
                // button for this update.
                map.moveCamera(cameraUpdate);
                // Turning this true limits centering to the first location received.
                cameraCentered = !cameraCentered;
            }
            //draw route between current location and item location
            drawRoute();
            if (locateButton != null) {
                locateButton.setVisibility(View.VISIBLE);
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
        if (mapView != null) {
            mapView.onPause();
        }
        // Stops updates while paused; onResume registers again with the same provider.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mapView != null) {
                mapView.onResume();
                // Registration repeats on every resume, while the map setup below runs only when
                // no location is known yet.
                locationManager.requestLocationUpdates(provider, 10000, 10, this);
                if (lastLocation == null) {
                    lastLocation = findLastKnownLocation();
                    // When map is already set, the callback just replays lastLocation; otherwise
                    // it keeps googleMap as map and configures it.
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            if (map != null) {
                                onLocationChanged(lastLocation);
                                return;
                            }
                            map = googleMap;

                            //Add some padding
                            int topPadding = AppUtils.getInstance().dpToPx(100);
                            // 100 dp of top padding, converted to pixels.
                            googleMap.setPadding(0, topPadding, 0, 0);

                            map.getUiSettings().setMyLocationButtonEnabled(false);
                            map.setMyLocationEnabled(true);
                            //show ordinary map view
                            map.setMapType(1);

                            // A null lastLocation makes this return at once; otherwise it centers
                            // on the device and sets cameraCentered, but the moveCamera below then
                            // leaves the store in view.
                            onLocationChanged(lastLocation);
                            locateButton.setVisibility(View.VISIBLE);
                            //add a marker for the item
                            addMarker(StoreMapFragment.this, destLatitude, destLongitude, markerTitle, markerDetail, markerSubtitle);
                            //Adjust camera to lat-long of the location of the item
                            LatLng itemLocation = new LatLng(destLatitude, destLongitude);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(itemLocation, 16.0F);
                            map.moveCamera(cameraUpdate);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
