/*
 * Click listener that closes the dialog and opens the product page for the held item on
 * ActivityHome.
 */
package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

public class OrderDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final JSONObject item;
    public final FeedFragment fragment;

    public OrderDialogClickListener(FeedFragment fragment, AlertDialog dialog, JSONObject item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before navigating, so it does not stay above the new fragment.
        dialog.dismiss();
        ProductFragment prod = ProductFragment.create(item, false);
        ((ActivityHome) fragment.getActivity()).navigateTo(prod, false);
    }

}
