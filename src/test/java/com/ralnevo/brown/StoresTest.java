/*
 * Checks the stores tab in the home screen. openStores() signs in, opens the tab and returns its
 * StoreFragment. With a device location set, the list is sorted by distance, and the first store's
 * page shows its photo, panorama and map. The store's map shows the back end's route from the
 * device to the store. Without a location, the list keeps the server's order and no route is
 * drawn. Each test starts from freshProcess() before calling openStores().
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.vr.sdk.widgets.common.VrWidgetView;

import java.util.List;

import org.junit.Test;

import app.ui.StoreFragment;
import app.ui.StoreMapFragment;
import app.ui.StorePageFragment;

/** J25 stores: the list by distance, a store's page (photo, panorama, map tile) and its map with the route. */
public class StoresTest extends AppTest {

    /** Signs in and opens the stores tab; returns its fragment. */
    static StoreFragment openStores() throws Exception {
        installPlayServices();
        ActivityHome home = (ActivityHome) signIn();
        // Sign-in may leave a dialog open; it would cover the tabs.
        if (dialog() != null) dialog().dismiss();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        run(2000);
        // Returns null if no StoreFragment was added after the tab switch.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof StoreFragment) return (StoreFragment) f;
        return null;
    }

    @Test
    public void nearestFirstPagePanoramaMapAndRoute() throws Exception {
        freshProcess();
        // This fix lies closest to Toul Kork, so that store must be listed first.
        setLocation(11.581, 104.889);
        StoreFragment stores = openStores();
        // The first argument is the text shown if the check fails.
        assertTrue(texts(stores.recyclerView), texts(stores.recyclerView).equals("Brown Toul Kork\nBrown Riverside\nBrown BKK1\n"));

        // The pager's first child fragment is the page of the first store in the list.
        StorePageFragment page = (StorePageFragment) stores.getChildFragmentManager().getFragments().get(0);
        assertTrue(texts(page.rootView).contains("Brown Toul Kork\n") && texts(page.rootView).contains("Street 289, Phnom Penh"));
        assertEquals(64, ((BitmapDrawable) ((ImageView) page.rootView.findViewById(R.id.iv_photo)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.linear_map_name).getVisibility());
        page.rootView.findViewById(R.id.iv_panorama).performClick();
        run(1500);
        // Tapping the panorama opens it full screen in mono mode.
        assertEquals(VrWidgetView.DisplayMode.FULLSCREEN_MONO, page.panoramaView.displayMode);
        assertEquals(128, page.panoramaView.renderer.image.getWidth());

        page.rootView.findViewById(R.id.relative_map).performClick();
        run(2000);
        StoreMapFragment map = StoreMapFragment.instance;
        GoogleMap shown = map.map;
        assertEquals("Brown Toul Kork", shown.markers.get(0).title);
        assertEquals("Street 289, Phnom Penh - 023 880 883", shown.markers.get(0).snippet);
        // The camera is centred on the store, not on the device.
        assertEquals(new LatLng(11.58, 104.89), shown.cameraTarget);
        // the route the back end gave (along the latitude, then the longitude) from the device to the store
        List<LatLng> route = shown.polylines.get(0).points;
        assertEquals(new LatLng(11.581, 104.889), route.get(0));
        assertTrue(route.contains(new LatLng(11.58, 104.889)));
        assertEquals(new LatLng(11.58, 104.89), route.get(route.size() - 1));
        map.rootView.findViewById(R.id.iv_my_location).performClick();
        // The my-location button moves the camera back onto the device's fix.
        assertEquals(new LatLng(11.581, 104.889), shown.cameraTarget);
    }

    @Test
    public void tappingARowTurnsThePager() throws Exception {
        freshProcess();
        setLocation(11.581, 104.889);
        StoreFragment stores = openStores();
        // Tapping the third row, index 2, moves the pager to that store's page.
        stores.recyclerView.getChildAt(2).performClick();
        run(1000);
        assertEquals(2, stores.viewPager.getCurrentItem());
        assertEquals(2, app.helper.AppState.retryCount);
    }

    @Test
    public void withoutLocationServerOrderAndNoRoute() throws Exception {
        // No setLocation here, so the app has no fix to sort by.
        freshProcess();
        StoreFragment stores = openStores();
        assertEquals("Brown Riverside\nBrown BKK1\nBrown Toul Kork\n", texts(stores.recyclerView));
        StorePageFragment page = (StorePageFragment) stores.getChildFragmentManager().getFragments().get(0);
        page.rootView.findViewById(R.id.relative_map).performClick();
        run(2000);
        // Opening the map without a fix shows the location-disabled message.
        assertTrue(screen(page.getActivity()).contains(page.getString(R.string.location_service_disabled)));
        GoogleMap shown = StoreMapFragment.instance.map;
        assertEquals("Brown Riverside", shown.markers.get(0).title);
        // The marker is still placed, but no route is drawn without a start point.
        assertTrue(shown.polylines.isEmpty());
        // leaving the screen and coming back still without a fix keeps the one marker
        StoreMapFragment.instance.onPause();
        StoreMapFragment.instance.onResume();
        run(500);
        assertEquals(1, shown.markers.size());
    }
}
