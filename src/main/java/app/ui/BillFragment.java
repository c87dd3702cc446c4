/*
 * Shows a bill on screen from a JSON object that is placed in result before the view is used:
 * header values, one inflated row per purchased item, and a summary block. onActivityCreated fills
 * the header, then calls addReceiptRows to build the item rows and bindSummary for totals, the
 * confirm code and the refund button. Each item row opens a dialog that lists that item's
 * modifications and add-ons. The refund button passes the refund code to a RefundRequest screen
 * through ActivityHome. The root view is kept in a field and reused, and tvCode is only assigned
 * once bindSummary has run.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.AppState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.Locale;

public class BillFragment extends Fragment {

    /**
     * Inflated once and then reused. The listeners in this class also read their context through
     * BillFragment.this.rootView.
     */
    public View rootView;
    /**
     * Bill data set by the caller before onActivityCreated. A null or empty object leaves the
     * views unfilled.
     */
    public JSONObject result;
    /**
     * Assigned in bindSummary, and given its own font call with true at the end of
     * onActivityCreated.
     */
    public TextView tvCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every call after the first returns the same view object, so views and listeners already
        // bound to it stay attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bill, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (result != null && result.length() > 0) {
                // Prefixing with an empty string turns the opt result into text. A missing key
                // makes opt return null, which shows as the word null.
                String cardNumber = "" + result.opt(AppState.strings[56]);
                ((TextView) rootView.findViewById(R.id.tv_card_number)).setText(cardNumber);

                String point_balance = "" + result.opt(AppState.strings[59]);
                // The header shows the balance, a slash, then this value passed through
                // balance_format; for example, a balance of 120 gives 120/ followed by the
                // formatted value.
                String point_total = "" + result.opt(AppState.strings[149]);
                ((TextView) rootView.findViewById(R.id.tv_point_balance)).setText(point_balance + "/" + String.format(Locale.getDefault(), getString(R.string.balance_format), point_total));

                String invoice_date = "" + result.opt(AppState.strings[68]);
                ((TextView) rootView.findViewById(R.id.tv_invoice_date)).setText(invoice_date);

                // getJSONArray throws when the key is missing or is not an array. That skips row
                // and summary binding, but the font calls below still run.
                JSONArray items = result.getJSONArray(AppState.strings[111]);
                LinearLayout linear_bill_content = (LinearLayout) rootView.findViewById(R.id.linear_bill_content);
                // Clearing first keeps rows from doubling if this method runs again on the reused
                // root view.
                linear_bill_content.removeAllViews();
                addReceiptRows(linear_bill_content, items);
                bindSummary(result);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Fonts are applied after all rows are added, so the inflated rows get them too.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
        FontManager.getInstance().applyFont(rootView.getContext(), tvCode, true);
    }

    /**
     * Inflates one row_receipt view per entry of items and appends it to linear_bill_content. An
     * exception in any entry ends the loop, so earlier rows stay and later ones are not added.
     */
    public final void addReceiptRows(final LinearLayout linear_bill_content, JSONArray items) {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < items.length(); i++) {
                // This local rootView shadows the field, which is why the click listener below
                // reaches the fragment's view through BillFragment.this.rootView.
                LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.row_receipt, linear_bill_content, false);
                JSONObject jo_item = items.getJSONObject(i);

                String name = "" + jo_item.opt(AppState.strings[33]);
                ((TextView) rootView.findViewById(R.id.tv_name)).setText(name);

                String size = "" + jo_item.opt(AppState.strings[114]);
                ((TextView) rootView.findViewById(R.id.tv_size)).setText(size);

                // Only add-ons that carry a nested object under strings[111] are counted and kept
                // for the dialog; the others are dropped from both.
                double total_addon_mod_price = 0;
                JSONArray addons = new JSONArray();
                JSONArray s_addons = jo_item.getJSONArray(AppState.strings[110]);
                for (int j = 0; j < s_addons.length(); j++) {
                    JSONObject jo_addon = s_addons.getJSONObject(j);
                    if (jo_addon.has(AppState.strings[111])) {
                        addons.put(jo_addon);
                        // The nested price is parsed as a double. A non-numeric value throws and
                        // aborts the remaining rows.
                        total_addon_mod_price += Double.parseDouble("" + jo_addon.getJSONObject(AppState.strings[111]).opt(AppState.strings[115]));
                    }
                }
                // Example: nested prices 1.5 and 2 sum to 3.5, DecimalFormat gives 3.50, and that
                // string fills balance_format. With no add-ons the text is 0.00. The decimal
                // separator follows the default locale.
                String addonPrice = String.format(Locale.getDefault(), getString(R.string.balance_format), new DecimalFormat("#0.00").format(total_addon_mod_price));
                ((TextView) rootView.findViewById(R.id.tv_addons)).setText(addonPrice);

                // Modifications use the same filter as add-ons, but they add nothing to the row's
                // price.
                final JSONArray modifications = new JSONArray();
                JSONArray s_modifications = jo_item.getJSONArray(AppState.strings[108]);
                for (int j = 0; j < s_modifications.length(); j++) {
                    JSONObject jo_modify = s_modifications.getJSONObject(j);
                    if (jo_modify.has(AppState.strings[111])) {
                        modifications.put(jo_modify);
                    }
                }

                LinearLayout linear_modification = (LinearLayout) rootView.findViewById(R.id.linear_modification);
                AppUtils.getInstance().addPressEffect(linear_modification);
                // Final alias so the anonymous listener can capture the filtered add-ons.
                final JSONArray addons2 = addons;
                linear_modification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built only when there is something to list; otherwise a
                        // plain alert with no_modification is shown.
                        if (addons2.length() > 0 || modifications.length() > 0) {
                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder
                                        (BillFragment.this.rootView.getContext(), R.style.AppCompatAlertDialogStyle);
                                // A fresh layout is inflated on each tap, so repeated taps never
                                // stack rows from earlier dialogs.
                                LinearLayout linear_base = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.modification_info, null);

                                final LinearLayout linear_modify = (LinearLayout) linear_base.findViewById(R.id.linear_modify);
                                if (modifications.length() > 0) {
                                    LinearLayout linear_modify_content = (LinearLayout) linear_base.findViewById(R.id.linear_modify_content);
                                    linear_modify_content.removeAllViews();
                                    for (int j = 0; j < modifications.length(); j++) {
                                        JSONObject jo_modify_option = modifications.getJSONObject(j);

                                        LinearLayout rootView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.row_modification_info, linear_modify_content, false);
                                        String name = "" + jo_modify_option.opt(AppState.strings[33]);
                                        ((TextView) rootView.findViewById(R.id.tv_name)).setText(name);
                                        String name_item = "" + jo_modify_option.getJSONObject(AppState.strings[111]).opt(AppState.strings[33]);
                                        ((TextView) rootView.findViewById(R.id.tv_name_item)).setText(name_item);
                                        linear_modify_content.addView(rootView);
                                    }
                                } else {
                                    // An empty section is hidden entirely rather than shown with
                                    // no rows.
                                    linear_modify.setVisibility(View.GONE);
                                }

                                final LinearLayout linear_addons = (LinearLayout) linear_base.findViewById(R.id.linear_addons);
                                if (addons2.length() > 0) {
                                    LinearLayout linear_addons_content = (LinearLayout) linear_base.findViewById(R.id.linear_addons_content);
                                    linear_addons_content.removeAllViews();
                                    for (int j = 0; j < addons2.length(); j++) {
                                        JSONObject jo_addon_option = addons2.getJSONObject(j);

                                        LinearLayout rootView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.row_modification_info, linear_addons_content, false);

                                        String name = "" + jo_addon_option.opt(AppState.strings[33]);
                                        ((TextView) rootView.findViewById(R.id.tv_name)).setText(name);

                                        JSONObject s_addon_item = jo_addon_option.getJSONObject(AppState.strings[111]);
                                        String name_item = "" + s_addon_item.opt(AppState.strings[33]);
                                        ((TextView) rootView.findViewById(R.id.tv_name_item)).setText(name_item);

                                        String price = "" + s_addon_item.opt(AppState.strings[115]);
                                        TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
                                        tvPrice.setVisibility(View.VISIBLE);
                                        // Uses the fragment view's context for the string, because
                                        // rootView here refers to the row just inflated.
                                        price = String.format(Locale.getDefault(), BillFragment.this.rootView.getContext().getString(R.string.balance_format), price);
                                        tvPrice.setText(price);
                                        linear_addons_content.addView(rootView);
                                    }
                                } else {
                                    linear_addons.setVisibility(View.GONE);
                                }

                                FontManager.getInstance().applyFont(BillFragment.this.rootView.getContext(), linear_base, false);
                                builder.setView(linear_base);
                                final AlertDialog dialog = builder.create();
                                // The dialog is not cancelable, so the back key or a tap outside
                                // does not close it. The iv_close button with
                                // DismissClickListener3 is the way out.
                                dialog.setCancelable(false);

                                ImageView iv_close = (ImageView) linear_base.findViewById(R.id.iv_close);
                                AppUtils.getInstance().addPressEffect(iv_close);
                                iv_close.setOnClickListener(new DismissClickListener3(BillFragment.this, dialog));

                                dialog.show();
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            AppUtils.getInstance().showAlert(BillFragment.this.rootView.getContext(), getString(R.string.no_modification));
                        }
                    }
                });

                // Both price and point are read for every item, but only one of them is shown,
                // depending on paymentType.
                String price = "" + jo_item.opt(AppState.strings[115]);
                String point = "" + jo_item.opt(AppState.strings[59]);

                TextView tv_price_name = (TextView) rootView.findViewById(R.id.tv_price_name);
                TextView tv_price = (TextView) rootView.findViewById(R.id.tv_price);
                String paymentType = "" + jo_item.opt(AppState.strings[112]);
                // A paymentType of exactly the text 1 labels the row as points and shows the raw
                // point value. Any other value, including a missing key read as null, shows the
                // price through balance_format.
                if (paymentType.equals("1")) {
                    tv_price_name.setText(getString(R.string.point));
                    tv_price.setText(point);
                } else {
                    tv_price_name.setText(getString(R.string.price));
                    price = String.format(Locale.getDefault(), getString(R.string.balance_format), price);
                    tv_price.setText(price);
                }

                LinearLayout linear_redeem = (LinearLayout) rootView.findViewById(R.id.linear_redeem);
                // The redeem area of the row layout is always hidden on the bill.
                linear_redeem.setVisibility(View.GONE);

                linear_bill_content.addView(rootView);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Bind the summarized section into our view
    public final void bindSummary(JSONObject result) {
        // Fills the summary views from the same result object. An exception stops the remaining
        // bindings, so if it comes before the last step the refund button gets no listener.
        try {
            String delivery_fee = "" + result.opt(AppState.strings[143]);
            ((TextView) rootView.findViewById(R.id.tv_delivery_fee)).setText(String.format(Locale.getDefault(), getString(R.string.balance_format), delivery_fee));

            LinearLayout linear_delivery_fee = (LinearLayout) rootView.findViewById(R.id.linear_delivery_fee);
            AppUtils.getInstance().addPressEffect(linear_delivery_fee);
            linear_delivery_fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delivery fee row opens a dialog through AppUtils, using the hosting
                    // activity.
                    AppUtils.getInstance().showDeliveryFeeDialog(getActivity());
                }
            });

            // Sub total reads the same key that the header shows after its slash, so both display
            // the same value.
            String sub_total = "" + result.opt(AppState.strings[149]);
            ((TextView) rootView.findViewById(R.id.tv_sub_total)).setText(String.format(Locale.getDefault(), getString(R.string.balance_format), sub_total));

            String point_balance = "" + result.opt(AppState.strings[59]);
            // The total line pairs the balance with the value under strings[148].
            String total_price = "" + result.opt(AppState.strings[148]);
            ((TextView) rootView.findViewById(R.id.tv_total_point_balance)).setText(point_balance + "/" + String.format(Locale.getDefault(), getString(R.string.balance_format), total_price));

            String code = "" + result.opt(AppState.strings[117]);
            // Setting the field here is what lets onActivityCreated apply the separate font to the
            // code view.
            tvCode = ((TextView) rootView.findViewById(R.id.tv_confirm_code));
            tvCode.setText(code);

            // Read once at bind time and captured, so later changes to result do not reach the
            // refund screen.
            final String refund_code = "" + result.opt(AppState.strings[69]);
            Button btn_request_refund = (Button) rootView.findViewById(R.id.btn_request_refund);
            AppUtils.getInstance().addPressEffect(btn_request_refund);
            btn_request_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefundRequest fragment = new RefundRequest();
                    // The code is set on the new fragment before it is handed to navigateTo.
                    fragment.refundCode = refund_code;
                    ((ActivityHome) getActivity()).navigateTo(fragment, false);
                    // After navigating, the drawer icon is replaced by a back arrow whose click
                    // goes to HomeButtonListener. The null checks skip this when the drawer or
                    // toolbar is absent.
                    ActivityHome activity = (ActivityHome) getActivity();
                    try {
                        // Show a back arrow in place of the drawer icon
                        if (activity.drawerLayout != null && activity.toolbar != null) {
                            activity.drawerToggle.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                            activity.drawerToggle.setToolbarNavigationClickListener(new HomeButtonListener(activity));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
