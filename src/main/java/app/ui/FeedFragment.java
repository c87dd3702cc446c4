/*
 * Shows the signed-in member's active cards as an endlessly cycling swipe stack, lists the cart as
 * receipt rows, and computes the subtotal, points, delivery fee and total that decide whether the
 * agree button is enabled. onActivityCreated reads member and delivery fields from AppState and an
 * encrypted file, then calls refreshScreen, which builds the views in a fixed order: card stack,
 * pull-to-refresh, cards (from AppState.cards or a posted load), receipt rows, then totals. State
 * is shared through public fields: the stack's adapter reads swipeCards, and updateTotals reads
 * the subTotal, points and balance left by showReceiptItems. Static helpers send the card and
 * verify requests and show the order success, error and not-available dialogs, passing this
 * fragment to the listener classes.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.my.MyImageLoader;
import com.android.volley.my.MyNetworkRequest;
import com.android.volley.toolbox.ImageLoader;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import link.fls.swipestack.SwipeStack;

/**
 * Fragment showing a swipeable stack of the member's cards, the cart receipt and its totals. It
 * implements SwipeStack.SwipeStackListener, whose callbacks are overridden below.
 */
public class FeedFragment extends Fragment implements SwipeStack.SwipeStackListener {

    /**
     * Created once in setupSwipeStack and bound to swipeCards, so later changes to that list reach
     * the stack through notifyDataSetChanged.
     */
    public CardAdapter cardAdapter;
    /**
     * The list the stack draws from; displayCards refills it with the active cards and
     * showNextCard appends to it after each swipe.
     */
    public ArrayList<JSONObject> swipeCards = new ArrayList<>();
    public TextView serialView;
    public TextView cardNumberView;
    /**
     * Assigned in setupCardStack; setupSwipeStack needs it to attach the touch controller, so
     * setupCardStack must run first.
     */
    public RelativeLayout swipeWrapper;

    /**
     * Inflated once and kept, so any later onCreateView call returns the same tree with its
     * listeners and text still set.
     */
    public View rootView;
    public SwipeStack swipeStack;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * allCards holds every card after sorting, availableCards only the active ones; showNoCard
     * uses allCards to choose between its two messages.
     */
    public JSONArray allCards = new JSONArray(), availableCards;

    /**
     * Each value here is built with "" + opt(...), so a missing key becomes the four-letter string
     * "null", not a Java null.
     */
    public String customerId, customerToken;
    public String firstName, lastName, fullName;
    public String storeId, memberCode;
    public String storeName, storeCode, branchName, branchCode, regionName;
    public String cardNumber, cardSerial;

    /**
     * Next position in availableCards that showNextCard will append; it wraps to 0 at the end and
     * displayCards resets it.
     */
    public int cardIndex;
    /**
     * A stack position to restore after the next displayCards; it is applied once and then set
     * back to 0.
     */
    public int pendingPosition;
    /**
     * Read from a resource integer; 0 gives the card image a 60dp screen margin, any other value
     * gives 200dp.
     */
    public int deviceType;

    /**
     * The cart as returned by AppUtils.getCart at the last showReceiptItems call;
     * checkAvailableItems reads it, so it stays null until that first call.
     */
    public JSONArray receiptItems;
    /**
     * subTotal is the running sum that the redeem toggles change; balance is subTotal as it stood
     * at the end of showReceiptItems and is not changed by the toggles.
     */
    public double subTotal, total, balance;
    /**
     * Keyed by receipt row index as a string; "0" means the row is paid in money and "1" means it
     * is redeemed with points.
     */
    public HashMap<String, String> selectedFlags = new HashMap<>();
    /**
     * Points taken by redeemed rows; it is reset to 0 on each receipt rebuild and raised or
     * lowered as rows are toggled.
     */
    public int points;

    public OrderAdapter notAvailableAdapter;
    /**
     * Receipt items that checkAvailableItems matched against a server list; they are shown in the
     * not-available dialog.
     */
    public JSONArray matchedItems;
    /**
     * Cart item ids that the not-available dialog's OK button removes from the cart.
     */
    public ArrayList<Integer> redeemIds = new ArrayList<>();

