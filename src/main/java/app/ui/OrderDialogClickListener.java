package app.ui;

import android.view.View;

import com.ralnevo.brown.ActivityHome;

import b.b.c.i_2;
import util.json.JsonObject;

public class OrderDialogClickListener implements View.OnClickListener {

    public final i_2 dialog;
    public final JsonObject item;
    public final FeedFragment fragment;

    public OrderDialogClickListener(FeedFragment fragment, i_2 dialog, JsonObject item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so that the dialog does not stay over the product screen after
        // navigation.
        dialog.dismiss();
        ProductFragment prod = ProductFragment.create(item, false);
        ((ActivityHome) fragment.getActivity()).navigateTo(prod, false);
    }

}
