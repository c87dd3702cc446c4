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

import java.util.HashMap;
import java.util.Locale;

import util.json.JsonArray;
import util.json.JsonObject;

/**
 * Adapter over a JSON array of menu items. Each row shows the photo and name, the first choice's
 * price and size, and the like count and state, with buttons to like and to add to the cart. The
 * listeners in this package read its public fields.
 */
public class MenuPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public JsonArray items;
    public Context context;
    public Fragment fragment;
    public String userId;

    public MenuPageAdapter(Context context, JsonArray items, Fragment fragment) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.items = items;

        // userId is read once, here. If the file cannot be read or decrypted, userId stays null,
        // and later like requests carry that null.
        try {
            String file = AppUtils.getInstance().readEncryptedFile(context, "info");
            JsonObject j = new JsonObject(SecureCipher.getInstance(context).decrypt(file));
            userId = "" + j.opt(AppState.STRINGS[18]);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Finds the key of the option whose name equals choiceId; the loop does not break, so the last
     * match wins. The item counts as unavailable only when the vendor's product with that key has
     * the STRINGS[140] value "0". It counts as available when the vendor has no entry for id, no
     * product matches, or anything throws.
     */
    public static boolean isItemAvailable(MenuPageAdapter mpa, JsonObject vendorProductsJson, String choiceId, JsonArray optionsArr, String id) {
        try {
            int count = 0;
            String key = "";
            while (count < optionsArr.length()) {
                JsonObject json = optionsArr.getJsonObject(count++);
                if (("" + json.opt(AppState.STRINGS[33])).equals(choiceId)) {
                    key = "" + json.opt(AppState.STRINGS[117]);
                }
            }
            if (vendorProductsJson.map.containsKey(id)) {
                JsonArray products = vendorProductsJson.getJsonObject(id).getJsonArray(AppState.STRINGS[114]);
                count = 0;
                for (; count < products.length(); count++) {
                    JsonObject obj = products.getJsonObject(count);
                    if (key.equals("" + obj.opt(AppState.STRINGS[117]))) {
                        return !("" + obj.opt(AppState.STRINGS[140])).equals("0");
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
     * Builds the cart entry. Callers pass the item name as id and the selected size label as
     * name1. Sizes and addons are reduced to their name field alone. If building throws, nothing
     * is stored or added.
     */
    public static void addToCart(MenuPageAdapter mpa, String id, String itemId, String price, String name, JsonArray optionsArr, String name1, JsonArray sizeArr, JsonArray addonsArr, JsonObject json, boolean b) {
        try {
            JsonObject itemsJson = new JsonObject();
            int count;
            itemsJson.put(AppState.STRINGS[33], id);
            itemsJson.put(AppState.STRINGS[117], itemId);
            itemsJson.put(AppState.STRINGS[118], price);
            JsonObject optionsJson = new JsonObject();
            optionsJson.put(AppState.STRINGS[33], name);
            count = 0;
            while (count < optionsArr.length()) {
                JsonObject obj = optionsArr.getJsonObject(count++);
                // No break here, so a later option with the same name overwrites an earlier one.
                if (("" + obj.opt(AppState.STRINGS[33])).equals(name1))
                    optionsJson.put(AppState.STRINGS[111], obj);
            }
            itemsJson.put(AppState.STRINGS[114], optionsJson);
            JsonArray sizeJson = new JsonArray();
            count = 0;
            while (count < sizeArr.length()) {
                String str = "" + sizeArr.getJsonObject(count++).opt(AppState.STRINGS[33]);
                JsonObject size = new JsonObject();
                size.put(AppState.STRINGS[33], str);
                sizeJson.list.add(size);
            }
            itemsJson.put(AppState.STRINGS[108], sizeJson);
            JsonArray addonsJson = new JsonArray();
            count = 0;
            while (count < addonsArr.length()) {
                String str = "" + addonsArr.getJsonObject(count++).opt(AppState.STRINGS[33]);
                JsonObject addon = new JsonObject();
                addon.put(AppState.STRINGS[33], str);
                addonsJson.list.add(addon);
            }
            itemsJson.put(AppState.STRINGS[110], addonsJson);
            itemsJson.put("addons_price", new JsonArray());
            itemsJson.put("original_item", json);

            // Without a chosen location the item is kept until one is selected
            if (b)
                AppState.pendingCartItem = itemsJson;
            else {
                AppUtils.getInstance().addToCart(mpa.context, itemsJson, false);
                // Outside favourites, context must be an ActivityHome, or the cast throws after
                // the item was already added.
                if (mpa.fragment instanceof FavouriteFragment)
                    AppUtils.getInstance().showAlert(mpa.context, mpa.context.getString(R.string.success));
                else
                    ((ActivityHome) mpa.context).updateCartCount();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The body names the vendor file, so vendor "12" becomes "12.json". The response listener
     * carries the whole selection so it can continue the add.
     */
    public static void fetchJson(MenuPageAdapter mpa, String vendorId, String sizeName, JsonArray choices, String itemId, String name, String price, String optionName, JsonArray sizeArr, JsonArray addonsArr, JsonObject item) {
        try {
            String url = AppState.STRINGS[0] + AppState.STRINGS[1] + AppState.STRINGS[6];
            HashMap<String, String> body = new HashMap<>();
            body.put(AppState.STRINGS[4], vendorId + ".json");
            MyNetworkRequest.getInstance().makeStringRequest(mpa.context, url, null, body, new CheckoutResponseListener(mpa, sizeName, choices, itemId, name, price, optionName, sizeArr, addonsArr, item), new ErrorResponseListener2(mpa), false);
        } catch (Exception error) {
            error.getMessage();
        }
    }

    /**
     * Progress is shown before the request, and context must be an ActivityHome. The response
     * listener carries the whole selection.
     */
    public static void checkZone(MenuPageAdapter mpa, String lat, String lng, String sizeName, JsonArray choices, String itemId, String name, String price, String optionName, JsonArray sizeArr, JsonArray addonsArr, JsonObject item) {
        try {
            String url = AppState.STRINGS[0] + AppState.STRINGS[1] + AppState.STRINGS[119];
            HashMap<String, String> body = new HashMap<>();
            body.put(AppState.STRINGS[52], lat);
            body.put(AppState.STRINGS[53], lng);
            ((ActivityHome) mpa.context).showProgress();
            MyNetworkRequest.getInstance().makeStringRequest(mpa.context, url, null, body, new PaymentResponseListener(mpa, sizeName, choices, itemId, name, price, optionName, sizeArr, addonsArr, item), new HomeErrorListener4(mpa), false);
        } catch (Exception error) {
            error.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every view type uses the same row layout.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_menu_page_item, parent, false);
        return new MenuItemViewHolder(context, view);
    }

    /**
     * Each item needs a non-empty options array whose first entry has a non-empty choices array.
     * Otherwise the exception stops binding midway, and a recycled holder keeps the previous row's
     * values for the rest.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        try {
            if (viewHolder instanceof MenuItemViewHolder) {

                final MenuItemViewHolder holder = (MenuItemViewHolder) viewHolder;
                JsonObject json = items.getJsonObject(i);

                String thumbnailUrl = "" + json.opt(AppState.STRINGS[27]);
                holder.photo.setTag(MyImageLoader.getInstance().getPositionTag(), i);
                if (context.getResources().getInteger(R.integer.device_type) == 0) {
                    e.f.a.t p = Picasso.d().e(thumbnailUrl);
                    p.d = R.drawable.img_loading;
                    p.e_4 = R.drawable.img_loading;
                    p.b(holder.photo, null);
                } else {
                    MyImageLoader.getInstance().setImage(holder.photo, thumbnailUrl, "" + thumbnailUrl.hashCode(), 0, 0, i, R.drawable.img_loading, R.drawable.img_loading, null, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            Bitmap bitmap = response.getBitmap();
                            if (bitmap != null) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // This listener is created only when device_type is not 0, so the
                                // 200dp padding always applies. For example, on a 1080px-wide
                                // screen at 2x density, the width is 1080 - 400 = 680, and an
                                // 800x600 bitmap gets a height of 510.
                                int padding = AppUtils.getInstance().dpToPx((context.getResources().getInteger(R.integer.device_type) == 0) ? 60 : 200);
                                int availableWidth = AppUtils.getInstance().getScreenSize(0, context) - padding;
                                holder.photo.getLayoutParams().height = AppUtils.getInstance().scaleToWidth(height, availableWidth, width);
                                holder.photo.getLayoutParams().width = availableWidth;
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }

                String name = "" + json.opt(AppState.STRINGS[33]);
                holder.name.setText(name);

                String id = "" + json.opt(AppState.STRINGS[117]);

                // Only the first option and its first choice seed the displayed price and size.
                JsonArray optionsArr = json.getJsonArray(AppState.STRINGS[114]);
                JsonObject optionJson = optionsArr.getJsonObject(0);
                final String name1 = "" + optionJson.opt(AppState.STRINGS[33]);

                final JsonArray choices = optionJson.getJsonArray(AppState.STRINGS[111]);
                JsonObject choiceJson = choices.getJsonObject(0);
                final String price = "" + choiceJson.opt(AppState.STRINGS[115]);
                // AddToCartListener parses this text back and strips only "$". Any other
                // characters the format adds reach the cart price.
                holder.price.setText(String.format(Locale.getDefault(), context.getString(R.string.balance_format), price));

                final JsonArray sizeArr = json.getJsonArray(AppState.STRINGS[108]);
                final JsonArray addonsArr = json.getJsonArray(AppState.STRINGS[110]);

                String size = "" + choiceJson.opt(AppState.STRINGS[33]);
                // This text is read back as the selected size and matched against choice names
                // when checking stock.
                holder.size.setText(size);
                holder.size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (choices != null && choices.length() > 0) {
                                b.b.h.c_2 contextThemeWrapper = new b.b.h.c_2(context, R.style.AppTheme_AppBarOverlay_PopupMenu);
                                PopupMenu popup = new PopupMenu(contextThemeWrapper, holder.size);
                                int count = 0;
                                while (count < choices.length()) {
                                    String name = "" + choices.getJsonObject(count).opt(AppState.STRINGS[33]);
                                    Typeface typeface = FontManager.getInstance().createTypeface(context, false);
                                    TypefaceSpan span = new TypefaceSpan(typeface);
                                    SpannableStringBuilder builder = new SpannableStringBuilder(name);
                                    builder.setSpan(span, 0, builder.length(), 0);

                                    // The menu item id and order equal the choice index, so a
                                    // click maps straight back into choices.
                                    popup.getMenu().add(0, count, count, builder);
                                    count++;
                                }
                                // The handler receives the size and price views that add-to-cart
                                // later reads.
                                popup.setOnMenuItemClickListener(new MenuItemClickListener2(MenuPageAdapter.this, choices, holder.size, holder.price));
                                popup.show();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });

                String likeCount;
                try {
                    JsonObject likes = AppState.productLikes;
                    if (likes != null && likes.map.containsKey(id))
                        likeCount = AppState.productLikes.getJsonObject(id).getString(AppState.STRINGS[118]);
                    else
                        likeCount = "0";
                } catch (Exception e) {
                    e.getMessage();
                    likeCount = "0";
                }
                holder.likeCount.setText(likeCount);
                boolean liked;
                // Rows in the favourites list always show as liked, without consulting
                // productLikes.
                if (!(fragment instanceof FavouriteFragment)) {
                    boolean likedByUser;
                    try {
                        // The product's like entry is stored as a JSON string
                        JsonObject likes = AppState.productLikes;
                        likedByUser = likes != null && likes.map.containsKey(id)
                                && Integer.parseInt(new JsonObject(AppState.productLikes.getString(id)).getString(AppState.STRINGS[107])) == 1;
                    } catch (Exception e) {
                        likedByUser = false;
                    }
                    liked = likedByUser;
                } else
                    liked = true;
                holder.likeIcon.setImageDrawable(b.h.c.a_2.c(context, liked ? R.drawable.img_like_fill : R.drawable.img_like));
                // The tag holds the displayed liked state, which the like click reads.
                holder.likeIcon.setTag(liked);
                AppUtils.getInstance().addPressEffect(holder.likeButton);
                holder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean flag = (boolean) holder.likeIcon.getTag();
                        final int position = i;
                        try {
                            String url = AppState.STRINGS[0] + AppState.STRINGS[1] + AppState.STRINGS[120];
                            HashMap<String, String> body = new HashMap<>();
                            body.put(AppState.STRINGS[4], userId);
                            // Sends the state shown before the click: a liked row sends "1".
                            body.put(AppState.STRINGS[63], flag ? "1" : "0");
                            body.put(AppState.STRINGS[117], id);
                            body.put(AppState.STRINGS[19], AppUtils.getInstance().getDeviceId(context));
                            ((ActivityHome) context).showProgress();
                            MyNetworkRequest.getInstance().makeStringRequest(context, url, null, body, new LikeResponseListener(MenuPageAdapter.this, position), new LikeErrorListener(MenuPageAdapter.this), false);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen gets the full item JSON and whether it was opened from
                        // favourites.
                        MenuItemDetailFragment fragment = MenuItemDetailFragment.newInstance(false, json, null, 0, MenuPageAdapter.this.fragment instanceof FavouriteFragment);
                        ((ActivityHome) context).navigateTo(fragment, false);
                        ((ActivityHome) context).setCartVisible(false);
                    }
                });

                AppUtils.getInstance().addPressEffect(holder.addCartButton);
                // A new listener is created on every bind. It reads the size and price text at
                // click time, so it follows popup changes.
                holder.addCartButton.setOnClickListener(new AddToCartListener(this, holder, choices, id, name, name1, sizeArr, addonsArr, json));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return (items == null) ? 0 : items.length();
    }

    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo, likeIcon, addCartButton;
        public TextView name, price, size, likeCount;
        public LinearLayout likeButton;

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
