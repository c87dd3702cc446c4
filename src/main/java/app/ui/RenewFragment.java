/*
 * Runs a card renewal form and posts it to a server with Volley. renewOrGetInstance(false) creates
 * a fragment and keeps it in the static instance. When the fragment is shown, onActivityCreated
 * records the host activity, reads the customer profile from an encrypted file, takes the old
 * card's number and serial from info and wires the input listeners. A later
 * renewOrGetInstance(true) call submits through that same instance using the text of its card
 * number and serial views, so it depends on onActivityCreated having run. submitRenewal shows
 * progress, sends every value as a POST parameter and maps each reply code to a dialog.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.AppController;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Card renewal screen. Uses a static instance so the host can trigger the submit action.
 */
public class RenewFragment extends Fragment {

    public View rootView;
    public JSONObject info;
    public String customerCode;
    public String lastName;
    public String firstName;
    public String cardNumber;
    public String serialNumber;
    public CardFragment cardFragment;
    public TextView cardNumberView;
    public TextView serialView;
    /**
     * Static, so the latest fragment created by renewOrGetInstance(false) is the one that any
     * later submit acts on.
     */
    public static RenewFragment instance;
    /**
     * Set in onActivityCreated and used for progress calls, strings and network checks, where it
     * is cast to ActivityHome.
     */
    public static Activity hostActivity;
    public int pendingCount = 0;

    public RenewFragment() {
    }

