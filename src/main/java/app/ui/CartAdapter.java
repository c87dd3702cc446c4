/*
 * Binds each entry of a JSON cart array to a fragment_cart_item row, showing its name, its size,
 * the size's price and the summed price of its chosen add-ons, and attaches four click actions to
 * each row. Row values are read from the JSONObject at the bound position, mostly under keys taken
 * from AppState.strings entries. Removing and duplicating go through the ContentFragment passed
 * in, which owns the list and adapter those actions update. Tapping the row opens a
 * LocationFragment through ActivityHome, and tapping the modification area opens a dialog listing
 * the chosen modifications and add-ons.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import androidx.appcompat.app.AlertDialog;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every click handler captures the bound position, the item and the filtered arrays as final
 * locals of onBindViewHolder, so a row acts on whatever entry it was last bound to.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for string resources, for inflating dialog layouts and for fonts, and cast to
     * ActivityHome when a row is tapped, so it must be an ActivityHome.
     */
    public Activity activity;
    /**
     * getItemCount reports 0 when this is null.
     */
    public JSONArray cartItems;
    /**
     * When this is null, the remove and duplicate buttons do nothing.
     */
    public ContentFragment cartListener;

    public CartAdapter(Activity activity, JSONArray cartItems, ContentFragment listener) {
        this.activity = activity;
        this.cartItems = cartItems;
        this.cartListener = listener;
    }

    /**
     * Looks up the row's views once when the holder is built and applies fonts at the same time,
     * so binding only fills in values.
     */
    public static class CartItemHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView sizeView;
        public TextView addonsView;
        public TextView priceView;

        public ImageView removeButton;
        public ImageView duplicateButton;
        public LinearLayout modificationLayout;

        public CartItemHolder (Context c, View itemView){
            super(itemView);
            FontManager.getInstance().applyFont(c, itemView, false);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            addonsView = itemView.findViewById(R.id.tv_addons);
            priceView = itemView.findViewById(R.id.tv_price);
            removeButton = itemView.findViewById(R.id.iv_remove);
            duplicateButton = itemView.findViewById(R.id.iv_duplicate);
            modificationLayout = itemView.findViewById(R.id.linear_modification);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // still passed so the layout params resolve; the holder gets the adapter's activity for
        // fonts.
        View view = LayoutInflater.from(g.getContext())
                .inflate(R.layout.fragment_cart_item, g, false);
        return  new CartItemHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A single try wraps the whole bind, so a missing key stops binding at that point and the
        // exception is swallowed; views not yet reached keep what they last showed.
        try {
            if (holder instanceof CartItemHolder) {
                CartItemHolder h = (CartItemHolder) holder;
                final JSONObject item = cartItems.getJSONObject(position);
                // opt followed by concatenation with an empty string turns a missing value into
                // the text "null" instead of throwing.
                String name = item.opt(AppState.strings[33])+"";
                h.nameView.setText(name);

                // The size object sits two levels deep; getJSONObject throws if either level is
                // missing, which ends the bind here.
                JSONObject menuSize = item.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]);
                String size = menuSize.opt(AppState.strings[33])+"";
                h.sizeView.setText(String.format(activity.getString(R.string.size_format), size));

                String price = menuSize.opt(AppState.strings[115])+"";
                // The raw price text is first placed into balance_format, and that result is then
                // placed into price_format.
                h.priceView.setText(String.format(activity.getString(R.string.price_format), String.format(Locale.getDefault(), activity.getString(R.string.balance_format), price)));


                // Only add-ons that carry a selection object count. For example, two selected
                // add-ons priced 1.5 and 0.75 plus one unselected add-on give addonTotal 2.25. A
                // selected add-on without a price parses the text "null" and throws.
                double addonTotal = 0.0;
                final JSONArray selectedAddons = new JSONArray();
                JSONArray addons = item.getJSONArray(AppState.strings[110]);
                for (int i=0; i<addons.length(); i++) {
                    JSONObject addon = addons.getJSONObject(i);
                    if (addon.has(AppState.strings[111])) {
                        selectedAddons.put(addon);
                        addonTotal += Double.parseDouble(addon.getJSONObject(AppState.strings[111]).opt(AppState.strings[115]) + "");
                    }
                }

                // The #0.00 pattern always gives at least one integer digit and exactly two
                // decimals, so a total of 0.0 is shown as 0.00.
                h.addonsView.setText(String.format(Locale.getDefault(), activity.getString(R.string.addons_format), String.format(Locale.getDefault(), activity.getString(R.string.balance_format), new DecimalFormat("#0.00").format(addonTotal))));

                // Modifications are filtered by the same selection test as add-ons, but they only
                // feed the dialog and add nothing to any total.
                final JSONArray modifications = new JSONArray();
                JSONArray modifs = item.getJSONArray(AppState.strings[108]);
                for (int i=0; i<modifs.length(); i++) {
                    JSONObject modif = modifs.getJSONObject(i);
                    if (modif.has(AppState.strings[111])) {
                        modifications.put(modif);
                    }
                }

                String remark = item.opt(AppState.strings[118])+"";

                AppUtils.getInstance().addPressEffect(h.removeButton);
                h.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so a later change to cartListener
                        // takes effect on rows already bound.
                        ContentFragment cart = cartListener;
                        if (cart != null) {
                            try {
                                // Removes the stored cart entry first, then the same position from
                                // the fragment's in-memory list.
                                AppUtils.getInstance().removeCartItem(cart.rootView.getContext(), position);
                                JSONArray items = cart.cartList;
                                if (items != null) {
                                    items.remove(position);
                                    // The removed row is animated out, and then every later row is
                                    // rebound so its handlers capture its new position. For
                                    // example, removing position 1 from four entries leaves three,
                                    // and rows 1 to 2 (3 - 1 = 2 rows) are rebound.
                                    cart.adapter.notifyItemRangeRemoved(position, 1);
                                    RecyclerView.Adapter adapter = cart.adapter;
                                    int count = cart.cartList.length();
                                    adapter.notifyItemRangeChanged(position, count - position);
                                    // The fragment's empty view follows the list length after
                                    // removal.
                                    if (cart.cartList.length() > 0) {
                                        cart.showEmptyState(false);
                                    } else {
                                        cart.showEmptyState(true);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.getMessage();
                            }
                        }
                    }
                });

                AppUtils.getInstance().addPressEffect(h.duplicateButton);
                h.duplicateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContentFragment cart = cartListener;
                        if (cart != null) {
                            Context context = cart.getContext();
                            try {
                                // Unlike the display code above, the stock check reads literal
                                // keys, and any missing key lands in the catch below.
                                String sizeCode = item.getJSONObject("size").getJSONObject("item").getString("code");
                                String itemCode = item.getString("code");
                                // Count how many of this item the cart would hold after duplicating
                                int count = 1;
                                // With no global cart, count stays at 1, which counts only the
                                // copy being added.
                                if (AppState.cart != null) {
                                    for (int i = 0; i < AppState.cart.length(); i++) {
                                        // Entries are matched by item code and size, as stock is
                                        // kept per size. Example: two cart entries with this code
                                        // and size give count 3. With stock 2, the duplicate is
                                        // refused.
                                        JSONObject entry = AppState.cart.getJSONObject(i);
                                        if (itemCode.equals(entry.getString("code"))
                                                && sizeCode.equals(entry.getJSONObject("size").getJSONObject("item").getString("code"))) {
                                            count++;
                                        }
                                    }
                                }
                                // Stock comes from AppState.zoneStock under the item code. If no
                                // size entry matches, stock stays 0 and every duplicate is
                                // refused. If several entries match, the last one wins.
                                JSONArray sizes = AppState.zoneStock.getJSONObject(itemCode).getJSONArray("size");
                                int stock = 0;
                                for (int i = 0; i < sizes.length(); i++) {
                                    JSONObject sizeEntry = sizes.getJSONObject(i);
                                    if (sizeCode.equals(sizeEntry.getString("code"))) {
                                        stock = Integer.parseInt(sizeEntry.getString("qty"));
                                    }
                                }
                                if (count > stock) {
                                    AppUtils.getInstance().showAlert(context, context.getString(R.string.out_of_stock));
                                } else {
                                    // The fragment inserts the copy at this row's index.
                                    cart.insertCartItem(position, item);
                                }
                            } catch (Exception ex) {
                                // Any failure while reading cart or stock data is reported to the
                                // user as out of stock.
                                AppUtils.getInstance().showAlert(context, context.getString(R.string.out_of_stock));
                                ex.getMessage();
                            }
                        }
                    }
                });

                // Read at bind time, so an entry without original_item throws here, and the row
                // gets no item-tap or modification handlers.
                final JSONObject originalItem = item.getJSONObject("original_item");
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the unmodified item, the cart entry and its bound position to the
                        // new fragment.
                        LocationFragment fragment = LocationFragment.newInstance(
                                false,
                                originalItem,
                                item,
                                position,
                                false
                        );
                        ((ActivityHome) activity).navigateTo(fragment, false);
                    }
                });

                AppUtils.getInstance().addPressEffect(h.modificationLayout);
                h.modificationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When nothing is selected, the no_modification alert is shown instead of
                        // the dialog.
                        if (selectedAddons.length() > 0 || modifications.length() > 0) {
                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                                // Inflated without a parent because the dialog hosts the view.
                                LinearLayout contentView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.modification_info, null);

                                LinearLayout modifySection = contentView.findViewById(R.id.linear_modify);
                                if (modifications.length() > 0) {
                                    LinearLayout modifyContainer = contentView.findViewById(R.id.linear_modify_content);
                                    // The container is cleared before rows are added. Each
                                    // modification row uses row_modification_info but never sets
                                    // its price view.
                                    modifyContainer.removeAllViews();
                                    for (int i=0; i<modifications.length(); i++) {
                                        JSONObject modif = modifications.getJSONObject(i);
                                        LinearLayout modifRow = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.row_modification_info, modifyContainer, false);
                                        String modifName = modif.opt(AppState.strings[33])+"";
                                        TextView nameView = modifRow.findViewById(R.id.tv_name);
                                        nameView.setText(modifName);
                                        String modifItemName = modif.getJSONObject(AppState.strings[111]).opt(AppState.strings[33])+"";
                                        TextView itemNameView = modifRow.findViewById(R.id.tv_name_item);
                                        itemNameView.setText(modifItemName);
                                        modifyContainer.addView(modifRow);
                                    }
                                } else {
                                    // Hides the whole modification section when there are no
                                    // modifications.
                                    modifySection.setVisibility(View.GONE);
                                }

                                LinearLayout addonSection = contentView.findViewById(R.id.linear_addons);
                                if (selectedAddons.length() > 0) {
                                    LinearLayout addonContainer = contentView.findViewById(R.id.linear_addons_content);
                                    addonContainer.removeAllViews();
                                    for (int i=0; i<selectedAddons.length(); i++) {
                                        JSONObject addon = selectedAddons.getJSONObject(i);
                                        LinearLayout addonRow = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.row_modification_info, addonContainer, false);
                                        String addonName = addon.opt(AppState.strings[33])+"";
                                        TextView nameView = addonRow.findViewById(R.id.tv_name);
                                        nameView.setText(addonName);
                                        JSONObject addonItem = addon.getJSONObject(AppState.strings[111]);
                                        String addonItemName = addonItem.opt(AppState.strings[33])+"";
                                        TextView itemNameView = addonRow.findViewById(R.id.tv_name_item);
                                        itemNameView.setText(addonItemName);

                                        String addonItemPrice = addonItem.opt(AppState.strings[115])+"";
                                        TextView priceView = addonRow.findViewById(R.id.tv_price);
                                        // Shown here because the shared row layout's price view is
                                        // not set for modification rows.
                                        priceView.setVisibility(View.VISIBLE);
                                        priceView.setText(String.format(Locale.getDefault(), activity.getString(R.string.balance_format), addonItemPrice));

                                        addonContainer.addView(addonRow);
                                    }
                                } else {
                                    // Hides the add-on section when no add-on is selected.
                                    addonSection.setVisibility(View.GONE);
                                }

                                FontManager.getInstance().applyFont(activity, contentView, false);
                                builder.setView(contentView);
                                final AlertDialog alert = builder.create();
                                // Back presses and outside touches do not close the dialog, so the
                                // close icon, whose handler is given the dialog, is the way out.
                                alert.setCancelable(false);

                                ImageView dismissButton = contentView.findViewById(R.id.iv_close);
                                AppUtils.getInstance().addPressEffect(dismissButton);
                                dismissButton.setOnClickListener(new DismissClickListener5(CartAdapter.this, alert));

                                alert.show();
                            } catch (Exception ex) {
                                ex.getMessage();
                            }
                        } else {
                            AppUtils.getInstance().showAlert(activity, activity.getString(R.string.no_modification));
                        }
                    }
                });

            }
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    @Override
    public int getItemCount() {
        return cartItems == null ? 0 : cartItems.length();
    }
}
