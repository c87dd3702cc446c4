/*
 * Exercises the payments tab against orders put straight into the back end's order store.
 * placeOrder must run before openNewestOrder, because the list is loaded when the tab opens and
 * the newly added order sits at its top. The first test goes through the bill's two dialogs, live
 * tracking with a moved driver, a call to the shop and a refund request. The second checks the
 * empty modifications message, a refund refused because one is already stored, and the toolbar's
 * way back to the bill.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.Map;

import org.junit.Test;

import app.ui.MapTrackingFragment;
import app.ui.ProductFragment;
import backend.BackEnd;

/** J24 payments and orders: the list, an order's bill with its dialogs, live tracking, the call and the refund request. */
public class PaymentsTest extends AppTest {

    /** An order of the seed account as checkout keeps it (OrderApi), delivered from the shop at 11.5564, 104.9282. */
    static Map<String, Object> placeOrder(String no, boolean withAddOns) {
        // One Latte, Large, at 4.50; only with withAddOns does it carry the Extra shot (Double,
        // 0.50) and the Sugar (Less) that the first test's dialog expects.
        Map<String, Object> order = backEnd.o(69, no, 68, "2026-12-01", 42, "12, Street 1, Phnom Penh", 46, "012345678",
                56, "6001000000000001", 59, "0", 149, "4.50", 148, "6.00", 143, "1.50", 117, "123456", 52, "11.5564", 53, "104.9282",
                111, BackEnd.list(backEnd.o(33, "Latte", 114, "Large", 115, "4.50", 59, "0", 112, "0",
                        110, withAddOns ? BackEnd.list(backEnd.o(33, "Extra shot", 111, backEnd.o(33, "Double", 115, "0.50"))) : BackEnd.list(),
                        108, withAddOns ? BackEnd.list(backEnd.o(33, "Sugar", 111, backEnd.o(33, "Less"))) : BackEnd.list())));
        // Inserting at index 0 makes this the newest order, the list's first child that
        // openNewestOrder taps.
        backEnd.orderApi.ordersOf(EMAIL).add(0, order);
        return order;
    }

    /** Signs in, opens the payments tab and taps the newest order; returns Home. */
    static ActivityHome openNewestOrder() throws Exception {
        freshProcess();
        installPlayServices();
        // Places the phone close to the shop coordinates that the order carries.
        setLocation(11.56, 104.92);
        ActivityHome home = (ActivityHome) signIn();
        // The prompt after sign-in may or may not be showing, so it is closed only when present.
        if (dialog() != null) dialog().dismiss();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(4).select();
        run(1500);
        RecyclerView list = home.paymentFragment.rootView.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        run(1500);
        return home;
    }

    @Test
    public void ordersBillTrackingCallAndRefund() throws Exception {
        placeOrder("7001", true);
        ActivityHome home = openNewestOrder();
        View bill = ProductFragment.instance.rootView;
        String shown = screen(home);
        // $0.50 is the add-on's price and 123456 is the code from the order's data.
        assertTrue(shown, shown.contains("Latte\nLarge") && shown.contains("$0.50") && shown.contains("123456") && shown.contains("0/$6.00"));

        bill.findViewById(R.id.linear_modification).performClick();
        run(300);
        assertTrue(screen(home).contains("[dialog]\nDetails\nModifications\nSugar\nLess\nAdd-ons\nExtra shot\nDouble\n$0.50"));
        dialog().findViewById(R.id.iv_close).performClick();
        bill.findViewById(R.id.linear_delivery_fee).performClick();
        run(300);
        assertTrue(screen(home).contains("Delivery fee: $1.50"));
        dialog().findViewById(R.id.iv_close).performClick();

        // tracking: the driver's position from the back end, polled; full screen; call the shop
        bill.findViewById(R.id.tv_map_tracking).performClick();
        run(1500);
        // The tracking page is the second child fragment of the order screen.
        MapTrackingFragment tracking = (MapTrackingFragment) ProductFragment.instance.getChildFragmentManager().getFragments().get(1);
        // Before any poll, the driver marker stands on the latitude given in the order.
        assertEquals(11.5564, tracking.driverMarker.getPosition().latitude, 1e-6);
        backEnd.storeApi.drivers.put("7001", new double[]{11.5600, 104.9250});
        // Runs the polling task directly instead of waiting for its schedule, so that the moved
        // driver is read at once.
        tracking.refreshTask.run();
        run(1500);
        assertEquals(11.5600, tracking.googleMap.cameraTarget.latitude, 1e-6);
        assertEquals(104.9250, tracking.googleMap.cameraTarget.longitude, 1e-6);
        // the marker glides there and stops on it
        assertEquals(11.5600, tracking.driverMarker.getPosition().latitude, 1e-6);
        tracking.rootView.findViewById(R.id.iv_full_screen).performClick();
        run(1500);
        assertTrue(tracking.initialized);
        assertEquals(View.INVISIBLE, tracking.rootView.findViewById(R.id.relative_progress).getVisibility());
        // Granted before the tap, so the call button is not held up by a permission request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tracking.rootView.findViewById(R.id.btn_call_store).performClick();
        assertTrue(screen(home).contains("Call 023 880 880?"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The spaces in 023 880 880 are dropped from the dialled number.
        assertEquals("tel:023880880", call.getDataString());

        // refund: an empty reason is refused by the form; a reason reaches the back end
        bill.findViewById(R.id.tv_bill).performClick();
        bill.findViewById(R.id.btn_request_refund).performClick();
        run(1000);
        // Submitting with an empty reason shows input_required and sends nothing.
        click(home, R.id.tv_submit);
        assertTrue(screen(home).contains(home.getString(R.string.input_required)));
        dialog().dismiss();
        type(home, R.id.txt_reason, "Cold coffee");
        click(home, R.id.tv_submit);
        run(1000);
        assertTrue(screen(home).contains(home.getString(R.string.success_refund)));
        // The back end keeps the reason under the order number.
        assertEquals("Cold coffee", backEnd.storeApi.refunds.get("7001"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        run(1000);
        assertTrue(screen(home).contains("Order no.\n7001"));
    }

    @Test
    public void noAddOnsAndSecondRefundRefused() throws Exception {
        placeOrder("7002", false);
        // An order that already holds a refund, so the new request is expected to fail.
        backEnd.storeApi.refunds.put("7002", "Late");
        ActivityHome home = openNewestOrder();
        View bill = ProductFragment.instance.rootView;
        bill.findViewById(R.id.linear_modification).performClick();
        run(300);
        assertTrue(screen(home).contains(home.getString(R.string.no_modification)));
        dialog().dismiss();
        bill.findViewById(R.id.btn_request_refund).performClick();
        run(1000);
        type(home, R.id.txt_reason, "Wrong size");
        click(home, R.id.tv_submit);
        run(1000);
        // The error reply is shown and the stored reason is left as Late.
        assertTrue(screen(home).contains("Error 2"));
        assertEquals("Late", backEnd.storeApi.refunds.get("7002"));
        assertFalse(screen(home).contains(home.getString(R.string.success_refund)));
        // the toolbar's back arrow leads back to the order's bill
        dialog().dismiss();
        // Clicks each ImageButton in the toolbar, which here is its back arrow.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof android.widget.ImageButton) home.toolbar.getChildAt(i).performClick();
        }
        run(1000);
        assertTrue(screen(home).contains("Confirmation code\n123456"));
        assertFalse(screen(home).contains("Wrong size"));
    }
}
