/*
 * Walks the address form that is reached from the empty-cart prompt: the required-field and
 * phone-length checks, the zone check on the map point, and the city, khan and sangkat popups. It
 * then checks that the fake back end saved the address and that AppState.deliveryAddress took it.
 * A second test seeds another saved address and switches to it from the checkout screen. choose
 * opens a popup through its button and fires that popup's listener for one index, as a tap on that
 * entry would.
 */
package com.ralnevo.brown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.PopupMenu;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import app.helper.AppState;
import app.ui.AddressFragment2;
import app.ui.SelectLocationFragment;

/** J21 delivery location: add an address on the map with city, khan and sangkat; the form's checks; the saved list. */
public class DeliveryLocationTest extends AppTest {
    @Before
    public void fresh() throws Exception {
        freshProcess();
        installPlayServices();
        setLocation(11.56, 104.93);
    }

    static void choose(ActivityHome home, int id, int index) {
        // The click must open the popup first, because getLatestPopupMenu returns the most
        // recently shown one.
        click(home, id);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
        run(300);
    }

    @Test
    public void addAnAddressOnTheMapThenPickIt() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        home.cartLayout.performClick(); // empty cart: pick a location
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        run(1000);
        SelectLocationFragment select = (SelectLocationFragment) home.currentFragment;
        click(home, R.id.tv_add_new);
        run(1000);
        AddressFragment2 form = select.listFragment;

        // the form's own checks
        click(home, R.id.tv_save);
        assertTrue(screen(home).contains(home.getString(R.string.input_required)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // "01234" has five digits and trips the nine-character phone check. "012888999" has nine
        // and passes it.
        type(home, R.id.txt_phone, "01234");
        type(home, R.id.txt_home, "45");
        type(home, R.id.txt_street, "St 13");
        click(home, R.id.tv_save);
        assertTrue(screen(home).contains(home.getString(R.string.phone_9_char)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        type(home, R.id.txt_phone, "012888999");

        // a point outside the delivery zones is refused
        form.mapView.map.mapClickListener.onMapClick(new LatLng(13.36, 103.86));
        click(home, R.id.tv_save);
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.out_of_zone)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        // a point on the map, then the second city, Kandal, its khan and its sangkat
        form.mapView.map.mapClickListener.onMapClick(new LatLng(11.57, 104.92));
        // After two clicks there is one marker: the new point replaces the earlier one.
        assertEquals(1, form.mapView.map.markers.size());
        // City index 1 is Kandal; khan and sangkat index 0 give the first entries of that city,
        // and the khan is Ta Khmau, as asserted below.
        choose(home, R.id.linear_city, 1);
        choose(home, R.id.linear_khan, 0);
        choose(home, R.id.linear_sangkat, 0);
        click(home, R.id.tv_save);
        run(1000);
        List<Map<String, Object>> saved = backEnd.orderApi.addressesOf(EMAIL);
        assertEquals("Kandal", saved.get(0).get(backEnd.s(125)));
        assertEquals("Ta Khmau", saved.get(0).get(backEnd.s(129)));
        assertEquals("11.57", saved.get(0).get(backEnd.s(52)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        run(500);
        // Once the success dialog is dismissed, the new address becomes the delivery location.
        assertEquals("St 13", AppState.deliveryAddress.getString(backEnd.s(133)));
    }

    @Test
    public void showAndChangeTheSavedAddressAtCheckout() throws Exception {
        AppState.lastUpdateTimes.clear();
        // Inserting at index 0 puts this address first in the saved list, while checkout still
        // opens with ADDRESS, as the Chamkar Mon check shows.
        backEnd.orderApi.addressesOf(EMAIL).add(0, backEnd.o(4, "8", 46, "098765432", 132, "7", 133, "St 2",
                125, "Phnom Penh", 129, "Daun Penh", 127, "Phsar Thmei I", 52, "11.57", 53, "104.92"));
        ActivityHome home = CheckoutTest.checkoutWithTwoLattes();
        click(home, R.id.tv_address);
        String shown = screen(home);
        // The address panel shows each label and its value on separate lines.
        assertTrue(shown, shown.contains("Khan\nChamkar Mon\nSangkat\nTonle Bassac"));
        click(home, R.id.tv_change);
        run(1000);
        tap(home.currentFragment.getView(), "7, St 2, Daun Penh, Phsar Thmei I, Phnom Penh");
        click(home, R.id.btn_done);
        run(1000);
        assertTrue(home.currentFragment instanceof app.ui.ReceiptMainFragment);
        shown = screen(home);
        assertTrue(shown, shown.contains("St 2") && shown.contains("Daun Penh"));
        // The phone of the chosen address confirms that the whole record was swapped, not just the
        // text shown.
        assertEquals("098765432", AppState.deliveryAddress.getString(backEnd.s(46)));
    }
}
