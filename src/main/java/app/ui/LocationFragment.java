/*
 * Shows one menu item's detail screen, where the user picks a size, modifications and add-ons from
 * popup menus, sees the unit price and running total, and saves the picks as a cart entry.
 * newInstance fills a shared static instance with the source item, an optional existing cart
 * entry, a quantity and a navigation flag. onActivityCreated reads prices and option arrays from
 * those objects and calls buildOptionRows once per section; each row's selected-text view goes
 * into sizeViews, modificationViews or addonViews, tagged with its option array. Popup clicks
 * update basePrice, addonPrices and totalPrice, and saveItem later turns the displayed texts back
 * into option objects. Stock checks read AppState.zoneStock, which loadZone and loadItemDetails
 * fetch in that order when it is missing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.TypefaceSpan;
import app.helpers.TextHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyImageLoader;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class LocationFragment extends Fragment {
    /**
     * Set in onActivityCreated and cast to ActivityHome by the network callbacks to show and hide
     * progress, so it must be an ActivityHome before loadZone or loadItemDetails run.
     */
    public static Activity activity;
    /**
     * Single shared instance, created only by newInstance with append false and returned as is
     * when append is true.
     */
    public static LocationFragment instance;
    public View rootView;
    public JSONObject originalItem;
    /**
     * When non-null and non-empty the screen edits an existing entry: selections are preset from
     * it, the button reads save, and saveItem replaces the entry instead of adding one.
     */
    public JSONObject cartItem;
    /**
     * Passed to setCartItem when an existing entry is replaced; not used otherwise in this class.
     */
    public int quantity;
    public boolean allowNavigation;

    public String imageUrl;
    public String itemName;
    public String itemId;
    public String priceText;
    /**
     * Price of the currently chosen size option; totalPrice is always recomputed as this plus the
     * sum of addonPrices.
     */
    public double basePrice;
    public double totalPrice;
    public JSONArray sizeOptions;
    public JSONArray modificationOptions;
    public JSONArray addonOptions;
    /**
     * One price per add-on row, indexed by the row position stored in the row's menu tag; a row
     * left at the default entry holds 0.0.
     */
    public ArrayList<Double> addonPrices = new ArrayList<>();

    /**
     * Keyed by row name, with the row's selected-text view as value; insertion order matches row
     * order, which keeps saved modification and add-on arrays aligned with rows on reload. Rows
     * sharing a name keep only the last view.
     */
    public LinkedHashMap<String, TextView> sizeViews = new LinkedHashMap<>();
    public LinkedHashMap<String, TextView> modificationViews = new LinkedHashMap<>();
    public LinkedHashMap<String, TextView> addonViews = new LinkedHashMap<>();
    /**
     * Set in onDestroy; read by network callbacks that may arrive after the fragment is gone.
     */
    public boolean destroyed = false;

    /**
     * With append true all other arguments are ignored and the existing instance is returned,
     * which is null if none was ever created.
     */
    public static LocationFragment newInstance(boolean append, JSONObject originalItem, JSONObject itemDetails, int quantity, boolean allowNavigation) {
        if (!append) {
            instance = new LocationFragment();
            instance.originalItem = originalItem;
            instance.cartItem = itemDetails;
            instance.quantity = quantity;
            instance.allowNavigation = allowNavigation;
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls return the same view, so rows built into it
        // by onActivityCreated stay attached.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_menu_page_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        try {
            // A fresh item: the unit price comes from the first option of the first size group,
            // and both base and total start from it. For example, a first option priced "4.50"
            // gives basePrice = totalPrice = 4.5. A missing key throws and skips the rest of this
            // block.
            if (originalItem != null && originalItem.length() > 0) {
                imageUrl = originalItem.opt(AppState.strings[27]) + "";
                itemName = originalItem.opt(AppState.strings[33]) + "";
                itemId = originalItem.opt(AppState.strings[117]) + "";
                sizeOptions = originalItem.getJSONArray(AppState.strings[114]);
                priceText = sizeOptions.getJSONObject(0).getJSONArray(AppState.strings[111]).getJSONObject(0).opt(AppState.strings[115]) + "";
                totalPrice = basePrice = Double.parseDouble(priceText);
                modificationOptions = originalItem.getJSONArray(AppState.strings[108]);
                addonOptions = originalItem.getJSONArray(AppState.strings[110]);
            }
            // Edit mode overrides the prices: the base comes from the saved size choice and the
            // total from the stored total, which already includes add-on prices.
            if (cartItem != null && cartItem.length() > 0) {
                priceText = cartItem.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]).opt(AppState.strings[115]) + "";
                basePrice = Double.parseDouble(priceText);
                totalPrice = Double.parseDouble(cartItem.opt(AppState.strings[118]) + "");
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
        try {
            ImageView logoImageView = (ImageView) rootView.findViewById(R.id.iv_logo);
            MyImageLoader.getInstance().setImage(logoImageView, imageUrl, imageUrl.hashCode() + "", 0, 0, -1, R.drawable.img_loading, R.drawable.img_loading, null, new ImageSizeListener3(this,logoImageView));

            ((TextView) rootView.findViewById(R.id.tv_title)).setText(itemName);

            TextView priceTextView = (TextView) rootView.findViewById(R.id.tv_price);
            // tv_price shows the unit price of the chosen size; tv_sub shows totalPrice, base plus
            // add-ons.
            priceTextView.setText(String.format(Locale.getDefault(), getString(R.string.balance_format_double), Double.parseDouble(priceText)));

            TextView subTextView = (TextView) rootView.findViewById(R.id.tv_sub);
            subTextView.setText(String.format(Locale.getDefault(), getString(R.string.balance_format_double), totalPrice));

            LinearLayout sizeLinear = (LinearLayout) rootView.findViewById(R.id.linear_size);
            if (sizeOptions != null && sizeOptions.length() > 0) {
                sizeLinear.setVisibility(View.VISIBLE);
                // Only the size section gets both price views, and removeDef false means no
                // default entry, so the first option is preselected and every pick sets a real
                // base price through menu group 0.
                buildOptionRows((LinearLayout) rootView.findViewById(R.id.linear_size_content), priceTextView, subTextView, false, 0, sizeOptions, 0);
            } else
                sizeLinear.setVisibility(View.GONE);

            LinearLayout modificationLinear = (LinearLayout) rootView.findViewById(R.id.linear_modification);
            if (modificationOptions != null && modificationOptions.length() > 0) {
                modificationLinear.setVisibility(View.VISIBLE);
                // Modifications pass no price views; their group id 1 matches neither price branch
                // in the click handler, so picks change only the displayed text.
                buildOptionRows((LinearLayout) rootView.findViewById(R.id.linear_modification_content), null, null, true, 1, modificationOptions, 1);
            } else
                modificationLinear.setVisibility(View.GONE);

            LinearLayout addonLinear = (LinearLayout) rootView.findViewById(R.id.linear_addon);
            if (addonOptions != null && addonOptions.length() > 0) {
                addonLinear.setVisibility(View.VISIBLE);
                // Add-ons update only the total view; their group id 2 makes each pick store a
                // price in addonPrices at the row's index.
                buildOptionRows((LinearLayout) rootView.findViewById(R.id.linear_addon_content), null, subTextView, true, 2, addonOptions, 2);

                // Reset to one zero per add-on row; clicks cannot reach the handler before this
                // runs, so the indexes set there already exist.
                addonPrices = new ArrayList<>();
                for (int a=0; a< addonOptions.length(); a++) {
                    addonPrices.add(0.0);
                }
                if (cartItem != null && cartItem.length() > 0) {
                    // Restores the add-on prices saved by saveItem under "addons_price", slot by
                    // slot in row order.
                    JSONArray addonPrice = cartItem.getJSONArray("addons_price");
                    if (addonPrice.length() > 0) {
                        for (int a = 0; a < addonPrice.length(); a++) {
                            double price = Double.parseDouble(addonPrice.getJSONObject(a).opt(AppState.strings[115]) + "");
                            addonPrices.set((int) a, price);
                        }
                    }
                }
            } else
                addonLinear.setVisibility(View.GONE);

            // The back arrow is shown for an existing cart entry or when navigation was allowed.
            if ((cartItem != null && cartItem.length() > 0) || allowNavigation) {
                try {
                    final RelativeLayout arrowLeftView = (RelativeLayout) rootView.findViewById(R.id.v_arrow_left);
                    arrowLeftView.setVisibility(View.VISIBLE);
                    AppUtils.getInstance().addPressEffect(arrowLeftView);
                    arrowLeftView.setOnClickListener(new ToggleViewClickListener(this));
                } catch (Exception ignored) {
                    ignored.getMessage();
                }
            }

            final Button addCartBtn = (Button) rootView.findViewById(R.id.btn_add_cart);
            // Same listener in both modes; only the label tells edit mode from a new add.
            addCartBtn.setText((cartItem != null && cartItem.length() > 0) ? getString(R.string.u_save) : getString(R.string.u_add_to_cart));
            addCartBtn.setOnClickListener(new CheckoutClickListener(this));
        } catch (Exception ignored) {
            ignored.getMessage();
        }
        // Runs after all rows are built so the font also reaches the inflated option rows.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * For each option group it inflates a row showing the group name and the current pick, records
     * the pick view in the map chosen by type, and attaches a popup whose group id is viewType.
     * Both drive the click handler: viewType picks the price branch, type picks the map and the
     * cart lookup. Each call here passes the same value for both.
     */
    public final void buildOptionRows(LinearLayout linearContent, final TextView priceTextView, final TextView subTextView, boolean removeDef, int viewType, final JSONArray optionArray, final int type) {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Clears earlier rows so a rebuild does not duplicate them.
            linearContent.removeAllViews();
            for (int a = 0; a < optionArray.length(); a++) {
                final LinearLayout linear = (LinearLayout) inflater.inflate(R.layout.row_modification, linearContent, false);

                JSONObject film = optionArray.getJSONObject(a);
                final String fName = film.opt(AppState.strings[33]) + "";
                ((TextView) linear.findViewById(R.id.tv_name)).setText(fName);

                JSONArray fOptions = film.getJSONArray(AppState.strings[111]);
                // A group with no options still gets its row added below, but without a pick view,
                // menu or map entry, so saveItem never sees it.
                if (fOptions.length() > 0) {
                    // Default display: the localized default label where a default entry exists,
                    // otherwise the first option's name.
                    String numSelected = removeDef ? getString(R.string.default_) : fOptions.getJSONObject(0).getString(AppState.strings[33]) + "";
                    // In edit mode the size pick comes from the single saved size choice, while
                    // modifications and add-ons read the saved entry at the same index a, relying
                    // on saveItem writing them in row order. A saved entry without a chosen option
                    // keeps the default label.
                    if (cartItem != null && cartItem.length() > 0) {
                        if (type == 0)
                            numSelected = cartItem.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]).opt(AppState.strings[33]) + "";
                        else if (type == 1) {
                            JSONObject modification = cartItem.getJSONArray(AppState.strings[108]).getJSONObject(a);
                            numSelected = modification.has(AppState.strings[111]) ? (modification.getJSONObject(AppState.strings[111]).opt(AppState.strings[33]) + "") : numSelected;
                        } else if (type == 2) {
                            JSONObject addon = cartItem.getJSONArray(AppState.strings[110]).getJSONObject(a);
                            numSelected = addon.has(AppState.strings[111]) ? (addon.getJSONObject(AppState.strings[111]).opt(AppState.strings[33]) + "") : numSelected;
                        }
                    }
                    
                    final TextView selectedView = (TextView) linear.findViewById(R.id.tv_selected);
                    selectedView.setText(numSelected);
                    // The option array on the tag lets saveItem and isAvailable map the displayed
                    // text back to an option object.
                    selectedView.setTag(fOptions);

                    if (type == 0)
                        sizeViews.put(fName, selectedView);
                    else if (type == 1)
                        modificationViews.put(fName, selectedView);
                    else if (type == 2)
                        addonViews.put(fName, selectedView);

                    final LinearLayout menuLinear = (LinearLayout) linear.findViewById(R.id.linear_select);
                    // Row index, read back in the click handler as the add-on price slot.
                    menuLinear.setTag(a);
                    final PopupMenu menuPurGuide = buildOptionMenu(menuLinear, removeDef, viewType, fOptions);
                    if (menuPurGuide != null) {
                        menuPurGuide.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                try {
                                    String itemTitle = item.getTitle() + "";
                                    selectedView.setText(itemTitle);
                                    // Group id is the section's viewType; item id is the option's
                                    // index in fOptions, or -1 for the default entry.
                                    int groupId = item.getGroupId(), itemId = item.getItemId();

                                    // Size pick: the chosen option's price becomes the new base
                                    // price; -1 comes only from the default entry, which size
                                    // menus never have.
                                    if (groupId == 0) {
                                        if (itemId != -1) {
                                            String price = fOptions.getJSONObject((int) itemId).opt(AppState.strings[115]) + "";
                                            basePrice = Double.parseDouble(price);
                                            if (priceTextView != null)
                                                priceTextView.setText(String.format(Locale.getDefault(), getString(R.string.balance_format_double), Double.parseDouble(price)));
                                        }
                                    } else if (groupId == 2) {
                                        int position = Integer.parseInt(menuLinear.getTag() + "");
                                        if (itemId != -1) {
                                            double price = Double.parseDouble(fOptions.getJSONObject(itemId).opt(AppState.strings[115]) + "");
                                            addonPrices.set((int) position, price);
                                        } else {
                                            if (addonPrices.size() > 0)
                                                addonPrices.set((int) position, 0.0);
                                        }
                                    }

                                    // Total is rebuilt from scratch on every pick. For example,
                                    // base 4.50 with add-on slots 0.75, 0.0 and 1.25 gives 6.50.
                                    double addonPrice = 0;
                                    for (int a=0; a<addonPrices.size(); a++) {
                                        addonPrice += addonPrices.get(a);
                                    }

                                    totalPrice = basePrice + addonPrice;
                                    if (subTextView != null)
                                        subTextView.setText(String.format(Locale.getDefault(), getString(R.string.balance_format_double), totalPrice));
                                } catch (Exception exception) {
                                    exception.getMessage();
                                }
                                return true;
                            }
                        });
                        // When menu creation failed the row gets no click handler and its pick
                        // stays as first shown.
                        menuLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuPurGuide.show();
                            }
                        });
                    }
                }
                // Added whether or not the group had options.
                linearContent.addView(linear);
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }

    /**
     * Builds the popup for one row, every item in the given group. The default entry has id -1 and
     * order 0, and option b has id b and order b + 1, so the default is listed first and ids map
     * directly to fOptions indexes. Returns null on any exception.
     */
    public final PopupMenu buildOptionMenu(LinearLayout linearAnchor, boolean removeDef, int groupId, JSONArray fOptions) {
        try {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(rootView.getContext(), R.style.AppTheme_AppBarOverlay_PopupMenu);
            PopupMenu popupMenu = new PopupMenu(wrapper, linearAnchor);
            Typeface typeface = FontManager.getInstance().createTypeface(rootView.getContext(), false);
            // One span instance is applied to every item title in this menu.
            TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);
            if (removeDef) {
                String def = getString(R.string.default_);
                SpannableStringBuilder builder = new SpannableStringBuilder(def);
                builder.setSpan(typefaceSpan, 0, builder.length(), 0);
                popupMenu.getMenu().add(groupId, -1, 0, builder);
            }
            for (int b = 0; b < fOptions.length(); b++) {
                String itemTitle = fOptions.getJSONObject(b).opt(AppState.strings[33]) + "";
                SpannableStringBuilder builder = new SpannableStringBuilder(itemTitle);
                builder.setSpan(typefaceSpan, 0, builder.length(), 0);
                popupMenu.getMenu().add(groupId, b, b + 1, builder);
            }
            return popupMenu;
        } catch (Exception exception) {
            exception.getMessage();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The error callback in loadItemDetails and the reply handler in loadZone check this flag
        // before touching UI.
        destroyed = true;
    }

    /**
     * Nothing happens without a location in deliveryAddress. A missing zone is fetched first, then
     * the zone's item data, and each load carries on with the add once it arrives.
     */
    public final void addToCart() {
        try {
            // Location coordinates are read up front because a missing zone is looked up by them.
            if (AppState.deliveryAddress != null) {
                String lat = AppState.deliveryAddress.opt(AppState.strings[52]) + "";
                String lng = AppState.deliveryAddress.opt(AppState.strings[53]) + "";
                if (AppState.zone != null) {
                    String zoneId = AppState.zone.opt(AppState.strings[4]) + "";
                    // A zone id of "0" means the address is outside every zone, so nothing is
                    // added.
                    if (!zoneId.equals("0")) {
                        // Without cached stock the add is deferred: loadItemDetails fetches it and
                        // then repeats the availability check and the add.
                        if (AppState.zoneStock == null)
                            loadItemDetails(zoneId, true);
                        else {
                            // With stock cached the pending item is checked and added at once,
                            // with no network call.
                            if (checkAvailable())
                                AppUtils.getInstance().addToCart(rootView.getContext(), AppState.pendingCartItem, true);
                            else
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_stock));
                        }
                    } else
                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_zone));
                } else
                    loadZone(lat, lng, true);
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }

    /**
     * Looks up the pending item's id and its chosen size option id, finds that item in zoneStock,
     * and scans its size list for the matching option id. It returns false only when the matching
     * entry's field at strings[140] is "0"; a missing item, a missing option or any exception
     * returns true.
     */
    public final boolean checkAvailable() {
        try {
            String itemId = AppState.pendingCartItem.getString(AppState.strings[117]);
            String optionId = AppState.pendingCartItem.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]).getString(AppState.strings[117]);
            if (AppState.zoneStock.has(itemId)) {
                JSONArray jsonArray = AppState.zoneStock.getJSONObject(itemId).getJSONArray(AppState.strings[114]);
                for (int a=0; a<jsonArray.length(); a++) {
                    JSONObject fJson = jsonArray.getJSONObject(a);
                    if ((fJson.opt(AppState.strings[117]) + "").equals(optionId))
                        return !(fJson.opt(AppState.strings[140]) + "").equals("0");
                }
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
        return true;
    }

    public final void loadZone(String lat, String lng, final boolean addAfterLoad) {
        try {
            // The endpoint is built from three entries of AppState.strings; the coordinates go as
            // POST parameters under the same keys they had in deliveryAddress.
            final String link = AppState.strings[0] + AppState.strings[1] + AppState.strings[119];
            HashMap<String, String> postParam = new HashMap<>();
            postParam.put(AppState.strings[52], lat);
            postParam.put(AppState.strings[53], lng);

            ((ActivityHome) activity).showProgress();
            MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), link, null, postParam, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String jsonStr = (String) response;
                    try {
                        if (jsonStr != null && jsonStr.length() > 0) {
                            // A body of "[]" means no zone matched; a valid object with id above
                            // zero goes on to the stock load, and a non-numeric id throws into the
                            // catch.
                            if (AppUtils.getInstance().isJsonValid(jsonStr) && !jsonStr.equals("[]")) {
                                AppState.zone = new JSONObject(jsonStr);
                                String zoneId = AppState.zone.opt(AppState.strings[4]) + "";
                                // The zone is cached even when its id is zero, so the next
                                // addToCart shows out of zone without asking again.
                                if (Integer.parseInt(zoneId) > 0)
                                    loadItemDetails(zoneId, addAfterLoad);
                                else {
                                    AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_zone));
                                    ((ActivityHome) activity).hideProgress();
                                }
                            } else if (jsonStr.equals("[]")) {
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_zone));
                                ((ActivityHome) activity).hideProgress();
                            } else {
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                                ((ActivityHome) activity).hideProgress();
                            }
                        } else {
                            AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                            ((ActivityHome) activity).hideProgress();
                        }
                    } catch (Exception ignored) {
                        ignored.getMessage();
                        ((ActivityHome) activity).hideProgress();
                        // A reply after onDestroy lands here from getString above; no alert then.
                        if (!destroyed)
                            AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    TextHelper.describeVolleyError(error, "");
                    ((ActivityHome) activity).hideProgress();
                }
            }, false);
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }

    public final void loadItemDetails(String zoneId, final boolean addAfterLoad) {
        try {
            // The zone id is posted with ".json" appended, e.g. zone "12" is sent as "12.json".
            String link = AppState.strings[0] + AppState.strings[1] + AppState.strings[6];
            HashMap<String, String> postParam = new HashMap<>();
            postParam.put(AppState.strings[4], zoneId + ".json");

            MyNetworkRequest.getInstance().makeStringRequest(rootView.getContext(), link, null, postParam, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String jsonStr = (String) response;
                    try {
                        ((ActivityHome) activity).hideProgress();
                        if (jsonStr != null && jsonStr.length() > 0) {
                            if (AppUtils.getInstance().isJsonValid(jsonStr) && !jsonStr.equals("[]")) {
                                // Cached for later addToCart calls, which then skip both loads.
                                AppState.zoneStock = new JSONObject(jsonStr);
                                // After a deferred add the staged pendingCartItem is checked;
                                // otherwise the on-screen picks are checked and saved directly
                                // through saveItem with addAfterLoad false.
                                if (addAfterLoad) {
                                    if (checkAvailable())
                                        AppUtils.getInstance().addToCart(rootView.getContext(), AppState.pendingCartItem, true);
                                    else
                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_stock));
                                } else {
                                    if (isAvailable(LocationFragment.this, AppState.zoneStock))
                                        saveItem(LocationFragment.this, false);
                                    else
                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_stock));
                                }
                            } else if (!jsonStr.equals("[]")) {
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                            } else {
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.out_of_stock));
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.getMessage();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    TextHelper.describeVolleyError(error, "");
                    if (!destroyed) {
                        ((ActivityHome) activity).hideProgress();
                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                    }
                }
            }, false);
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }

    /**
     * Finds the option id whose name equals the displayed size text, using the option array tagged
     * on each size view; with several size rows the last match wins. It then looks up the item id
     * in the given stock object and returns false only when the entry for that option has "0" at
     * strings[140]; otherwise, or on any exception, it returns true.
     */
    public static boolean isAvailable(LocationFragment main, JSONObject fJson) {
        boolean availQty = true;
        try {
            String optionId = "";
            Iterator<String> iterator1 = main.sizeViews.keySet().iterator();
            int f;
            while (iterator1.hasNext()) {
                String fKey = iterator1.next();
                String text = main.sizeViews.get(fKey).getText().toString();
                JSONArray jsonArray1 = (JSONArray) main.sizeViews.get(fKey).getTag();
                for (f = 0; f < jsonArray1.length(); f++) {
                    JSONObject fJson1 = jsonArray1.getJSONObject(f);
                    if ((fJson1.opt(AppState.strings[33]) + "").equals(text))
                        optionId = fJson1.opt(AppState.strings[117]) + "";
                }
            }

            if (fJson.has(main.itemId)) {
                JSONObject fJson1 = fJson.getJSONObject(main.itemId);
                JSONArray jsonArray1 = fJson1.getJSONArray(AppState.strings[114]);
                for (f = 0; f < jsonArray1.length(); f++) {
                    JSONObject fJson2 = jsonArray1.getJSONObject(f);
                    if (optionId.equals(fJson2.opt(AppState.strings[117]) + "")) {
                        availQty = !(fJson2.opt(AppState.strings[140]) + "").equals("0");
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
        return availQty;
    }

    /**
     * Builds a cart entry from the current on-screen picks. It updates an existing cart entry,
     * stages the entry in pendingCartItem, or adds it directly. Any exception abandons the whole
     * save.
     */
    public static void saveItem(LocationFragment main, boolean addAfterLoad) {
        try {
            JSONObject itemObj = new JSONObject();
            itemObj.put(AppState.strings[33], main.itemName);
            itemObj.put(AppState.strings[117], main.itemId);

            // total price goes in as a checked number
            String totalKey = AppState.strings[118];
            double total = main.totalPrice;
            // A null key throws here, before anything is put into the entry, and the catch below
            // abandons the save.
            if (totalKey == null)
                throw new JSONException("Names must be non-null");
            itemObj.put(totalKey, total);

            // One object serves all size rows, so with several size rows each overwrites the name
            // and choice, and the last row's values are kept.
            JSONObject selOptionObj = new JSONObject();
            Iterator<String> iterator = main.sizeViews.keySet().iterator();
            int a;
            while (iterator.hasNext()) {
                String fKey = iterator.next();
                selOptionObj.put(AppState.strings[33], fKey);

                String text = main.sizeViews.get(fKey).getText().toString();
                JSONArray jsonArray1 = (JSONArray) main.sizeViews.get(fKey).getTag();
                for (a = 0; a < jsonArray1.length(); a++) {
                    JSONObject fJson1 = jsonArray1.getJSONObject(a);
                    // Only an option whose name equals the displayed text is stored, so the
                    // default label stores no chosen option.
                    if ((fJson1.opt(AppState.strings[33]) + "").equals(text))
                        selOptionObj.put(AppState.strings[111], fJson1);
                }
            }
            itemObj.put(AppState.strings[114], selOptionObj);

            // Written in map insertion order, which is row order, so buildOptionRows can read
            // entry a back into row a on reload.
            JSONArray modificationArray = new JSONArray();
            iterator = main.modificationViews.keySet().iterator();
            while (iterator.hasNext()) {
                String fKey = iterator.next();
                JSONObject fJsonObj = new JSONObject();
                fJsonObj.put(AppState.strings[33], fKey);

                String text = main.modificationViews.get(fKey).getText().toString();
                JSONArray jsonArray2 = (JSONArray) main.modificationViews.get(fKey).getTag();
                for (a = 0; a < jsonArray2.length(); a++) {
                    JSONObject fJson2 = jsonArray2.getJSONObject(a);
                    if ((fJson2.opt(AppState.strings[33]) + "").equals(text))
                        fJsonObj.put(AppState.strings[111], fJson2);
                }
                // Added even without a chosen option, keeping the array index aligned with the row
                // index.
                modificationArray.put(fJsonObj);
            }
            itemObj.put(AppState.strings[108], modificationArray);

            JSONArray addonArray = new JSONArray();
            iterator = main.addonViews.keySet().iterator();
            while (iterator.hasNext()) {
                String fKey = iterator.next();
                JSONObject fJsonObj = new JSONObject();
                fJsonObj.put(AppState.strings[33], fKey);

                String text = main.addonViews.get(fKey).getText().toString();
                JSONArray jsonArray2 = (JSONArray) main.addonViews.get(fKey).getTag();
                for (a = 0; a < jsonArray2.length(); a++) {
                    JSONObject fJson2 = jsonArray2.getJSONObject(a);
                    if ((fJson2.opt(AppState.strings[33]) + "").equals(text))
                        fJsonObj.put(AppState.strings[111], fJson2);
                }
                addonArray.put(fJsonObj);
            }
            itemObj.put(AppState.strings[110], addonArray);

            // Mirrors addonPrices slot by slot; onActivityCreated reads it back into addonPrices
            // in edit mode.
            JSONArray addonPriceArray = new JSONArray();
            for (a=0; a<main.addonPrices.size(); a++) {
                JSONObject fJsonObj = new JSONObject();
                fJsonObj.put(AppState.strings[115], main.addonPrices.get(a));
                addonPriceArray.put(fJsonObj);
            }
            itemObj.put("addons_price", addonPriceArray);
            // The source item travels with the entry alongside the picks derived from it.
            itemObj.put("original_item", main.originalItem);

            // An existing cart entry is replaced in place with its quantity. With addAfterLoad,
            // the entry is only staged in pendingCartItem for addToCart to submit later.
            if (main.cartItem != null && main.cartItem.length() > 0)
                AppUtils.getInstance().setCartItem(main.rootView.getContext(), itemObj, main.quantity);
            else if (addAfterLoad)
                AppState.pendingCartItem = itemObj;
            else
                AppUtils.getInstance().addToCart(main.rootView.getContext(), itemObj, false);

            // No success alert while only staging, because the add itself has not happened yet.
            if (!addAfterLoad)
                AppUtils.getInstance().showAlert(main.rootView.getContext(), main.getString(R.string.success));
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }
}
