/*
 * Form that posts a transfer carrying the device id, the account id, two account values from data,
 * a card number, a serial, and point and credit amounts. obtain either builds a new fragment
 * holding data and a CardFragment or resubmits the form of the one built last. onActivityCreated
 * loads the account fields, then binds the views to counter, focus, text-watch and submit
 * listeners, which all receive this fragment. submitTransfer posts through Volley and turns the
 * reply into a confirm, an alert or a countdown dialog.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import org.json.JSONObject;

public class TransferFragment extends Fragment {
    public ImageView pointUp;
    public ImageView pointDown;
    public EditText pointInput;
    public ImageView creditUp;
    public ImageView creditDown;
    public EditText creditInput;
    public EditText cardInput;
    public EditText serialInput;

    /**
     * Set by obtain before attachment; onActivityCreated reads both accounts and both counts from
     * it.
     */
    public JSONObject data;
    public String accountId;
    public String sourceAccount;
    public String targetAccount;
    /**
     * Parsed in onActivityCreated after pointCount. If an earlier parse throws, this stays 0.
     */
    public double creditCount;
    public int pointCount;
    /**
     * Both steps start at 0, and nothing in this class changes them.
     */
    public int pointStep = 0;
    public double creditStep = 0;

    /**
     * Set in onDestroy; the error callback checks it before showing an alert.
     */
    public boolean destroyed = false;

    /**
     * Both fields are static, so they are shared across uses and outlive the fragment, until
     * ActivityHome.onDestroy clears them. activity is set only in onActivityCreated.
     */
    public static Activity activity;
    /**
     * The fragment most recently built by obtain; retrieve calls resubmit its inputs.
     */
    public static TransferFragment instance = null;
    /**
     * Inflated once in onCreateView and reused later. onActivityCreated depends on it already
     * being set.
     */
    public View rootView;
    public CardFragment listener;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; obtain
     * fills in the fields afterward.
     */
    public TransferFragment() {}

    /**
     * With retrieve false, this replaces instance and stores data and listener. With retrieve
     * true, it ignores both arguments and resubmits the last instance's trimmed inputs if the
     * network is up, or alerts otherwise. It returns null if retrieve is true before anything was
     * built.
     */
    public  static TransferFragment obtain(CardFragment listener,
                                           JSONObject data, boolean retrieve) {

        if(retrieve){
            if(instance != null) {
                try {
                    // This relies on the static activity from an earlier onActivityCreated. Any
                    // exception, such as from inputs never bound, is caught and nothing is shown.
                    if(AppUtils.getInstance().isNetworkConnected(activity)) {
                        instance.submitTransfer(instance.cardInput.getText().toString().trim(),
                                instance.serialInput.getText().toString().trim(),
                                instance.pointInput.getText().toString().trim(), instance.creditInput.
                                        getText().toString().trim());
                    }else {
                        AppUtils.getInstance().showAlert(instance.rootView.getContext(),
                                activity.getString(R.string.no_network));
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                }
            }
        }else {
            instance = new TransferFragment();
            instance.data = data;
            instance.listener = listener;
        }

        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stored statically so obtain and the request callbacks can reach the host after this
        // method returns.
        activity = getActivity();

        try {
            // The "info" file is read, decrypted with SecureCipher and parsed as JSON. A failure
            // anywhere stops the remaining assignments, which keep their defaults.
            String info = AppUtils.getInstance().
                    readEncryptedFile(this.rootView.getContext(),
                            "info");

            info = SecureCipher.getInstance(this.rootView
                    .getContext()).decrypt(info);
            JSONObject userInfo = new JSONObject(info);

            // opt plus "" turns a missing key into the text "null". Integer.parseInt("null") then
            // throws and leaves both counts at 0.
            accountId = userInfo.opt(AppState.strings[18]) + "";
            sourceAccount = data.opt(AppState.strings[56]) + "";
            targetAccount = data.opt(AppState.strings[57]) + "";
            pointCount = Integer.parseInt(data.opt(AppState.strings[59]) + "");
            creditCount = Double.parseDouble(data.opt(AppState.strings[60]) + "");

        } catch (Exception e) {
            String message = e.getMessage();
        }

        try {
            pointUp = (ImageView)rootView.findViewById(R.id.iv_point_up);
            pointDown = (ImageView)rootView.findViewById(R.id.iv_point_down);
            pointInput = (EditText)rootView.findViewById(R.id.txt_point);
            // LengthFilter caps characters, not value: points take at most 8 characters, such as
            // "99999999", and credit at most 6.
            pointInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

            creditUp = (ImageView)rootView.findViewById(R.id.iv_credit_up);
            creditDown = (ImageView)rootView.findViewById(R.id.iv_credit_down);
            creditInput = (EditText)rootView.findViewById(R.id.txt_credit);
            creditInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            cardInput = (EditText)rootView.findViewById(R.id.txt_card_number);
            // The card number field takes focus first.
            cardInput.requestFocus();
            serialInput = (EditText)rootView.findViewById(R.id.txt_serial);

        } catch (Exception e) {
            String message = e.getMessage();
        }

        // Each listener group has its own try, so a missing view stops only that group's binding
        // and the rest still get bound.
        try {
            AppUtils.getInstance().addPressEffect(pointUp);
            pointUp.setOnClickListener(new CounterIncrementListener(this));

            AppUtils.getInstance().addPressEffect(pointDown);
            pointDown.setOnClickListener(new QuantityDecrementClickListener(this));

            pointInput.setOnFocusChangeListener(new FocusResetListener(this));
            pointInput.addTextChangedListener(new MaxValueTextWatcher(this));

        } catch (Exception e) {
            String message = e.getMessage();
        }

        try {
            AppUtils.getInstance().addPressEffect(creditUp);
            creditUp.setOnClickListener(new AmountIncrementListener(this));

            AppUtils.getInstance().addPressEffect(creditDown);
            creditDown.setOnClickListener(new DecrementClickListener(this));

            creditInput.setOnFocusChangeListener(new AmountFocusListener(this));
            creditInput.addTextChangedListener(new PriceTextWatcher(this));

        } catch (Exception e) {
            String message = e.getMessage();
        }

        try {
            TextView transMoney = (TextView) rootView.findViewById(R.id.tv_transfer);
            AppUtils.getInstance().addPressEffect(transMoney);
            transMoney.setOnClickListener(new SubmitClickListener(this));

        } catch (Exception e) {
            String message = e.getMessage();
        }

        // The whole tree is styled with the flag false, then the two amount inputs are styled
        // again with true.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);

        try {
            FontManager.getInstance().applyFont(rootView.getContext(), pointInput, true);
            FontManager.getInstance().applyFont(rootView.getContext(), creditInput, true);

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Posts to the URL built from entries 0, 1 and 74, so the static activity must be an
     * ActivityHome. The amounts are sent as the caller's text, not the parsed counts.
     */
    public final void submitTransfer(final String cardNumber,
                                final String serial,
                                final String pointCount, final String creditCount) {
        try {
            // tag is the request URL passed to StringRequest.
            String tag = AppState.strings[0] + AppState.strings[1] +
                    AppState.strings[74];

            ((ActivityHome) activity).showProgress();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, tag,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                ((ActivityHome) activity).hideProgress();

                                // A null or empty reply only hides the progress.
                                if(response != null && response.length() > 0) {
                                    // Any valid JSON counts as success; the reply goes to
                                    // SessionSaveClickListener with the confirm.
                                    if(AppUtils.getInstance().isJsonValid(response)) {
                                        AppUtils.getInstance().showConfirm(rootView.getContext(),
                                                activity.getString(R.string.transfer_success),
                                                new SessionSaveClickListener(TransferFragment.this, response));

                                    }else if(response.startsWith("-1,")) {
                                        // "-1,42" shows code "42"; the -1 limit keeps an empty
                                        // code after a trailing comma.
                                        String[] splitErrorCode = response.split(",", -1);
                                        String errorCode = splitErrorCode[1];

                                        AppUtils.getInstance().showAlert(rootView.getContext(),
                                                String.format(Locale.getDefault(),
                                                        activity.getString(R.string.error_went_wrong),errorCode));

                                    }else {
                                        // The codes mean different things here than in
                                        // TransactionResponseListener, where -7 and -8 carry these
                                        // two email messages.
                                        if(response.equals("-4")) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(),
                                                    activity.getString(R.string.not_register_email));

                                        }else if(response.equals("-5")) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(),
                                                    activity.getString(R.string.invalid_email));

                                        }else if(response.equals("-6")) {
                                            AppUtils.getInstance().showAlert(rootView.getContext(),
                                                    activity.getString(R.string.card_not_yet_registered));

                                        }else if(!response.equals("-1") &&
                                                !response.equals("-2") &&
                                                !response.equals("-3") &&
                                                !response.equals("-7") &&
                                                !response.equals("-8") &&
                                                !response.equals("-9") &&
                                                AppUtils.getInstance().isNumeric(response)) {
                                            // Only replies accepted by isNumeric that are outside
                                            // -1, -2, -3, -7, -8 and -9 reach the countdown; the
                                            // listed codes get the server error.
                                            AppUtils.getInstance().showCountdownDialog(activity,
                                                    response);

                                        }else {
                                            AppUtils.getInstance().showAlert(rootView.getContext(),
                                                    activity.getString(R.string.error_server));
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                String message = e.getMessage();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ((ActivityHome) activity).hideProgress();

                            String message = error + "";
                            // hideProgress runs even after destroy, but the alert is skipped once
                            // destroyed is set.
                            if(!destroyed) {
                                AppUtils.getInstance().showAlert(rootView.getContext(),
                                        activity.getString(R.string.cannot_connect));
                            }
                        }

                    }) {
                @Override
                public Map<String, String> getParams() {
                    // Volley calls getParams when it builds the POST body, so accountId and the
                    // account fields are read then. The four arguments are fixed when
                    // submitTransfer runs.
                    Map<String, String> params = new HashMap<>();

                    params.put(AppState.strings[19], AppUtils.getInstance().
                            getDeviceId(rootView.getContext()));
                    params.put(AppState.strings[18], accountId);
                    params.put(AppState.strings[56], sourceAccount);
                    params.put(AppState.strings[57], targetAccount);
                    params.put(AppState.strings[65], cardNumber);
                    params.put(AppState.strings[66], serial);
                    params.put(AppState.strings[59], pointCount);
                    params.put(AppState.strings[60], creditCount);

                    return params;
                }
            };

            //set time out retry
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                    1, 1.0f));

            // The retry policy above sets a 0 ms initial timeout, one retry and a backoff
            // multiplier of 1.0.
            AppController.getInstance().addToRequestQueue(stringRequest,"");
            
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The view is inflated only on the first call; later calls return the same view.
        return this.rootView != null? this.rootView : (this.rootView = inflater.
                inflate(R.layout.fragment_transfer, container, false));
    }

	@Override
    public void onDestroy() {
        super.onDestroy();

        destroyed = true;
    }
}
