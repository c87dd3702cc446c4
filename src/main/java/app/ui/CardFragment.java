/*
 * Shows the signed-in user's cards as a swipeable stack, with a details panel for the top card and
 * buttons that open an unlock overlay before a card is changed. Setup runs through initViews: it
 * binds views, reads the stored user record to get the customer id, then shows cached cards from
 * AppState or POSTs for them. Server JSON is sorted by the field at AppState.strings[61] and kept
 * in cardList, and the adapter draws from the separate cards list, which grows as each swipe
 * appends the next card from cardList in a cycle. refreshCards saves the stack position in
 * pendingPosition so the next updateCards can restore it.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.my.MyImageLoader;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.helper.AppUtils;
import app.helper.AppState;
import app.helper.FontManager;
import app.helper.SecureCipher;
import app.helpers.TextHelper;
import org.json.JSONArray;
import org.json.JSONObject;
import link.fls.swipestack.SwipeStack;

public class CardFragment extends Fragment implements SwipeStack.SwipeStackListener {

    public View rootView;

    public TextView cardNumberView;
    public TextView serialView;
    public TextView defaultButton;
    public TextView activeButton;

    public ArrayList<JSONObject> cards = new ArrayList<>();
    public CardAdapter adapter;
    public SwipeStack swipeStack;

    public SwipeRefreshLayout swipeRefresh;

    public String customerId;

    public JSONArray cardList;
    public String cardNumber;
    public String cardSerial;
    public String activeStatus;

    public boolean destroyed = false;
    public int cardIndex;
    public int pendingPosition;
    public int deviceType;
    public RelativeLayout swipeStackWrapper;

    /**
     * Shows the no-card-process alert for the given fragment; any exception, for example when
     * rootView is still null, is swallowed.
     */
    public static void showNoCardProcess(CardFragment fragment) {
        try {
            AppUtils.getInstance().showAlert(fragment.rootView.getContext(), fragment.getString(R.string.no_card_process));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Caches the detail views and sizes the carousel wrapper. It must run before showCards, which
     * reads swipeStackWrapper for the touch listener.
     */
    public final void bindViews() {
        try {

            swipeStackWrapper = rootView.findViewById(R.id.swipeStackWrapper);
            swipeStackWrapper.getLayoutParams().height = AppUtils.getInstance().getCarouselHeight(rootView.getContext());

            cardNumberView = rootView.findViewById(R.id.tv_card_number);
            serialView = rootView.findViewById(R.id.tv_serial);
            defaultButton = rootView.findViewById(R.id.tv_default);
            activeButton = rootView.findViewById(R.id.tv_active);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // deviceType is read on every call because the card width margin in getView depends on it,
        // even when setup below is skipped.
        deviceType = getResources().getInteger(R.integer.device_type);

        // AppState.isLoaded is static, so initViews runs once per process, not once per
        // fragment. Whichever of this method and setUserVisibleHint sees the flag false first does
        // the setup.
        if (!AppState.isLoaded) {
            initViews();
            AppState.isLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and returned again when the view is recreated, so views bound
        // by initViews stay valid for the life of the fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by the fetch error listener so no alert is raised after the fragment is gone.
        destroyed = true;
    }

    /**
     * Caches one card row's views, stored as the row view's tag so recycled rows skip
     * findViewById.
     */
    public static class CardViewHolder {

        public RelativeLayout card;
        public ImageView cardImage;
        public TextView amount;
        public TextView point;
    }

    /**
     * Wraps the fragment's cards list itself, not a copy, so clearing and appending in updateCards
     * and addNextCard reach the stack after notifyDataSetChanged.
     */
    public class CardAdapter extends BaseAdapter {

        public Context context;

        public ArrayList<JSONObject> cardItems;

        public CardAdapter(Context context, ArrayList<JSONObject> cardItems) {
            this.context = context;
            this.cardItems = cardItems;
        }

        @Override
        public int getCount() {
            // A null list counts as empty so the stack can be bound before any data arrives.
            return cardItems == null ? 0 : cardItems.size();
        }

        @Override
        public Object getItem(int i) {
            return cardItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are positions; the same card appended again by addNextCard gets a new id.
            return i;
        }

        /**
         * Fills the details panel from one card and stores its number, serial and active flag in
         * fields that refreshCards later reads. opt yields null for an absent key, so "" + null
         * gives the text "null", which never equals "0".
         */
        public final void showCardInfo(JSONObject cardInfo) {
            try {

                cardNumber = "" + cardInfo.opt(AppState.strings[56]);
                cardNumberView.setText(String.format(Locale.getDefault(), getString(R.string.card_number_format),
                        cardNumber));

                cardSerial = "" + cardInfo.opt(AppState.strings[57]);
                serialView.setText(String.format(Locale.getDefault(), getString(R.string.card_serial_format),
                        cardSerial));

                String defaultStatus = "" + cardInfo.opt(AppState.strings[61]);
                // Only a flag of exactly "0" offers the set-default action; any other value,
                // including an absent key, shows the button greyed out at half alpha and disabled.
                if (defaultStatus.equals("0")) {
                    defaultButton.setText(getString(R.string.set_default));
                    defaultButton.setEnabled(true);
                    defaultButton.setAlpha(1.0f);
                    AppUtils.getInstance().addPressEffect(defaultButton);

                    defaultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a network, progress is shown and the unlock overlay is opened
                            // in mode 2 with this fragment passed in; otherwise only an alert is
                            // shown.
                            if (AppUtils.getInstance().isNetworkConnected(getActivity())) {
                                ((ActivityHome) rootView.getContext()).showProgress();

                                FingerprintUnlockFragment overlay = FingerprintUnlockFragment.getInstance(2, CardFragment.this);
                                ((ActivityHome) getActivity()).navigateTo(overlay, false);

                            } else
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.no_network));
                        }
                    });
                } else {
                    defaultButton.setText(getString(R.string.defaulted));
                    defaultButton.setEnabled(false);
                    defaultButton.setAlpha(0.5f);
                }

                activeStatus = "" + cardInfo.opt(AppState.strings[58]);
                // An active flag of "0" labels the button as activate; every other value labels it
                // as deactivate.
                if (activeStatus.equals("0"))
                    activeButton.setText(getString(R.string.activate));
                else
                    activeButton.setText(getString(R.string.deactivate));

                AppUtils.getInstance().addPressEffect(activeButton);

                // The active toggle is always clickable, unlike the default button, and opens the
                // same overlay in mode 1.
                activeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.getInstance().isNetworkConnected(getActivity())) {
                            ((ActivityHome) rootView.getContext()).showProgress();

                            FingerprintUnlockFragment overlay = FingerprintUnlockFragment.getInstance(1, CardFragment.this);
                            ((ActivityHome) getActivity()).navigateTo(overlay, false);

                        } else
                            AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.no_network));
                    }
                });

            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // Holder pattern: a recycled view brings its holder in the tag, and a new view is
            // inflated, bound and tagged once.
            CardViewHolder holder = null;

            try {

                if (view != null)
                    holder = (CardViewHolder) view.getTag();
                else {

                    view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.card, viewGroup, false);

                    holder = new CardViewHolder();
                    holder.card = view.findViewById(R.id.relative_card);
                    // Measuring with 0, 0 passes MeasureSpec UNSPECIFIED for both sides, giving
                    // the card its natural size before the image callback resizes it.
                    holder.card.measure(0, 0);
                    holder.cardImage = view.findViewById(R.id.iv_card);

                    holder.amount = view.findViewById(R.id.tv_amount);
                    holder.point = view.findViewById(R.id.tv_point);

                    view.setTag(holder);
                }

                JSONObject cardInfo = cardItems.get(position);
                String cardUrl = "" + cardInfo.opt(AppState.strings[27]);

                // The row position is stored under the loader's position tag before loading, so
                // the loader can tell which position a recycled ImageView now shows.
                holder.cardImage.setTag(MyImageLoader.getInstance().getPositionTag(), position);

                // A final copy is needed because the anonymous listener cannot capture the
                // non-final holder variable.
                final CardViewHolder finalHolder = holder;

                MyImageLoader.getInstance().setImage(holder.cardImage,
                        cardUrl, null, 0, 0, position,
                        R.drawable.img_loading, R.drawable.img_loading, null,
                        new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                Bitmap myBitmap = response.getBitmap();
                                if (myBitmap != null) {
                                    int width = myBitmap.getWidth();
                                    int height = myBitmap.getHeight();
                                    // Card width is screen width minus 60 dp when deviceType is 0
                                    // and minus 200 dp otherwise; with a 1080 px screen and a 60
                                    // dp margin of 180 px the card is 900 px wide. Height comes
                                    // from scaleValue using the bitmap's height, this width and
                                    // the bitmap's width, so the image's proportions set the
                                    // card's size.
                                    int widthCard = AppUtils.getInstance().getScreenWidth(rootView.getContext()) -
                                            (deviceType == 0 ? AppUtils.getInstance().dpToPx(60) : AppUtils.getInstance().dpToPx(200));
                                    int heightCard = AppUtils.getInstance().scaleValue(height, widthCard, width);

                                    finalHolder.card.getLayoutParams().height = heightCard;
                                    finalHolder.card.getLayoutParams().width = widthCard;
                                    finalHolder.cardImage.getLayoutParams().height = heightCard;
                                    finalHolder.cardImage.getLayoutParams().width = widthCard;

                                }
                            }

                            // Load errors are ignored; the error drawable passed above stays in
                            // place.
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });

                String isActive = "" + cardInfo.opt(AppState.strings[58]);
                // Cards whose active flag is "0" are drawn faded at 0.3 alpha; all others are
                // opaque.
                holder.card.setAlpha(isActive.equals("0") ? 0.3f : 1.0f);

                String amount = "" + cardInfo.opt(AppState.strings[60]);
                holder.amount.setText(String.format(Locale.getDefault(), getString(R.string.balance_format), amount));
                FontManager.getInstance().applyFont(context, holder.amount, true);

                String point = "" + cardInfo.opt(AppState.strings[59]);
                holder.point.setText(String.format(Locale.getDefault(), getString(R.string.point_format), point));
                FontManager.getInstance().applyFont(context, holder.point, true);

                // The details panel is refilled on every row bind from the stack's current
                // position, not from the row being bound, so it tracks whichever card is on top.
                int ind = cardIndex;
                int cardIndex = swipeStack.getCurrentPosition(cardList.length());
                showCardInfo(cardItems.get(cardIndex));

            } catch (Exception e) {
                e.getMessage();
            }

            return view;
        }
    }

    /**
     * Order matters: bindViews and setupRefresh create the views that fetchCards and showCards
     * use, and loadUserInfo sets customerId before the request reads it in getParams. Cards come
     * from the process-wide AppState cache when present and otherwise from the network.
     */
    public final void initViews() {
        try {

            bindViews();
            setupRefresh();

            loadUserInfo();

            if (AppState.cards != null) {
                showCards(AppState.cards);
            } else {
                fetchCards();
            }

            // Each pane gets its own try block so a missing view or failed listener does not stop
            // the panes after it from being wired.
            try {
                LinearLayout linearCardControl = rootView.findViewById(R.id.linear_card_control);
                linearCardControl.getLayoutParams().height = AppUtils.getInstance().getBannerHeight(rootView.getContext());
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                LinearLayout managePane = rootView.findViewById(R.id.linear_manage);
                AppUtils.getInstance().addPressEffect(managePane);

                managePane.setOnClickListener(new ManageButtonListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                LinearLayout renewPane = rootView.findViewById(R.id.linear_renew);
                AppUtils.getInstance().addPressEffect(renewPane);

                renewPane.setOnClickListener(new RenewCardClickListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                LinearLayout transferPane = rootView.findViewById(R.id.linear_transfer);
                AppUtils.getInstance().addPressEffect(transferPane);

                transferPane.setOnClickListener(new CardClickListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                LinearLayout transactionPane = rootView.findViewById(R.id.linear_transaction);
                AppUtils.getInstance().addPressEffect(transactionPane);

                transactionPane.setOnClickListener(new ConfirmClickListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

            try {
                LinearLayout qrPane = rootView.findViewById(R.id.linear_qr);
                AppUtils.getInstance().addPressEffect(qrPane);

                qrPane.setOnClickListener(new PendingActionClickListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

            // Fonts run last, after every view has been bound and filled.
            applyFonts();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Sets up the pull-to-refresh view whose spinner fetchCards toggles, with all three colour
     * steps set to the accent colour.
     */
    public final void setupRefresh() {
        try {

            swipeRefresh = rootView.findViewById(R.id.swipe_loading);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            try {
                swipeRefresh.setOnRefreshListener(new RefreshHostListener(this));
            } catch (Exception e) {
                e.getMessage();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Everything runs inside post so the spinner and request start on the view's message queue
     * once the refresh view can take it. Results land in AppState.cards, which later initViews
     * calls reuse instead of fetching again.
     */
    public void fetchCards() {
        try {

            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                    // The endpoint is built by joining three entries of AppState.strings.
                    final String code = AppState.strings[0] + AppState.strings[1] + AppState.strings[54];
                    final StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, code,
                            new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        swipeRefresh.setRefreshing(false);
                                        // An empty or null body changes nothing, not even the
                                        // empty state. Valid JSON replaces the cache and rebuilds
                                        // the stack; the other bodies are status codes checked in
                                        // order.
                                        if (response != null && response.length() > 0) {
                                            if (AppUtils.getInstance().isJsonValid(response)) {
                                                AppState.cards = new JSONArray(response);
                                                showCards(AppState.cards);

                                            } else if (response.startsWith("-1,")) {
                                                // For "-1,<msg>" only the second comma-separated
                                                // field is shown, so "-1,a,b" alerts "a", and "-1,"
                                                // alerts an empty message.
                                                String errorMsg = response.split(",", -1)[1];
                                                AppUtils.getInstance().showAlert(rootView.getContext(),
                                                        String.format(Locale.getDefault(), getString(R.string.error_went_wrong), errorMsg));

                                            } else if (response.equals("-6")) {
                                                showNoCardView();

                                            } else {
                                                // The remaining codes alert only while the home page
                                                // index is 0. For example "-4" and "-5" show email
                                                // messages, "30" is numeric and not -1 to -3 so it
                                                // opens the countdown dialog with "30", and a bare
                                                // "-1", which lacks the comma needed above, shows
                                                // the server error.
                                                if (((ActivityHome) getActivity()).getCurrentPage() == 0) {
                                                    if (response.equals("-4")) {
                                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.not_register_email));
                                                    } else if (response.equals("-5")) {
                                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.invalid_email));
                                                    } else if (!response.equals("-1") && !response.equals("-2") &&
                                                            !response.equals("-3") && AppUtils.getInstance().isNumeric(response)) {
                                                        AppUtils.getInstance().showCountdownDialog(getActivity(), response);
                                                    } else
                                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.error_server));
                                                }
                                            }

                                            // The empty-state label follows the last sorted list,
                                            // so a status reply after an earlier success keeps the
                                            // old cards marked as present.
                                            if (cardList != null && cardList.length() > 0) {
                                                setEmptyState(false);
                                            } else {
                                                setEmptyState(true);
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.getMessage();
                                    }
                                }
                            },
                            new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    TextHelper.describeVolleyError(error, "");

                                    swipeRefresh.setRefreshing(false);
                                    // Connection alerts are limited to a live fragment on page 0,
                                    // and the empty state is set only when no card list has ever
                                    // loaded, so a failed refresh keeps the cards already shown.
                                    if (!destroyed && ((ActivityHome) getActivity()).getCurrentPage() == 0) {
                                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.cannot_connect));
                                    }

                                    if (cardList == null) {
                                        setEmptyState(true);
                                    }
                                }
                            }
                    ) {
                        @Override
                        public Map<String, String> getParams() {
                            // The form sends the device id and the customerId filled in by
                            // loadUserInfo, each under a key taken from AppState.strings.
                            Map<String, String> params = new HashMap<String, String>();

                            params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(rootView.getContext()));
                            params.put(AppState.strings[18], customerId);
                            return params;
                        }
                    };
                    int socketTimeout = 0;
                    // Timeout 0 ms, one retry, backoff multiplier 1, so a retry keeps the same
                    // timeout.
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
                    request.setRetryPolicy(policy);

                    AppController.getInstance().addToRequestQueue(request, "");
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Applies fonts to the detail views with flag false and to the action pane labels with flag
     * true.
     */
    public final void applyFonts() {
        FontManager.getInstance().applyFont(rootView.getContext(), cardNumberView, false);
        FontManager.getInstance().applyFont(rootView.getContext(), serialView, false);
        FontManager.getInstance().applyFont(rootView.getContext(), defaultButton, false);
        FontManager.getInstance().applyFont(rootView.getContext(), activeButton, false);
        FontManager.getInstance().applyFont(rootView.getContext(), activeButton, false);

        TextView tv = rootView.findViewById(R.id.tv_renew);
        FontManager.getInstance().applyFont(rootView.getContext(), tv, true);
        TextView tvTransfer = rootView.findViewById(R.id.tv_transfer);
        TextView tvProfile = rootView.findViewById(R.id.tv_profile);
        TextView tvTransaction = rootView.findViewById(R.id.tv_transaction);
        FontManager.getInstance().applyFont(rootView.getContext(), tvTransfer, true);
        FontManager.getInstance().applyFont(rootView.getContext(), tvProfile, true);
        FontManager.getInstance().applyFont(rootView.getContext(), tvTransaction, true);
    }

    /**
     * Reads the encrypted "info" file, decrypts it and parses it as JSON; any failure leaves the
     * name, photo and customerId unset.
     */
    public void loadUserInfo() {
        try {

            String fileStr = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String jsonStr = SecureCipher.getInstance(rootView.getContext()).decrypt(fileStr);
            JSONObject userInfo = new JSONObject(jsonStr);

            String lastName = "" + userInfo.opt(AppState.strings[21]);
            String firstName = "" + userInfo.opt(AppState.strings[22]);

            TextView userName = rootView.findViewById(R.id.tv_name);
            // First name is shown above last name on a second line.
            userName.setText(firstName + "\n" + lastName);

            customerId = "" + userInfo.opt(AppState.strings[18]);

            String photoUrl = "" + userInfo.opt(AppState.strings[27]);
            if (photoUrl.length() > 0) {

                ImageView userPhoto = rootView.findViewById(R.id.iv_photo_home);
                // "" + null gives "null", so a missing photo field skips the load; the loader gets
                // position -1 because the photo is not part of a list.
                if (photoUrl.length() > 0 && !photoUrl.equals("" + null)) {

                    MyImageLoader.getInstance().setImage(userPhoto,
                            photoUrl, null, 0, 0, -1,
                            R.drawable.img_loading, R.drawable.img_loading);
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Rebuilds the list data on every call, but creates the adapter and binds the stack only on
     * the first call; later calls reuse both.
     */
    public void showCards(JSONArray cardClone) {
        try {

            updateCards(cardClone);

            if (adapter == null) {
                adapter = new CardAdapter(rootView.getContext(), cards);
            }

            if (swipeStack == null) {
                swipeStack = rootView.findViewById(R.id.swipeStack);
                swipeStack.setListener(this);

                swipeStack.setAdapter(adapter);
                swipeStack.requestLayout();
            }

            final View pane = swipeStackWrapper;
            try {
                // The swipe touch handler goes on the wrapper only when there are at least two
                // cards, so a single card cannot be swiped off.
                if (cards.size() > 1) {
                    pane.setOnTouchListener(new ControllerCallbacks(this, getActivity()));
                }
            } catch (Exception e) {
                e.getMessage();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Replaces the card data with the sorted array. Once the stack exists the old list is cleared,
     * the cycle index reset and the stack rewound first; on the first call the list starts empty.
     */
    public final void updateCards(JSONArray jsonArray) {
        try {

            if (swipeStack != null) {
                cardIndex = 0;

                cards.clear();
                // reset the stack to its first card
                swipeStack.resetStack();
            }

            // cardList keeps the whole sorted set and is the source addNextCard cycles through,
            // while cards is what the stack shows.
            cardList = sortCards(jsonArray);

            for (int i = 0; i < cardList.length(); i++) {
                cards.add(cardList.getJSONObject(i));
            }

            // A position saved by refreshCards is restored only after the list is filled, since it
            // is bounded by cardList's length, and is then cleared so later loads start at the
            // top.
            if (pendingPosition > 0) {
                swipeStack.setCurrentPosition(pendingPosition, cardList.length());
                pendingPosition = 0;
            }


            try {
                // A non-empty list shows the card layout and hides the no-card layout; an empty
                // one shows the no-card layout.
                if (cardList != null && cardList.length() > 0) {
                    try {
                        LinearLayout linearCard = rootView.findViewById(R.id.linear_card);
                        LinearLayout linearNoCard = rootView.findViewById(R.id.linear_no_card);
                        linearCard.setVisibility(View.VISIBLE);
                        linearNoCard.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.getMessage();
                    }

                    setEmptyState(false);

                } else {
                    showNoCardView();
                }
            } catch (Exception e) {
                e.getMessage();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows the no-content label when isEmpty is true and hides it otherwise.
     */
    public void setEmptyState(boolean isEmpty) {
        try {

            TextView tvNoContent = rootView.findViewById(R.id.tv_no_content);
            if (isEmpty) {
                tvNoContent.setVisibility(View.VISIBLE);
                ((ActivityHome) getActivity()).setCrossDisabled(false);
            }
            else {
                tvNoContent.setVisibility(View.GONE);
                ((ActivityHome) getActivity()).setCrossDisabled(false);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns a new array sorted by the AppState.strings[61] field as text in descending order;
     * for flags "0", "1", "1" the result is "1", "1", "0". Collections.sort is stable, so equal
     * flags keep server order, and an absent field reads "null", which sorts above digit strings.
     * On any error the input array is returned unsorted.
     */
    public final JSONArray sortCards(JSONArray jsonArray) {
        try {

            JSONArray newCardArray = new JSONArray();
            ArrayList<JSONObject> cards = new ArrayList<>();
            for (int x = 0; x < jsonArray.length(); x++) {
                cards.add(jsonArray.getJSONObject(x));
            }
            // cards flagged as default come first
            Collections.sort(cards, new Comparator<JSONObject>() {
                public int compare(JSONObject v1, JSONObject v2) {
                    int compare = 0;
                    try {
                        String value1 = "" + v1.opt(AppState.strings[61]);
                        String value2 = "" + v2.opt(AppState.strings[61]);
                        compare = (value2).compareTo(value1);

                    } catch (Exception e) {
                        e.getMessage();
                    }

                    return compare;
                }
            });

            for (int x = 0; x < jsonArray.length(); x++) {
                Object item = cards.get(x);
                newCardArray.put(item);
            }

            return newCardArray;

        } catch (Exception e) {
            e.getMessage();
            return jsonArray;
        }
    }

    /**
     * Covers a page that becomes visible after onActivityCreated skipped setup; rootView must
     * exist because initViews reads views from it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!AppState.isLoaded && rootView != null) {
                initViews();
                AppState.isLoaded = true;
            }
        }
    }

    @Override
    public void onViewSwipedToLeft(int i) {
        addNextCard();
    }

    @Override
    public void onViewSwipedToRight(int i) {
        addNextCard();
    }

    /**
     * Each swipe, in either direction, appends the card at cardIndex and wraps to 0 at the end, so
     * a non-empty stack never runs out. With cards A, B, C the appended order is A, B, C, A.
     */
    public final void addNextCard() {
        try {
            if (cardIndex >= cardList.length()) {
                cardIndex = 0;
            }

            cards.add(cardList.getJSONObject(cardIndex));
            adapter.notifyDataSetChanged();
            cardIndex++;

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reached only when nothing is left to show, for example when cardList is empty and
     * addNextCard cannot append.
     */
    @Override
    public void onStackEmpty() {
        showNoCardView();
    }

    public final void showNoCardView() {
        try {
            LinearLayout linearCard = rootView.findViewById(R.id.linear_card);
            LinearLayout linearNoCard = rootView.findViewById(R.id.linear_no_card);
            // The no-card pane takes the banner height, the same height used for the card control
            // pane in initViews.
            linearNoCard.getLayoutParams().height = AppUtils.getInstance().getBannerHeight(rootView.getContext());

            linearCard.setVisibility(View.GONE);
            linearNoCard.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Saves the top card's position for the next updateCards and posts a refresh task with the
     * current card's number, serial and the opposite active flag: "0" becomes "1", and any other
     * value becomes "0". The values come from the last showCardInfo call.
     */
    public void refreshCards() {
        try {
            pendingPosition = swipeStack.getCurrentPosition(cardList.length());
            String status = "" + (activeStatus.equals("0") ? "1" : "0");
            String cardNum = cardNumber;
            String cardSer = cardSerial;
            try {
                swipeRefresh.post(new RefreshRequestTask(this, cardNum, cardSer, status));
            } catch (Exception e) {
                e.getMessage();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

}