    // Copies a label's text into the input, then updates a caption and the input's hint.
    public static void renewInput(RenewFragment renew, EditText input, TextView cardNumberView, TextView serialView, String cardText, String serialText) {
        // Any failure, such as a null view, is caught and the remaining steps are skipped.
        try {
            input.setText(cardNumberView.getText());
            // Puts the cursor at the end, since the input now holds exactly the label's text.
            input.setSelection(cardNumberView.length());
            serialView.setText(cardText);
            input.setHint(serialText);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * With isRenew false, this creates and stores a new instance holding info and cardFrag. With
     * isRenew true, it submits on the existing instance using its current view texts and ignores
     * both arguments. It returns null if no instance exists.
     */
    public static RenewFragment renewOrGetInstance(JSONObject info, CardFragment cardFrag, boolean isRenew) {
        if (isRenew) {
            RenewFragment renew = instance;
            if (renew != null) {
                try {
                    if (AppUtils.getInstance().isNetworkConnected(hostActivity)) {
                        // Both texts are read at call time and trimmed before sending.
                        renew.submitRenewal(
                                renew.cardNumberView.getText().toString().trim(),
                                renew.serialView.getText().toString().trim()
                        );
                    } else {
                        AppUtils.getInstance().showAlert(renew.rootView.getContext(), hostActivity.getString(R.string.no_network));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            // Each call with isRenew false replaces the stored instance, dropping any earlier one.
            instance = new RenewFragment();
            instance.cardFragment = cardFrag;
            instance.info = info;
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stored first because the submit path and the response listeners read this field rather
        // than getActivity().
        hostActivity = getActivity();

        try {
            String tempContent = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String content = SecureCipher.getInstance(rootView.getContext()).decrypt(tempContent);
            JSONObject infoTemp = new JSONObject(content);
            // String concatenation turns a missing key into the text "null". Any failure leaves
            // the fields after it null, and the name line below shows whatever values they hold.
            lastName = "" + infoTemp.opt(AppState.strings[21]);
            firstName = "" + infoTemp.opt(AppState.strings[22]);
            customerCode = "" + infoTemp.opt(AppState.strings[18]);
            cardNumber = "" + info.opt(AppState.strings[56]);
            serialNumber = "" + info.opt(AppState.strings[57]);
        } catch (Exception e) {
            e.getMessage();
        }

        // Full name
        TextView textName = rootView.findViewById(R.id.tv_name);
        textName.setText(firstName + " " + lastName);

        try {
            final TextView textCard = rootView.findViewById(R.id.tv_card);

            final ImageView imagePrevious = rootView.findViewById(R.id.iv_previous);

            RelativeLayout relativeCard = rootView.findViewById(R.id.relative_card);
            // The card area takes the same height that AppUtils computes for banners.
            relativeCard.getLayoutParams().height = AppUtils.getInstance().getBannerHeight(rootView.getContext());

            cardNumberView = rootView.findViewById(R.id.tv_card_number);
            serialView = rootView.findViewById(R.id.tv_serial);

            final EditText input = rootView.findViewById(R.id.txt_input);
            input.setTextColor(getResources().getColor(R.color.brown));
            input.requestFocus();

            final LinearLayout linearPrevious = rootView.findViewById(R.id.linear_previous);
            AppUtils.getInstance().addPressEffect(linearPrevious);

            linearPrevious.setOnClickListener(new CardNumberClickListener(RenewFragment.this, input, textCard, imagePrevious));

            final LinearLayout linearNext = rootView.findViewById(R.id.linear_next);
            AppUtils.getInstance().addPressEffect(linearNext);
            linearNext.setOnClickListener(new NextClickListener(RenewFragment.this, input, textCard, imagePrevious));

            input.requestFocus();

            input.addTextChangedListener(new CardTextWatcher(RenewFragment.this));

            input.setOnEditorActionListener(new EditorActionListener(RenewFragment.this, input, textCard, imagePrevious));
        } catch (Exception e) {
            e.getMessage();
        }

        // Set font
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Submits the card renewal request.
     *
     * @param cardValue   text of the card number view.
     * @param serialValue text of the serial view.
     */
    public final void submitRenewal(final String cardValue, final String serialValue) {
        try {
            // The endpoint URL is joined from three entries of the AppState string table.
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[64];
            ((ActivityHome) hostActivity).showProgress();

            // Progress is shown before the request is queued, and each reply and error path hides
            // it again.
            StringRequest strReq = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                ((ActivityHome) hostActivity).hideProgress();

                                // An empty or null reply shows nothing, though progress has
                                // already been hidden.
                                if (response != null && response.length() > 0) {
                                    // Checks run in this order. Valid JSON means success. A "-1,"
                                    // prefix shows the text between the first and second comma,
                                    // e.g. "-1,Card expired" appends "Card expired". A bare "-1,"
                                    // shows the error text alone.
                                    if (AppUtils.getInstance().isJsonValid(response)) {
                                        AppUtils.getInstance().showConfirm(rootView.getContext(),
                                                hostActivity.getString(R.string.card_renewed),
                                                new CloseSessionListener(RenewFragment.this));
                                    } else if (response.startsWith("-1,")) {
                                        // The limit -1 keeps trailing empty parts, so "-1," splits
                                        // into "-1" and "", and index 1 always exists after the
                                        // startsWith check.
                                        String[] tempResponse = response.split(",", -1);
                                        String content = tempResponse[1];
                                        AppUtils.getInstance().showAlert(rootView.getContext(), hostActivity.getString(R.string.error) + " " + content);
                                    } else {
                                        // Only whole replies reach here. The codes -4, -5 and -6
                                        // each get their own message. The codes -1, -2, -3, -7 and
                                        // -8, and any non-numeric reply, get the server error. Any
                                        // other number, such as "30", is passed as text to
                                        // showCountdownDialog.
                                        if (response.equals("-4")) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(), hostActivity.getString(R.string.not_register_email));
                                        } else if (response.equals("-5")) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(), hostActivity.getString(R.string.invalid_email));
                                        } else if (response.equals("-6")) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(), hostActivity.getString(R.string.card_registered));
                                        } else if (response.equals("-1") || response.equals("-2") || response.equals("-3") || response.equals("-7") || response.equals("-8") || !AppUtils.getInstance().isNumeric(response)) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(), hostActivity.getString(R.string.error_server));
                                        } else {
                                            AppUtils.getInstance().showCountdownDialog(hostActivity, response);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // With no host activity recorded there is nowhere to hide progress or show an
                    // alert, so the error is dropped.
                    if (hostActivity == null) {
                        return;
                    }
                    ((ActivityHome) hostActivity).hideProgress();

                    String content = "" + error;
                    AppUtils.getInstance().showAlert(rootView.getContext(), hostActivity.getString(R.string.cannot_connect));
                }
            }) {

                @Override
                public Map<String, String> getParams() {

                    // Volley calls this when it builds the request body, so customerCode,
                    // cardNumber and serialNumber are read at that point, as set in
                    // onActivityCreated.
                    Map<String, String> map = new HashMap<>();
                    // Six parameters are sent: the device id, the customer code, the old card
                    // number and serial, and the two values given to this method.
                    map.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(rootView.getContext()));
                    map.put(AppState.strings[18], customerCode);
                    map.put(AppState.strings[56], cardNumber);
                    map.put(AppState.strings[57], serialNumber);
                    map.put(AppState.strings[65], cardValue);
                    map.put(AppState.strings[66], serialValue);

                    return map;
                }
            };

            // Sets an initial timeout of 0 ms, the default retry count and a backoff multiplier of
            // 1.
            strReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

            // Queued with an empty tag.
            AppController.getInstance2().addToRequestQueue(strReq, "");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated once and reused, so cardNumberView and serialView keep pointing to the views in
        // this layout.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_renew, container, false);
        }
        return rootView;
    }

}