    //------------------------------------------------------------------------//
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation is skipped when a view already exists, so the fragment's view tree is built
        // only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_receipt, container, false);
        }

        return rootView;

    }
    //------------------------------------------------------------------------//

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read before refreshScreen because the card adapter uses it to size card images.
        deviceType = getResources().getInteger(R.integer.device_type);

        //loadMemberInfo
        try {

            // Fields are taken from the delivery address only when that object exists and has at
            // least one key; otherwise they keep their previous values.
            if (AppState.deliveryAddress != null && AppState.deliveryAddress.length() > 0) {
                JSONObject obj = AppState.deliveryAddress;

                customerId= ""+obj.opt(AppState.strings[52]);
                customerToken= ""+obj.opt(AppState.strings[53]);
                storeName= ""+obj.opt(AppState.strings[132]);
                storeCode= ""+obj.opt(AppState.strings[133]);
                branchName= ""+obj.opt(AppState.strings[129]);
                branchCode= ""+obj.opt(AppState.strings[127]);
                regionName= ""+obj.opt(AppState.strings[125]);
            }

            // The "info" file is read and decrypted, then parsed as JSON; if any step throws, the
            // catch below skips the remaining name and store fields, but refreshScreen still runs.
            String key = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String data = SecureCipher.getInstance(rootView.getContext()).decrypt(key);
            JSONObject obj = new JSONObject(data);

            firstName= ""+obj.opt(AppState.strings[21]);
            lastName= ""+obj.opt(AppState.strings[22]);
            // Built from the two strings above, so a missing name part shows up as "null" in the
            // full name.
            fullName= firstName+" "+lastName;
            storeId= ""+obj.opt(AppState.strings[18]);
            memberCode= ""+obj.opt(AppState.strings[46]);

        } catch (Exception e) {
            e.getMessage();
        }

        // setup layout
        refreshScreen();
    }

    //------------------------------------------------------------------------//
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set when the fragment is torn down; nothing above reads it.
        destroyed = true;
    }

    /* Refresh Screen
     */
    public boolean destroyed = false;
    /**
     * Each step is wrapped in its own try so that one failing view lookup does not stop the rest;
     * the order matters because setupSwipeStack uses swipeWrapper from setupCardStack and
     * updateTotals uses the sums from showReceiptItems.
     */
    public final void refreshScreen() {
        try {
            //card stack
            setupCardStack();

            //swipe to refresh
            setupSwipeRefresh();

            //load member info
            loadMemberInfo();
            JSONArray cards = AppState.cards;
            // Cards already held in AppState are shown at once; otherwise loading is posted to the
            // refresh layout's message queue, so it runs after that view is attached and laid out.
            if (cards != null) {
                setupSwipeStack(cards);
            }
            else {
                try {
                    swipeRefresh.post(new LoadDataRunnable(this));
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            //open new cards screen
            try {
                // The left-arrow area opens the new-cards screen through OpenNewClickListener,
                // which receives this fragment.
                RelativeLayout relativeOpen = (RelativeLayout) rootView.findViewById(R.id.v_arrow_left);
                AppUtils.getInstance().addPressEffect(relativeOpen);
                relativeOpen.setOnClickListener(new OpenNewClickListener(this));
            } catch (Exception e) {
                e.getMessage();
            }
            //receipt items
            showReceiptItems();

            //update totals
            updateTotals();

            // Applied last so that text set by the receipt and totals steps also gets the custom
            // font.
            FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    //load new cards
    public static void makeCardRequest(FeedFragment fragment, String customerId, String customerToken) {
        try {
            // The endpoint is the concatenation of three entries from AppState.strings; the id and
            // token are sent as form parameters.
            String url = AppState.strings[0]+AppState.strings[1]+AppState.strings[119];
            HashMap<String, String> params = new HashMap<>();
            params.put(AppState.strings[52], customerId);
            params.put(AppState.strings[53], customerToken);

            ((ActivityHome) fragment.getActivity()).showProgress();
            // The progress indicator is shown first; the host activity must be an ActivityHome, or
            // the cast throws and the request is not sent.
            MyNetworkRequest.getInstance().makeStringRequest(fragment.rootView.getContext(), url, null, params, new LocationResponseListener(fragment), new HomeErrorListener2(fragment), false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    //verify order
    public static void makeVerifyRequest(FeedFragment fragment, String body) {
        try {
            String url = AppState.strings[0]+AppState.strings[1]+AppState.strings[144];
            ((ActivityHome) fragment.getActivity()).showProgress();
            // CheckoutRequest posts body to the verify endpoint; TransactionResponseListener
            // handles success and HomeErrorListener handles failure.
            Request<String> request = new CheckoutRequest(fragment, Request.Method.POST, url, new TransactionResponseListener(fragment), new HomeErrorListener(fragment), body);
            // Timeout of 0 ms, one retry, backoff multiplier 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
            // Queued with an empty tag through the app-wide request queue.
            AppController.getInstance().addToRequestQueue(request, "");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Keeps only cards whose status field is exactly the string "1"; a missing status ("null"),
     * "0" or any other value drops the card. For example, statuses "1", "0", "1" keep the first
     * and third cards in their original order.
     */
    public final JSONArray filterActiveCards(JSONArray cards) {
        try {
            JSONArray filter = new JSONArray();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject item = cards.getJSONObject(i);

                String status, statusKey = AppState.strings[58];

                status = ""+item.opt(statusKey);
                if (status.equals("1")) {
                    filter.put(item);
                }
            }
            return filter;
        } catch (Exception e) {
            e.getMessage();
        }
        // Reached only when reading a card throws; the cards filtered so far are dropped and an
        // empty array is returned.
        return new JSONArray();
    }

    /**
     * Copies the cards to a list, sorts it on one field in reverse, and copies it back; on any
     * failure the input array is returned unchanged.
     */
    public final JSONArray sortCardsDescending(JSONArray cards) {
        try {
            JSONArray sort = new JSONArray();

            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject item = cards.getJSONObject(i);
                list.add(item);
            }

            // Collections.sort is stable, so cards with equal sort values keep their original
            // order.
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    JSONObject item1 = o1;
                    JSONObject item2 = o2;
                    int order = 0;
                    try {
                        String value1, value2;
                        String sortKey = AppState.strings[61];

                        value1 = ""+item1.opt(sortKey);
                        value2 = ""+item2.opt(sortKey);

                        // Values are compared as strings, not numbers, so the order is
                        // lexicographic: descending puts "9" before "10" because '9' > '1'. A
                        // missing value compares as the string "null".
                        order = value1.compareTo(value2);
                        //reverse order
                        order = -order;

                    } catch (Exception e) {
                        e.getMessage();
                        return order;
                    }
                    return order;
                }
            });


            // The list was filled from cards, so cards.length() equals the list size here.
            for (int i = 0; i < cards.length(); i++) {
                JSONObject insertObj = list.get(i);
                sort.put(insertObj);
            }

            return sort;
        } catch (Exception e) {
            e.getMessage();
        }
        // Returned unsorted only when an exception occurs before or during the sort.
        return cards;
    }

    /**
     * displayCards fills swipeCards first, so the adapter created below has its data when the
     * stack first binds to it.
     */
    public void setupSwipeStack(JSONArray cards) {
        try {

            displayCards(cards);

            // Adapter and stack are wired only on the first call; later calls reuse them and rely
            // on displayCards having reset the stack.
            if (cardAdapter == null) {
                cardAdapter = new CardAdapter(rootView.getContext(), swipeCards);
            }
            if (swipeStack == null) {
                swipeStack = (SwipeStack) rootView.findViewById(R.id.swipeStack);
                swipeStack.setListener(this);
                swipeStack.setAdapter(cardAdapter);
                swipeStack.requestLayout();
            }

            try {
                // The touch controller on the wrapper is attached only when the stack has two or
                // more cards; with one card or none no listener is set.
                if (swipeCards.size() > 1) {

                    swipeWrapper.setOnTouchListener(new ProgressController(this, getActivity()));
                }
            } catch (Exception e) {
                e.getMessage();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Rebuilds the card data in this order: reset the stack if one exists, sort descending, keep
     * allCards, filter to active cards, refill swipeCards, then toggle the card and no-card
     * panels.
     */
    public final void displayCards(JSONArray cards) {
        try {

            //reset if need
            if (swipeStack != null) {
                // The reset runs only once the stack view has been looked up, which means on a
                // reload; on the first call swipeStack is still null and swipeCards is still
                // empty.
                cardIndex = 0;

                swipeCards.clear();

                swipeStack.resetStack();
                swipeStack.removeAllViewsInLayout();
                swipeStack.requestLayout();
            }

            //order descending
            cards = sortCardsDescending(cards);

            // allCards keeps the full sorted array and availableCards is replaced by the filtered
            // copy just below.
            availableCards = cards;
            allCards = cards;
            //filter active cards
            availableCards = filterActiveCards(cards);

            // swipeCards receives every active card once; the wrap-around copies come later from
            // showNextCard.
            for (int i = 0; i < availableCards.length(); i++) {
                JSONObject item = availableCards.getJSONObject(i);
                swipeCards.add(item);
            }

            // pendingPosition is clamped by the stack against the number of active cards and then
            // cleared so it is applied only once.
            if (pendingPosition > 0) {
                swipeStack.setCurrentPosition(pendingPosition, availableCards.length());
                pendingPosition = 0;
            }
            try {
                // With at least one active card the card panel is shown and the no-content text
                // hidden; with none, showNoCard picks the message.
                if (availableCards != null && availableCards.length() > 0) {
                    try {
                        LinearLayout linearCard = (LinearLayout) rootView.findViewById(R.id.linear_card);
                        LinearLayout linearNoCard = (LinearLayout) rootView.findViewById(R.id.linear_no_card);
                        linearCard.setVisibility(View.VISIBLE);
                        linearNoCard.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    setNoContentVisible(false);
                } else {
                    showNoCard();
                }
            } catch (Exception e) {
                e.getMessage();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Finds the stack wrapper and gives it the carousel height from AppUtils, then caches the
     * card-number and serial labels that setCardInfo writes to.
     */
    public final void setupCardStack() {
        try {
            swipeWrapper = (RelativeLayout) rootView.findViewById(R.id.swipeStackWrapper);
            swipeWrapper.getLayoutParams().height = AppUtils.getInstance().getCarouselHeight(rootView.getContext());

            cardNumberView = (TextView) rootView.findViewById(R.id.tv_card_number);
            serialView = (TextView) rootView.findViewById(R.id.tv_serial);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Rereads the encrypted "info" file but refreshes only storeId, so the names set in
     * onActivityCreated stay as they were.
     */
    public void loadMemberInfo() {
        try {
            String key = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String data = SecureCipher.getInstance(rootView.getContext()).decrypt(key);
            JSONObject obj = new JSONObject(data);
            storeId= ""+obj.opt(AppState.strings[18]);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * true shows the no-content label and false hides it; a missing view is caught and ignored.
     */
    public void setNoContentVisible(boolean show) {
        try {
            TextView noContent = (TextView) rootView.findViewById(R.id.tv_no_content);
            if (show) {
                noContent.setVisibility(View.VISIBLE);
            }
            else {
                noContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Finds the pull-to-refresh layout that refreshScreen later posts the first load to, and sets
     * its spinner colours.
     */
    public final void setupSwipeRefresh() {
        try {
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_loading);
            // The same colour is given three times, so the spinner does not change colour as it
            // turns.
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            final SwipeRefreshLayout finalRefresh = swipeRefresh;
            try {
                // ReceiptRefreshListener receives this fragment and handles a pull gesture.
                finalRefresh.setOnRefreshListener(new ReceiptRefreshListener(this));
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onViewSwipedToLeft(int position) {
        // Both swipe directions run the same step; the stack does not distinguish them.
        showNextCard();
    }

    @Override
    public void onViewSwipedToRight(int position) {
        showNextCard();
    }

    @Override
    public void onStackEmpty() {
        // Runs when the stack reports no cards left; showNoCard picks the message from allCards.
        showNoCard();
    }

    /**
     * Appends the next active card to the end of swipeCards so the stack never runs out. With 3
     * active cards and cardIndex 3, the index wraps to 0, card 0 is appended and cardIndex becomes
     * 1.
     */
    public final void showNextCard() {
        try {
            // The check comes before the read, so cardIndex is always a valid position when
            // getJSONObject runs, as long as there is at least one active card.
            if (cardIndex >= availableCards.length()) {
                cardIndex = 0;
            }

            // With no active cards this call throws, the catch skips it, and nothing is appended.
            JSONObject card = availableCards.getJSONObject(cardIndex);

            // swipeCards is the adapter's own list, so notifyDataSetChanged makes the stack pick
            // up the new card.
            swipeCards.add(card);
            cardAdapter.notifyDataSetChanged();

            cardIndex++;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Hides the card panel and shows the banner-height no-card panel; the message says no card is
     * active when any cards exist, and that there are no cards when the list is empty.
     */
    public final void showNoCard() {
        try {
            LinearLayout linearCard = (LinearLayout) rootView.findViewById(R.id.linear_card);
            TextView textNoCard = (TextView) rootView.findViewById(R.id.tv_no_card);
            LinearLayout linearNoCard = (LinearLayout) rootView.findViewById(R.id.linear_no_card);
            // The panel height is set before it becomes visible, so it first lays out at the
            // banner height.
            linearNoCard.getLayoutParams().height = AppUtils.getInstance().getBannerHeight(rootView.getContext());
            linearCard.setVisibility(View.GONE);
            linearNoCard.setVisibility(View.VISIBLE);
            // allCards holds every card before filtering, so a non-empty array here means cards
            // exist but none has status "1".
            if (allCards.length() > 0)
                textNoCard.setText(getString(R.string.no_card_active));
            else
                textNoCard.setText(getString(R.string.no_card));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Holds the views of one card row; the adapter stores it in the row's tag so recycled rows
     * skip findViewById.
     */
    public static class CardViewHolder {
        public RelativeLayout cardLayout;
        public ImageView cardImage;
        public TextView amountView;
        public TextView pointsView;
    }
    //------------------------------------------------------------------------//
    public class CardAdapter extends BaseAdapter {
        /**
         * Keeps the context and list it was built with; items is the fragment's swipeCards list,
         * so changes the fragment makes to that list are what the stack shows.
         */
        public Context context;
        public ArrayList<JSONObject> items;

        public CardAdapter(Context context, ArrayList<JSONObject> objects) {
            this.context = context;
            this.items = objects;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty rather than throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i)
        {
            return items.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // The id is just the position, so the same card at two positions gets two ids.
            return (long)i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            try {
                final CardViewHolder holder;
                // A recycled row already carries its holder in its tag; a new row is inflated, its
                // views looked up once, and the holder stored.
                if (view != null) {
                    holder = (CardViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.card, parent, false);
                    holder = new CardViewHolder();
                    holder.cardLayout = (RelativeLayout) view.findViewById(R.id.relative_card);
                    // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 for both
                    // dimensions, so the layout is measured at its own wanted size.
                    holder.cardLayout.measure(0, 0);
                    holder.cardImage = (ImageView) view.findViewById(R.id.iv_card);
                    holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
                    holder.pointsView = (TextView) view.findViewById(R.id.tv_point);
                    view.setTag(holder);
                }

                JSONObject card = items.get(position);

                String urlCard;

                String cardImageKey = AppState.strings[27];

                    urlCard = ""+card.opt(cardImageKey);

                // The position is stored under the loader's position tag on the image view, so the
                // loader can tell which position a recycled view now shows.
                holder.cardImage.setTag(MyImageLoader.getInstance().getPositionTag(), position);
                MyImageLoader.getInstance().setImage(holder.cardImage, urlCard, null, 0, 0, position, R.drawable.img_loading, R.drawable.img_loading, null, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // When a bitmap arrives, the card is resized to the screen width minus a
                        // device-dependent margin, and the height comes from AppUtils.scaleValue
                        // applied to the bitmap height, target width and bitmap width.
                        Bitmap bitmap = response.getBitmap();
                        if (bitmap != null) {
                            int bitmapW = bitmap.getWidth();
                            int bitmapH = bitmap.getHeight();

                            // calculate bitmap resize to screen
                            int targetW = AppUtils.getInstance().getScreenWidth(rootView.getContext()) - (deviceType == 0 ? AppUtils.getInstance().dpToPx(60) : AppUtils.getInstance().dpToPx(200));
                            // Both the card layout and the image get the same width and height so
                            // the image fills the card; on a load error nothing is resized.
                            int targetH = AppUtils.getInstance().scaleValue(bitmapH, targetW, bitmapW);

                            holder.cardLayout.getLayoutParams().height = targetH;
                            holder.cardLayout.getLayoutParams().width = targetW;
                            holder.cardImage.getLayoutParams().height = targetH;
                            holder.cardImage.getLayoutParams().width = targetW;
                        }
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

                String status;

                String statusKey = AppState.strings[58];

                    status = ""+card.opt(statusKey);

                // A card whose status reads "0" is drawn at 30% opacity; any other status is drawn
                // fully opaque.
                holder.cardLayout.setAlpha(status.equals("0") ? 0.3f : 1.0f);

                String balance;

                    balance = ""+card.opt(AppState.strings[60]);

                // The raw balance string is put into the balance format as is, so a missing field
                // shows as "null".
                holder.amountView.setText(String.format(Locale.getDefault(), getString(R.string.balance_format), balance));
                FontManager.getInstance().applyFont(context, holder.amountView, true);

                String point;

                    point = ""+card.opt(AppState.strings[59]);

                holder.pointsView.setText(String.format(Locale.getDefault(), getString(R.string.point_format), point));
                FontManager.getInstance().applyFont(context, holder.pointsView, true);

                int setCardIndex = cardIndex;
                // On every bind the number and serial labels are refreshed from the card at the
                // stack's current position (clamped by the count of active cards), not from the
                // card being bound at this position.
                JSONObject grid = items.get(swipeStack.getCurrentPosition(availableCards.length()));
                setCardInfo(grid);

            } catch (Exception e) {
                e.getMessage();
            }


            return view;
        }

        /**
         * Writes the card's number and serial into the fragment fields and formats them into the
         * two labels set up in setupCardStack.
         */
        public final void setCardInfo(JSONObject card) {
            try {

                cardNumber = ""+ card.opt(AppState.strings[56]);
                cardNumberView.setText(String.format(Locale.getDefault(), getString(R.string.card_number_format), cardNumber));
                cardSerial = ""+ card.opt(AppState.strings[57]);
                serialView.setText(String.format(Locale.getDefault(), getString(R.string.card_serial_format), cardSerial));
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
    //------------------------------------------------------------------------//
    public final void showReceiptItems() {
        // Rebuilds the receipt from the cart: one row per item with its name, size, addon total, a
        // details dialog and a price or points toggle, adding each item's amount to subTotal and
        // copying the result to balance at the end. A parse error in any row stops the loop, so
        // later rows are not added and balance is not updated.
        try {
            // subTotal, points and the row container are reset because this runs again on every
            // refresh. Without the reset, totals would be added twice and rows duplicated.
            subTotal = 0;
            points = 0;

            // The cart is read fresh on every call, so items removed through the not-available
            // dialog disappear on the next refresh.
            receiptItems = AppUtils.getInstance().getCart();

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout linearReceipt = (LinearLayout) rootView.findViewById(R.id.linear_receipt_content);
            // Old rows are cleared so that repeated refreshes do not stack duplicate rows.
            linearReceipt.removeAllViews();

            // Each row is inflated with the container as parent for layout params but attached
            // only at the end of its iteration, after every child view is filled.
            for (int i = 0; i < receiptItems.length(); i++) {
                final LinearLayout linearReceiptItem = (LinearLayout) inflater.inflate(R.layout.row_receipt, linearReceipt, false);

                final JSONObject item = receiptItems.getJSONObject(i);

                String itemId = ""+item.opt(AppState.strings[117]);

                // Every row starts unredeemed ("0"); keys are the row index as a string, so they
                // match the k_index tag set on the redeem view.
                selectedFlags.put(""+i, "0");

                TextView textName = (TextView) linearReceiptItem.findViewById(R.id.tv_name);
                textName.setText(""+item.opt(AppState.strings[33]));

                TextView textSize = (TextView) linearReceiptItem.findViewById(R.id.tv_size);
                // The size is two levels deep: the item's size object, then its selected entry,
                // whose name is shown.
                JSONObject itemSize = item.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]);
                textSize.setText(""+itemSize.opt(AppState.strings[33]));

                double addonsAmount = 0;
                final JSONArray addons = new JSONArray();
                // addons
                JSONArray linkOptionArray = item.getJSONArray(AppState.strings[110]);
                for (int k = 0; k < linkOptionArray.length(); k++) {
                    JSONObject linkOption = linkOptionArray.getJSONObject(k);
                    if (linkOption.has(AppState.strings[111])) {
                        addons.put(linkOption);
                        // Only option groups that contain a selected entry count as addons; each
                        // selected entry's price is parsed as a double and added, so a non-numeric
                        // price throws and stops the whole receipt.
                        addonsAmount += Double.parseDouble(""+ linkOption.getJSONObject(AppState.strings[111]).opt(AppState.strings[115]));
                    }
                }

                TextView textAddons = (TextView) linearReceiptItem.findViewById(R.id.tv_addons);
                // DecimalFormat "#0.00" always prints two decimals and at least one integer digit,
                // so 1.5 shows as "1.50" and 0 as "0.00".
                textAddons.setText(String.format(Locale.getDefault(), getString(R.string.balance_format), new DecimalFormat("#0.00").format(addonsAmount)));

                // add modification
                final JSONArray modifications = new JSONArray();
                JSONArray optionCateArray = item.getJSONArray(AppState.strings[108]);
                for (int k = 0; k < optionCateArray.length(); k++) {
                    JSONObject optionCate = optionCateArray.getJSONObject(k);
                    // Modification groups are kept the same way as addons but add nothing to any
                    // amount.
                    if (optionCate.has(AppState.strings[111]) == true) {
                        modifications.put(optionCate);
                    }
                }

                LinearLayout linearModification = (LinearLayout) linearReceiptItem.findViewById(R.id.linear_modification);
                AppUtils.getInstance().addPressEffect(linearModification);
                // The addons and modifications arrays are final locals, so each row's listener
                // keeps its own item's lists.
                linearModification.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The dialog is built only when the item has at least one addon or
                        // modification; otherwise a plain alert says there is nothing to show.
                        if (addons.length() > 0 || modifications.length() > 0) {
                            // Addons Info
                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getContext(), R.style.AppCompatAlertDialogStyle);
                                LinearLayout layoutInfo = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.modification_info, null);

                                // modifications
                                LinearLayout linearModify = (LinearLayout) layoutInfo.findViewById(R.id.linear_modify);
                                if (modifications.length() > 0) {
                                    LinearLayout linearModifyContent = (LinearLayout) layoutInfo.findViewById(R.id.linear_modify_content);
                                    linearModifyContent.removeAllViews();
                                    for (int k = 0; k < modifications.length(); k++) {
                                        JSONObject modification = modifications.getJSONObject(k);
                                        LinearLayout linearRow = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.row_modification_info, linearModifyContent, false);
                                        String optionName = ""+modification.opt(AppState.strings[33]);
                                        ((TextView) linearRow.findViewById(R.id.tv_name)).setText(optionName);
                                        String optionItemName = ""+modification.getJSONObject(AppState.strings[111]).opt(AppState.strings[33]);
                                        ((TextView) linearRow.findViewById(R.id.tv_name_item)).setText(optionItemName);
                                        linearModifyContent.addView(linearRow);
                                    }
                                } else {
                                    linearModify.setVisibility(View.GONE);
                                }

                                // addons
                                LinearLayout linearAddons = (LinearLayout) layoutInfo.findViewById(R.id.linear_addons);
                                if (addons.length() > 0) {
                                    LinearLayout linearAddonsContent = (LinearLayout) layoutInfo.findViewById(R.id.linear_addons_content);
                                    linearAddonsContent.removeAllViews();
                                    for (int k = 0; k < addons.length(); k++) {
                                        JSONObject addon = addons.getJSONObject(k);
                                        LinearLayout linearRow = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.row_modification_info, linearAddonsContent, false);
                                        String optionName = ""+addon.opt(AppState.strings[33]);
                                        ((TextView) linearRow.findViewById(R.id.tv_name)).setText(optionName);
                                        JSONObject option = addon.getJSONObject(AppState.strings[111]);
                                        String optionItemName = ""+option.opt(AppState.strings[33]);
                                        ((TextView) linearRow.findViewById(R.id.tv_name_item)).setText(optionItemName);
                                        String optionPrice = ""+option.opt(AppState.strings[115]);
                                        TextView textOptionPrice = (TextView) linearRow.findViewById(R.id.tv_price);
                                        textOptionPrice.setVisibility(View.VISIBLE);
                                        textOptionPrice.setText(String.format(Locale.getDefault(), rootView.getContext().getString(R.string.balance_format), optionPrice));
                                        linearAddonsContent.addView(linearRow);
                                    }
                                } else {
                                    linearAddons.setVisibility(View.GONE);
                                }

                                FontManager.getInstance().applyFont(rootView.getContext(), layoutInfo, false);
                                builder.setView(layoutInfo);
                                AlertDialog dialog = builder.create();
                                // The dialog cannot be cancelled by back or an outside tap; it
                                // closes only through the close icon's listener.
                                dialog.setCancelable(false);
                                ImageView imageClose = (ImageView) layoutInfo.findViewById(R.id.iv_close);
                                AppUtils.getInstance().addPressEffect(imageClose);
                                // DialogCloseClickListener receives the fragment and this dialog
                                // so it can dismiss it.
                                imageClose.setOnClickListener(new DialogCloseClickListener(FeedFragment.this, dialog));
                                dialog.show();
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            // Shown instead of the dialog when both lists are empty.
                            AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.no_modification));
                        }
                    }
                });

                JSONObject fullItem = itemSize;
                String stringPrice = ""+fullItem.opt(AppState.strings[115]);
                // The selected size's price is what the redeem toggle adds back or subtracts; a
                // non-numeric price throws here and ends the receipt build.
                double itemPrice = Double.parseDouble(stringPrice);
                // The per-item amount added to subTotal at the end of each row is this value, not
                // itemPrice. For example, two rows whose values here are 3.00 and 4.50 leave
                // subTotal and balance at 7.50 before any toggles.
                String stringTax = ""+item.opt(AppState.strings[118]);

                //price
                final TextView textPriceName = (TextView) linearReceiptItem.findViewById(R.id.tv_price_name);
                textPriceName.setText(getString(R.string.price));
                final TextView textPrice = (TextView) linearReceiptItem.findViewById(R.id.tv_price);
                textPrice.setText(String.format(Locale.getDefault(), getString(R.string.balance_format), stringPrice));

                int pointPrice;

                    // Points are parsed as an int; a missing value ("null") or a decimal throws
                    // and stops the receipt build.
                    pointPrice = Integer.parseInt(""+fullItem.opt(AppState.strings[59]));

                final LinearLayout linearRedeem = (LinearLayout) linearReceiptItem.findViewById(R.id.linear_redeem);
                // Index, price and points go on the redeem view's tags so its click listener reads
                // the values for this row, not loop variables.
                linearRedeem.setTag(R.string.k_index, ""+i);
                linearRedeem.setTag(R.string.k_price, itemPrice);
                linearRedeem.setTag(R.string.k_point, pointPrice);

                //redeem
                final ImageView imageCheck = (ImageView) linearReceiptItem.findViewById(R.id.iv_check);
                // The check image's tag holds the toggle state, starting unchecked (false).
                imageCheck.setTag(false);

                int redeem;

                    String redeemKey = AppState.strings[112];

                    String stringRedeem = ""+fullItem.opt(redeemKey);

                    // Any value other than "0", including a missing field read as "null", makes
                    // the item redeemable.
                    if (stringRedeem.equals("0")) redeem = 0;
                    else redeem = 1;

                if (redeem == 0) {
                    linearRedeem.setVisibility(View.GONE);
                }
                else {
                    linearRedeem.setVisibility(View.VISIBLE);

                    AppUtils.getInstance().addPressEffect(linearRedeem);
                    // Each tap flips the row between money and points and then refreshes the
                    // totals.
                    linearRedeem.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("StringFormatMatches")
                        @Override public void onClick(View view) {

                            // State comes from the tag rather than the drawable, so it stays in
                            // step with the flag written below.
                            boolean check = (boolean) imageCheck.getTag();

                            double price = (double) linearRedeem.getTag(R.string.k_price);
                            int point = (int) linearRedeem.getTag(R.string.k_point);
                            String index = (String) linearRedeem.getTag(R.string.k_index);

                            // Unchecking returns the price to subTotal, removes the points and
                            // shows the price again; checking does the reverse. For example, with
                            // price 4.50 and 50 points, checking takes subTotal from 10.00 to 5.50
                            // and points from 0 to 50, and unchecking restores both.
                            if (check) {
                                selectedFlags.put(index, "0");
                                imageCheck.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.img_uncheck));

                                subTotal += price;
                                points -= point;
                                textPriceName.setText(getString(R.string.price));
                                textPrice.setText(String.format(Locale.getDefault(), getString(R.string.balance_format), price));

                            } else {
                                selectedFlags.put(index, "1");
                                imageCheck.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.img_check));

                                subTotal -= price;
                                points += point;
                                textPriceName.setText(getString(R.string.point));
                                textPrice.setText(String.valueOf(point));
                            }

                            // Flipped after both branches so the next tap takes the other branch.
                            imageCheck.setTag(!check);

                            // balance is not changed by the toggle, so the fee and button
                            // thresholds in updateTotals still use the value from the last receipt
                            // build, while the shown subtotal and total use the new subTotal.
                            updateTotals();
                        }
                    });
                }

                //cache subtotal
                subTotal += Double.parseDouble(stringTax);

                linearReceipt.addView(linearReceiptItem);

            }

            // balance keeps the subtotal before any redeem toggles.
            balance = subTotal;

        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void updateTotals() {
        // The fee settings come from an encrypted file whose name is the decimal hashCode of one
        // AppState string; the content is parsed directly as JSON, and when the file reads as
        // empty no total, fee or button is updated.
        try {
            //set Delivery Fee
            String key = ""+AppState.strings[84].hashCode();
            String fileName = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), key);
            if (!fileName.equals("")) {
                JSONObject decodeJson = new JSONObject(fileName);
                // minBalance gates the agree button, minTotal is the free-delivery threshold and
                // the third value is the delivery fee; any of them failing to parse as a double
                // ends this method.
                double minBalance = Double.parseDouble(""+decodeJson.opt(AppState.strings[141]));
                double minTotal = Double.parseDouble(""+decodeJson.opt(AppState.strings[142]));
                String totalMinDistance = ""+decodeJson.opt(AppState.strings[143]);
                double minDistance = Double.parseDouble(totalMinDistance);

                TextView textTotal = (TextView) rootView.findViewById(R.id.tv_delivery_fee);
                // The fee shows "0.0" once balance reaches minTotal. For example, with minTotal
                // 20, fee "2.5" and balance 15, it shows 2.5.
                textTotal.setText(String.format(Locale.getDefault(), getString(R.string.balance_format), (balance >= minTotal) ? "0.0" : totalMinDistance));

                LinearLayout linearTotal = (LinearLayout) rootView.findViewById(R.id.linear_delivery_fee);
                AppUtils.getInstance().addPressEffect(linearTotal);
                // The listener is set again on every call, replacing the previous one, and opens
                // the delivery fee dialog.
                linearTotal.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        //show dialog
                        AppUtils.getInstance().showDeliveryFeeDialog(getActivity());
                    }
                });

                TextView textSubTotal = (TextView) rootView.findViewById(R.id.tv_sub_total);
                // The subtotal shown is the live subTotal, including redeem toggles.
                textSubTotal.setText(String.format(Locale.getDefault(), getString(R.string.balance_format), new DecimalFormat("#0.00").format(subTotal)));

                // The fee is added only below the threshold: with subTotal 15, balance 15,
                // minTotal 20 and fee 2.5, total is 17.5; with balance 20 or more, total equals
                // subTotal.
                total = (balance >= minTotal) ? subTotal : subTotal + minDistance;

                try {
                    Button btnAgree = (Button) rootView.findViewById(R.id.btn_agree);
                    // The button is enabled only when balance reaches minBalance and at least one
                    // active card exists; otherwise it is dimmed to 30% and disabled, and any
                    // listener from an earlier call stays attached.
                    if (balance >= minBalance) {
                        if (availableCards != null && availableCards.length() > 0) {
                            btnAgree.setAlpha(1.0f);
                            btnAgree.setEnabled(true);
                            btnAgree.setOnClickListener(new WithdrawClickListener(this));
                        } else {
                            btnAgree.setAlpha(0.3f);
                            btnAgree.setEnabled(false);
                        }
                    } else {
                        btnAgree.setAlpha(0.3f);
                        btnAgree.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                //set balance
                TextView textData = (TextView) rootView.findViewById(R.id.tv_point_balance);
                // Shows points, a slash, then the total in the balance format with two decimals;
                // for example, 50 points and total 17.5 give "50/" followed by the formatted
                // "17.50".
                textData.setText(points+"/"+String.format(Locale.getDefault(), getString(R.string.balance_format), new DecimalFormat("#0.00").format(total)));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    //------------------------------------------------------------------------//
    /* order success dialog
     */
    public static void showOrderSuccess(FeedFragment fragment, String time, JSONObject order) {
        // Builds a dialog showing the given time; it cannot be cancelled, so it closes only
        // through its two listeners.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AppCompatAlertDialogStyle);
            LinearLayout layoutSuccess = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.order_success, null);
            ((TextView) layoutSuccess.findViewById(R.id.tv_time)).setText(time);
            FontManager.getInstance().applyFont(fragment.rootView.getContext(), layoutSuccess, false);
            builder.setView(layoutSuccess);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            ImageView imageClose = (ImageView) layoutSuccess.findViewById(R.id.iv_close);
            AppUtils.getInstance().addPressEffect(imageClose);
            // The close icon only dismisses; the OK button also gets the order object to act on.
            imageClose.setOnClickListener(new DismissDialogListener(fragment, dialog));
            TextView textOk = (TextView) layoutSuccess.findViewById(R.id.tv_ok);
            AppUtils.getInstance().addPressEffect(textOk);
            textOk.setOnClickListener(new OrderDialogClickListener(fragment, dialog, order));
            dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /* order error dialog
     */
    public static void showOrderError(FeedFragment fragment, String message) {
        // Builds a dialog with the server message; it cannot be cancelled, and close and OK each
        // get their own dismiss listener.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.rootView.getContext(), R.style.AppCompatAlertDialogStyle);
            LinearLayout layoutError = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.order_error, null);
            ((TextView) layoutError.findViewById(R.id.tv_desc)).setText(message);
            FontManager.getInstance().applyFont(fragment.rootView.getContext(), layoutError, false);
            builder.setView(layoutError);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            ImageView imageClose = (ImageView) layoutError.findViewById(R.id.iv_close);
            AppUtils.getInstance().addPressEffect(imageClose);
            imageClose.setOnClickListener(new DismissClickListener6(fragment, dialog));
            TextView textOk = (TextView) layoutError.findViewById(R.id.tv_ok);
            AppUtils.getInstance().addPressEffect(textOk);
            textOk.setOnClickListener(new DismissClickListener7(fragment, dialog));
            dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /* keep receipt items that match the given items and show them as not available
     */
    public static void checkAvailableItems(FeedFragment fragment, JSONArray items) {
        // Collects the item id and size id of each given entry into two parallel lists, then keeps
        // the receipt items whose pair matches one of them, and shows those in the not-available
        // dialog.
        try {
            ArrayList<String> itemIds = new ArrayList<>();
            ArrayList<String> sizeIds = new ArrayList<>();
            // The size id of a given entry is read directly from it, while a receipt item's size
            // id is read two levels down inside its selected size.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String itemId = ""+item.opt(AppState.strings[117]);
                String sizeId = ""+item.opt(AppState.strings[114]);
                itemIds.add(itemId);
                sizeIds.add(sizeId);
            }

            // Replaced on every call; receiptItems must already be set by showReceiptItems, or the
            // loop throws and no dialog appears.
            fragment.matchedItems = new JSONArray();
            for (int i = 0; i < fragment.receiptItems.length(); i++) {
                JSONObject receiptItem = fragment.receiptItems.getJSONObject(i);
                String itemId = ""+receiptItem.opt(AppState.strings[117]);
                String sizeId = ""+receiptItem.getJSONObject(AppState.strings[114]).getJSONObject(AppState.strings[111]).opt(AppState.strings[117]);
                // Both ids must match at the same index k; break stops after the first match so a
                // receipt item is added at most once. For example, given pairs (A,1) and (B,2), a
                // receipt item (A,2) matches neither.
                for (int k = 0; k < itemIds.size(); k++) {
                    if (itemId.equals(itemIds.get(k)) && sizeId.equals(sizeIds.get(k))) {
                        fragment.matchedItems.put(receiptItem);
                        break;
                    }
                }
            }

            // The dialog is shown even when no receipt item matched, with an empty list.
            fragment.showNotAvailableDialog(fragment.matchedItems);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /* not available items dialog
     */
    public final void showNotAvailableDialog(JSONArray items) {
        // Lists the matched items in a horizontal RecyclerView inside a dialog that cannot be
        // cancelled; close only dismisses, while OK removes the ids in redeemIds from the cart
        // first.
        try {
            Context context = rootView.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
            LinearLayout layoutNotAvailable = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.order_not_available, null);
            ((TextView) layoutNotAvailable.findViewById(R.id.tv_desc)).setText(R.string.not_available_item);

            RecyclerView recycler = (RecyclerView) layoutNotAvailable.findViewById(R.id.recycler);
            // Horizontal, not reversed, so the items scroll sideways in their given order.
            recycler.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // OrderAdapter is given this fragment as well as the items.
            notAvailableAdapter = new OrderAdapter(rootView.getContext(), items, this);
            recycler.setAdapter(notAvailableAdapter);

            FontManager.getInstance().applyFont(rootView.getContext(), layoutNotAvailable, false);
            builder.setView(layoutNotAvailable);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);

            ImageView imageClose = (ImageView) layoutNotAvailable.findViewById(R.id.iv_close);
            AppUtils.getInstance().addPressEffect(imageClose);
            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            TextView textOk = (TextView) layoutNotAvailable.findViewById(R.id.tv_ok);
            AppUtils.getInstance().addPressEffect(textOk);
            textOk.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // remove the selected items from the cart
                    for (Integer id : redeemIds) {
                        // Each id in redeemIds is removed from the stored cart in list order.
                        AppUtils.getInstance().removeCartItem(rootView.getContext(), id);
                    }
                    // The screen is rebuilt only if at least one id was removed, so
                    // showReceiptItems rereads the smaller cart and updateTotals recomputes the
                    // sums.
                    if (redeemIds.size() > 0) {
                        refreshScreen();
                    }
                    // Dismissed last, after any cart change and refresh.
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
    //------------------------------------------------------------------------//

}
