/*
 * Collects a card number and then a serial through one shared input field and posts them to the
 * server to register a card. onActivityCreated reads the stored user info and calls setupViews,
 * which wires the input so typed text is mirrored into the card or serial view depending on
 * loadStep. Confirming the serial step only opens FingerprintUnlockFragment; in this class the
 * POST in submitCard starts only from getInstance with reload set, which reads the two views of
 * the instance kept in the static newInstance. The static activity is set in onActivityCreated and
 * used by getInstance and by submitCard's callbacks, so those need onActivityCreated to have run.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;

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

public class AddCardFragment extends Fragment {

    /**
     * Set from getActivity() in onActivityCreated and kept in a static field so the static
     * getInstance can reach it without a fragment reference.
     */
    public static Activity activity;
    /**
     * The instance made by the last getInstance call with reload false; the reload path submits
     * whatever this instance's card and serial views hold.
     */
    public static AddCardFragment newInstance;
    public View rootView;

    public String lastName;
    public String firstName;
    public String userId;
    // 0 while the card number is entered, 1 while the serial is entered
    public int loadStep = 0;
    public TextView card;
    public TextView serial;
    public CardFragment card2;


    // with reload set, submits the entered card of the current instance; otherwise creates a new one
    public static AddCardFragment getInstance(CardFragment fragment, boolean reload) {

        // With reload true nothing new is created and the same newInstance is returned, or null if
        // none was ever made; any exception during submission is caught and ignored.
        if (reload) {
            AddCardFragment instance = newInstance;
            if (instance != null) {
                try {
                    if (AppUtils.getInstance().isNetworkConnected(activity)) {

                        // The values come from the mirrored display views, not from the input, so
                        // a card number entered in step 0 is still sent while the input shows the
                        // serial.
                        String cardString = instance.card.getText().toString().trim();
                        String serialString = instance.serial.getText().toString().trim();

                        instance.submitCard(cardString, serialString);

                    } else {
                        AppUtils.getInstance().showAlert(instance.rootView.getContext(), activity.getString(R.string.no_network));
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        } else {
            // With reload false each call replaces the shared instance, so a later reload submits
            // from this new fragment's views.
            newInstance = new AddCardFragment();
            newInstance.card2 = fragment;
        }

        return newInstance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (rootView == null) {
            // Inflated only on the first call; later calls return the same view, so the card and
            // serial views keep their text when the fragment's view is requested again.
            rootView = inflater.inflate(R.layout.fragment_add_card, container, false);
        }

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();


        // read the stored user info
        try {

            // The user info is read from the file named info, decrypted and parsed as JSON; any
            // failure here leaves the three name and id fields null.
            String content = AppUtils.getInstance().readEncryptedFile(rootView.getContext(), "info");
            String info = SecureCipher.getInstance(rootView.getContext()).decrypt(content);
            org.json.JSONObject jsonObject = new org.json.JSONObject(info);
            // opt returns null for a missing key and string concatenation turns that into the text
            // null, so a missing last name shows as null in the name view.
            lastName = "" + jsonObject.opt(AppState.strings[21]);
            firstName = "" + jsonObject.opt(AppState.strings[22]);
            userId = "" + jsonObject.opt(AppState.strings[18]);


        } catch (Exception ex) {
            ex.getMessage();
        }


        try {

            ((TextView) rootView.findViewById(R.id.tv_name)).setText(new StringBuilder().append(firstName).append(" ").append(lastName));

            // setupViews runs only if setting the name view did not throw, because both share one
            // try block.
            setupViews();


        } catch (Exception ex) {
            ex.getMessage();
        }

        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);

    }


    public final void submitCard(final String card, final String serial) {

        try {
            // The endpoint is built by joining three entries of AppState.strings.
            String url = AppState.strings[0] + AppState.strings[1] + AppState.strings[55];

            ((ActivityHome) activity).showProgress();

            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        ((ActivityHome) activity).hideProgress();

                        // Progress is hidden first, so it also disappears when a null or empty
                        // body ends the handling with no message.
                        if (response == null || response.length() <= 0) return;



                        // Branch order matters: a JSON body is the success case and opens a
                        // confirmation backed by SessionConfirmListener; -1 followed by a comma
                        // carries a server message; the fixed codes are tested before the numeric
                        // check so they get their own messages, and any other number opens a
                        // countdown dialog.
                        if (AppUtils.getInstance().isJsonValid(response)) {

                            AppUtils.getInstance().showConfirm(rootView.getContext(), activity.getString(R.string.card_added), new SessionConfirmListener(AddCardFragment.this, response));

                        } else if (response.startsWith("-1,")) {
                            // The -1 limit keeps the empty part after a bare "-1," so arr[1]
                            // exists as an empty string instead of throwing; for "-1,a,b" only a
                            // is shown.
                            String[] arr = response.split(",", -1);
                            String message = arr[1];
                            AppUtils.getInstance().showAlert(rootView.getContext(), String.format(Locale.getDefault(), activity.getString(R.string.error_went_wrong), message));
                        } else if (response.equals("-4")) {
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.not_register_email));
                        } else if (response.equals("-5")) {
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.invalid_email));
                        } else if (response.equals("-6")) {
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.card_registered));
                        } else if (response.equals("-1") || (response.equals("-2")) || (response.equals("-3")) || (response.equals("-7")) || (response.equals("-8"))) {
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.error_server));
                        } else if (AppUtils.getInstance().isNumeric(response)) {
                            AppUtils.getInstance().showCountdownDialog(activity, response);
                        } else {
                            AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.error_server));
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                    }

                }
            };

            // Any network or HTTP failure hides the progress and shows the same cannot-connect
            // alert.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    ((ActivityHome) activity).hideProgress();

                    String errMsg = "" + error;

                    AppUtils.getInstance().showAlert(rootView.getContext(), activity.getString(R.string.cannot_connect));

                }
            };
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {

                @Override
                public Map<String, String> getParams() {
                    // Volley calls getParams when it builds the POST body; card and serial are the
                    // final arguments captured when submitCard was called, and userId is the value
                    // read in onActivityCreated.
                    Map<String, String> paramMap = new HashMap<String, String>();

                    paramMap.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(rootView.getContext()));
                    paramMap.put(AppState.strings[18], userId);
                    paramMap.put(AppState.strings[56], card);
                    paramMap.put(AppState.strings[57], serial);

                    return paramMap;
                }
            };
            // Timeout of 0 ms, one retry and a backoff multiplier of 1.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            AppController.getInstance2().addToRequestQueue(stringRequest, "");
        } catch (Exception ex) {

            ex.getMessage();
        }


    }


    public final void setupViews() {

        try {
            // label names the active step; previous is the back arrow, made visible on entering
            // the serial step and hidden on leaving it.
            final TextView label = (TextView) rootView.findViewById(R.id.tv_card);
            final ImageView previous = (ImageView) rootView.findViewById(R.id.iv_previous);
            RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.relative_card);
            // The card area's height is set to the banner height.
            layout.getLayoutParams().height = AppUtils.getInstance().getBannerHeight(rootView.getContext());

            // card and serial are assigned here and read later by getInstance, so a reload before
            // setupViews has run throws inside getInstance's try block and submits nothing.
            card = (TextView) rootView.findViewById(R.id.tv_card_number);
            serial = (TextView) rootView.findViewById(R.id.tv_serial);


            final EditText input = (EditText) rootView.findViewById(R.id.txt_input);
            input.setTextColor(getResources().getColor(R.color.white));


            LinearLayout linearPrevious = (LinearLayout) rootView.findViewById(R.id.linear_previous);
            AppUtils.getInstance().addPressEffect(linearPrevious);
            // back to the card number step
            linearPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // loadStep must change before switchStep: switchStep's setText fires the text
                    // watcher, which writes into the view for the current step, so the card text
                    // being loaded goes back into card rather than into serial.
                    loadStep--;

                    AddCardFragment.this.switchStep(AddCardFragment.this, input, card, label, getString(R.string.card_number), getString(R.string.s_card_number));

                    // Back in step 0 the input takes digits only.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);

                    previous.setVisibility(View.GONE);
                }
            });

            LinearLayout linearNext = (LinearLayout) rootView.findViewById(R.id.linear_next);
            AppUtils.getInstance().addPressEffect(linearNext);
            linearNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty or whitespace-only input blocks both advancing and submitting.
                    if (input.getText().toString().trim().isEmpty()) {
                        AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.input_required));
                        return;
                    } else {

                        if (loadStep == 0) {
                            // move on to the serial step
                            loadStep++;
                            // Here too loadStep is raised first, so the serial text loaded into
                            // the input is mirrored back into serial and the card number stays
                            // untouched.
                            AddCardFragment.this.switchStep(AddCardFragment.this, input, serial, label, getString(R.string.serial), getString(R.string.s_serial_number));


                            // The serial takes text, with the keyboard set to capital letters.
                            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

                            previous.setVisibility(View.VISIBLE);

                        } else {


                            // The second confirm does not post the card; it shows progress and
                            // opens FingerprintUnlockFragment instead.
                            if (AppUtils.getInstance().isNetworkConnected(getActivity())) {

                                ((ActivityHome) rootView.getContext()).showProgress();
                                FingerprintUnlockFragment fragment = new FingerprintUnlockFragment();
                                ((ActivityHome) getActivity()).navigateTo(fragment, false);

                            } else {
                                AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.no_network));
                            }
                        }
                    }

                }
            });


            input.requestFocus();

            // mirror the typed text into the field of the current step
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Runs on every change, including the setText made by switchStep, so each
                    // display view holds the last text typed for its step.
                    if (loadStep == 0) {
                        card.setText(s);
                    } else {
                        serial.setText(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // The keyboard's done key repeats the next button's steps, except that the unlock
            // fragment comes from FingerprintUnlockFragment.getInstance(0, null).
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // 6 is the IME "done" action
                    if (actionId == 6) {

                        if (input.getText().toString().trim().isEmpty()) {
                            AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.input_required));
                        } else {

                            if (loadStep == 0) {
                                loadStep++;
                                AddCardFragment.this.switchStep(AddCardFragment.this, input, serial, label, getString(R.string.serial), getString(R.string.s_serial_number));


                                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

                                previous.setVisibility(View.VISIBLE);

                            } else {


                                if (AppUtils.getInstance().isNetworkConnected(getActivity())) {

                                    ((ActivityHome) rootView.getContext()).showProgress();
                                    FingerprintUnlockFragment fragment1 = FingerprintUnlockFragment.getInstance(0, null);
                                    ((ActivityHome) getActivity()).navigateTo(fragment1, false);
                                } else {
                                    AppUtils.getInstance().showAlert(rootView.getContext(), getString(R.string.no_network));
                                }
                            }

                        }

                        // Returning true consumes the done action; other actions return false so
                        // the default handling still runs.
                        return true;

                    } else {
                        return false;
                    }
                }


            });


        } catch (Exception ex) {
            ex.getMessage();
        }

    }


    /**
     * Loads the text of the given step into the input and updates the label and hint.
     */
    public static void switchStep(AddCardFragment addCardFragment, EditText editText, TextView newText, TextView switchFrom, String switchFromHint, String editTextHint) {

        try {

            // The selection index equals the loaded text's length, so the cursor lands at its end,
            // for example after the 16th digit of a 16-digit card number.
            editText.setText(newText.getText());
            editText.setSelection(newText.length());
            switchFrom.setText(switchFromHint);
            editText.setHint(editTextHint);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
