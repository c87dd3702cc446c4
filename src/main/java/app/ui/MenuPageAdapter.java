/*
 * Binds a JSON array of menu products to RecyclerView rows and holds the static helpers that the
 * add-to-cart path calls. Each row shows a thumbnail, name, like count and the first choice of the
 * first option group as its default size and price. Tapping the size opens a popup of all choices,
 * the like button posts the current like state, the row opens another fragment, and the cart
 * button hands the row's data to AddToCartListener. That listener then calls checkZone, fetchJson,
 * isItemAvailable or addToCart, which use the adapter for its context and fragment.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.SecureCipher;
import app.helper.FontManager;
import app.helper.TypefaceSpan;

import com.android.volley.VolleyError;
import com.android.volley.my.MyImageLoader;
import com.android.volley.my.MyNetworkRequest;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Product objects, read by index in onBindViewHolder; null shows no rows.
     */
    public JSONArray items;
    public Context context;
    public Fragment fragment;
    /**
     * Read from the decrypted "info" file in the constructor and sent with like requests; it stays
     * null if reading, decryption or parsing fails.
     */
    public String userId;

    public MenuPageAdapter(Context context, JSONArray items, Fragment fragment) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.items = items;

        try {
            // The file is read and decrypted once here, so every like request from this adapter
            // reuses the same userId.
            String file = AppUtils.getInstance().readEncryptedFile(context, "info");
            JSONObject j = new JSONObject(SecureCipher.getInstance(context).decrypt(file));
            userId = "" + j.opt(AppState.strings[18]);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Finds the key of the option whose name equals choiceId; the loop does not break, so the last
     * match wins. The item counts as unavailable only when the vendor's product with that key has
     * the strings[140] value "0". It counts as available when the vendor has no entry for id, no
     * product matches, or anything throws.
     */
    public static boolean isItemAvailable(MenuPageAdapter mpa, JSONObject vendorProductsJson, String choiceId, JSONArray optionsArr, String id) {
        try {
            int count = 0;
            String key = "";
            while (count < optionsArr.length()) {
                JSONObject json = optionsArr.getJSONObject(count++);
                if (("" + json.opt(AppState.strings[33])).equals(choiceId)) {
                    key = "" + json.opt(AppState.strings[117]);
                }
            }
            if (vendorProductsJson.has(id)) {
                JSONArray products = vendorProductsJson.getJSONObject(id).getJSONArray(AppState.strings[114]);
                count = 0;
                for (; count < products.length(); count++) {
                    JSONObject obj = products.getJSONObject(count);
                    if (key.equals("" + obj.opt(AppState.strings[117]))) {
                        return !("" + obj.opt(AppState.strings[140])).equals("0");
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return true;
    }

    /**
     * Builds one cart entry from the row's data and either stores it as pending or adds it to the
     * cart. Despite the names, id is the display name and is stored under strings[33], while name
     * is the option group name and name1 the chosen size, matched against each option's
     * strings[33]. Sizes and addons are reduced to objects carrying only their strings[33] value,
     * and the full product JSON is kept as original_item.
     */
    public static void addToCart(MenuPageAdapter mpa, String id, String itemId, String price, String name, JSONArray optionsArr, String name1, JSONArray sizeArr, JSONArray addonsArr, JSONObject json, boolean b) {
        try {
            JSONObject itemsJson = new JSONObject();
            int count;
            itemsJson.put(AppState.strings[33], id);
            itemsJson.put(AppState.strings[117], itemId);
            itemsJson.put(AppState.strings[118], price);
            JSONObject optionsJson = new JSONObject();
            optionsJson.put(AppState.strings[33], name);
            count = 0;
            // If several options share the chosen name, each match overwrites strings[111], so the
            // last one is kept; with no match the option group has no strings[111] entry.
            while (count < optionsArr.length()) {
                JSONObject obj = optionsArr.getJSONObject(count++);
                if (("" + obj.opt(AppState.strings[33])).equals(name1))
                    optionsJson.put(AppState.strings[111], obj);
            }
            itemsJson.put(AppState.strings[114], optionsJson);
            JSONArray sizeJson = new JSONArray();
            count = 0;
            while (count < sizeArr.length()) {
                String str = "" + sizeArr.getJSONObject(count++).opt(AppState.strings[33]);
                JSONObject size = new JSONObject();
                size.put(AppState.strings[33], str);
                sizeJson.put(size);
            }
            itemsJson.put(AppState.strings[108], sizeJson);
            JSONArray addonsJson = new JSONArray();
            count = 0;
            while (count < addonsArr.length()) {
                String str = "" + addonsArr.getJSONObject(count++).opt(AppState.strings[33]);
                JSONObject addon = new JSONObject();
                addon.put(AppState.strings[33], str);
                addonsJson.put(addon);
            }
            itemsJson.put(AppState.strings[110], addonsJson);
            // Addon prices start empty; only the addon names are copied above.
            itemsJson.put("addons_price", new JSONArray());
            itemsJson.put("original_item", json);

            // Without a chosen location the item is kept until one is selected
            if (b)
                AppState.pendingCartItem = itemsJson;
            else {
                // The favourites screen confirms with an alert, while other screens refresh the
                // cart badge through ActivityHome, so the context must be an ActivityHome there.
                AppUtils.getInstance().addToCart(mpa.context, itemsJson, false);
                if (mpa.fragment instanceof FavouriteFragment)
                    AppUtils.getInstance().showAlert(mpa.context, mpa.context.getString(R.string.success));
                else
                    ((ActivityHome) mpa.context).updateCartCount();
            }
        } catch (Exception e) {
            // Any failure while building the entry is swallowed, so nothing is added and no alert
            // or count update happens.
            e.getMessage();
        }
    }

    /**
     * Requests the vendor's stock file, named from vendorId plus ".json", and passes every piece
     * of the item to CheckoutResponseListener so the add can continue once the response arrives;
     * errors go to ErrorResponseListener2.
     */
    public static void fetchJson(MenuPageAdapter mpa, String vendorId, String sizeName, JSONArray choices, String itemId, String name, String price, String optionName, JSONArray sizeArr, JSONArray addonsArr, JSONObject item) {
        try {
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[6];
            HashMap<String, String> body = new HashMap<>();
            body.put(AppState.strings[4], vendorId + ".json");
            MyNetworkRequest.getInstance().makeStringRequest(mpa.context, url, null, body, new CheckoutResponseListener(mpa, sizeName, choices, itemId, name, price, optionName, sizeArr, addonsArr, item), new ErrorResponseListener2(mpa), false);
        } catch (Exception error) {
            error.getMessage();
        }
    }

    /**
     * Posts the delivery coordinates to look up the zone, showing progress first. The item data
     * travels with PaymentResponseListener so the add can resume from the response, and
     * HomeErrorListener4 handles failures.
     */
    public static void checkZone(MenuPageAdapter mpa, String lat, String lng, String sizeName, JSONArray choices, String itemId, String name, String price, String optionName, JSONArray sizeArr, JSONArray addonsArr, JSONObject item) {
        try {
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[119];
            HashMap<String, String> body = new HashMap<>();
            body.put(AppState.strings[52], lat);
            body.put(AppState.strings[53], lng);
            ((ActivityHome) mpa.context).showProgress();
            MyNetworkRequest.getInstance().makeStringRequest(mpa.context, url, null, body, new PaymentResponseListener(mpa, sizeName, choices, itemId, name, price, optionName, sizeArr, addonsArr, item), new HomeErrorListener4(mpa), false);
        } catch (Exception error) {
            error.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every row uses the same layout regardless of viewType.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_menu_page_item, parent, false);
        return new MenuItemViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        try {
            if (viewHolder instanceof MenuItemViewHolder) {

                final MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;
                // json is captured by the row click handler, so it stays tied to the product at
                // index i for this binding.
                JSONObject json = items.getJSONObject(i);

                String thumbnailUrl = "" + json.opt(AppState.strings[27]);
                holder.photo.setTag(MyImageLoader.getInstance().getPositionTag(), i);
                // Devices with device_type 0 load through Picasso with the loading drawable as
                // placeholder and error image; others use MyImageLoader and resize the view once
                // the bitmap arrives.
                if (context.getResources().getInteger(R.integer.device_type) == 0) {
                    RequestCreator p = Picasso.get().load(thumbnailUrl);
                    p.placeholder(R.drawable.img_loading);
                    p.error(R.drawable.img_loading);
                    p.into(holder.photo, null);
                } else {
                    MyImageLoader.getInstance().setImage(holder.photo, thumbnailUrl, "" + thumbnailUrl.hashCode(), 0, 0, i, R.drawable.img_loading, R.drawable.img_loading, null, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            Bitmap bitmap = response.getBitmap();
                            if (bitmap != null) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // The view's width becomes the screen width minus padding, and its
                                // height is scaled to keep the bitmap's proportions. For example,
                                // a 400x300 bitmap with 800 px available gets a height of 600.
                                int padding = AppUtils.getInstance().dpToPx((context.getResources().getInteger(R.integer.device_type) == 0) ? 60 : 200);
                                int availableWidth = AppUtils.getInstance().getScreenExtent(0, context) - padding;
                                holder.photo.getLayoutParams().height = AppUtils.getInstance().scaleValue(height, availableWidth, width);
                                holder.photo.getLayoutParams().width = availableWidth;
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }

                // The name shown here is also what the cart entry stores as its display name.
                String name = "" + json.opt(AppState.strings[33]);
                holder.name.setText(name);

                String id = "" + json.opt(AppState.strings[117]);

                // The first option group and its first choice supply the default size label and
                // price. An empty strings[114] or strings[111] array makes getJSONObject(0) throw,
                // and the outer catch then leaves the rest of the row unbound.
                JSONArray optionsArr = json.getJSONArray(AppState.strings[114]);
                JSONObject optionJson = optionsArr.getJSONObject(0);
                final String name1 = "" + optionJson.opt(AppState.strings[33]);

                final JSONArray choices = optionJson.getJSONArray(AppState.strings[111]);
                JSONObject choiceJson = choices.getJSONObject(0);
                final String price = "" + choiceJson.opt(AppState.strings[115]);
                // The raw price is inserted into the balance_format string resource.
                holder.price.setText(String.format(Locale.getDefault(), context.getString(R.string.balance_format), price));

                final JSONArray sizeArr = json.getJSONArray(AppState.strings[108]);
                final JSONArray addonsArr = json.getJSONArray(AppState.strings[110]);

                // The first choice's name is the default size, which AddToCartListener reads back
                // from this view.
                String size = "" + choiceJson.opt(AppState.strings[33]);
                holder.size.setText(size);
                // The popup lists every choice in the app font and uses the choice's index as both
                // menu item id and order. MenuItemClickListener2 receives the choices together
                // with the size and price views that AddToCartListener later reads.
                holder.size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (choices != null && choices.length() > 0) {
                                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.AppTheme_AppBarOverlay_PopupMenu);
                                PopupMenu popup = new PopupMenu(contextThemeWrapper, holder.size);
                                int count = 0;
                                while (count < choices.length()) {
                                    String name = "" + choices.getJSONObject(count).opt(AppState.strings[33]);
                                    Typeface typeface = FontManager.getInstance().createTypeface(context, false);
                                    TypefaceSpan span = new TypefaceSpan(typeface);
                                    SpannableStringBuilder builder = new SpannableStringBuilder(name);
                                    builder.setSpan(span, 0, builder.length(), 0);

                                    popup.getMenu().add(0, count, count, builder);
                                    count++;
                                }
                                popup.setOnMenuItemClickListener(new MenuItemClickListener2(MenuPageAdapter.this, choices, holder.size, holder.price));
                                popup.show();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });

                String likeCount;
                // The count comes from the strings[118] field of the product's entry in
                // AppState.productLikes; a missing entry or any failure shows "0".
                try {
                    JSONObject likes = AppState.productLikes;
                    if (likes != null && likes.has(id))
                        likeCount = AppState.productLikes.getJSONObject(id).getString(AppState.strings[118]);
                    else
                        likeCount = "0";
                } catch (Exception e) {
                    e.getMessage();
                    likeCount = "0";
                }
                holder.likeCount.setText(likeCount);
                boolean liked;
                // On the favourites screen every item shows as liked. Elsewhere an item is liked
                // only when its strings[107] field parses to 1, and a missing entry or unparsable
                // value counts as not liked.
                if (!(fragment instanceof FavouriteFragment)) {
                    boolean likedByUser;
                    try {
                        // The product's like entry is stored as a JSON string
                        JSONObject likes = AppState.productLikes;
                        likedByUser = likes != null && likes.has(id)
                                && Integer.parseInt(new JSONObject(AppState.productLikes.getString(id)).getString(AppState.strings[107])) == 1;
                    } catch (Exception e) {
                        likedByUser = false;
                    }
                    liked = likedByUser;
                } else
                    liked = true;
                holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(context, liked ? R.drawable.img_like_fill : R.drawable.img_like));
                // The tag carries the shown state to the like button's click handler.
                holder.likeIcon.setTag(liked);
                AppUtils.getInstance().addPressEffect(holder.likeButton);
                holder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the state read from the tag, "1" when currently shown liked,
                        // together with userId, the product id and the device id;
                        // LikeResponseListener gets the row position for the result.
                        final boolean flag = (boolean) holder.likeIcon.getTag();
                        final int position = i;
                        try {
                            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[120];
                            HashMap<String, String> body = new HashMap<>();
                            body.put(AppState.strings[4], userId);
                            body.put(AppState.strings[63], flag ? "1" : "0");
                            body.put(AppState.strings[117], id);
                            body.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(context));
                            ((ActivityHome) context).showProgress();
                            MyNetworkRequest.getInstance().makeStringRequest(context, url, null, body, new LikeResponseListener(MenuPageAdapter.this, position), new ErrorResponseListener3(MenuPageAdapter.this), false);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens LocationFragment with the product's JSON and a flag telling
                        // whether the list is favourites, and hides the cart.
                        LocationFragment fragment = LocationFragment.newInstance(false, json, null, 0, MenuPageAdapter.this.fragment instanceof FavouriteFragment);
                        ((ActivityHome) context).navigateTo(fragment, false);
                        ((ActivityHome) context).setCartVisible(false);
                    }
                });

                AppUtils.getInstance().addPressEffect(holder.addCartButton);
                // The listener captures this binding's choices, ids, names and size and addon
                // arrays, so a recycled holder gets a fresh listener on each bind.
                holder.addCartButton.setOnClickListener(new AddToCartListener(this, holder, choices, id, name, name1, sizeArr, addonsArr, json));
            }
        } catch (Exception e) {
            // A failure anywhere in binding is swallowed, so a row can appear with only part of
            // its data.
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null array reports zero rows instead of throwing.
        return (items == null) ? 0 : items.length();
    }

    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo, likeIcon, addCartButton;
        public TextView name, price, size, likeCount;
        public LinearLayout likeButton;

        /**
         * Looks up the row's views once so that each bind reuses them instead of searching the
         * hierarchy again.
         */
        private MenuItemViewHolder(Context context, View view) {
            super(view);
            FontManager.getInstance().applyFont(context, view, true);
            RelativeLayout relativePhoto = view.findViewById(R.id.relative_photo);
            this.photo = view.findViewById(R.id.iv_photo);
            this.name = view.findViewById(R.id.tv_name);
            this.price = view.findViewById(R.id.tv_price);
            FontManager.getInstance().applyFont(context, this.price, true);
            this.likeCount = view.findViewById(R.id.tv_like);
            this.size = view.findViewById(R.id.tv_size);
            this.addCartButton = view.findViewById(R.id.iv_add_cart);
            this.likeIcon = view.findViewById(R.id.iv_like);
            this.likeButton = view.findViewById(R.id.linear_like);
        }
    }
}
