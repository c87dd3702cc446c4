/*
 * RecyclerView adapter that shows each JSON object in receipts as a row of four text fields read
 * from it with keys from AppState.strings. Tapping a row builds a ProductFragment from that same
 * object and shows it through the home activity with an empty toolbar title. Rows are inflated
 * from fragment_payment_item and given fonts once, when their holder is created.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.helper.AppState;
import app.helper.FontManager;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

public class ReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * May be null, which gives a count of zero.
     */
    public JSONArray receipts;

    public ReceiptAdapter(Context context, JSONArray receipts) {
        this.context = context;
        this.receipts = receipts;
    }

    @Override
    public int getItemCount() {
        return (!(null == receipts)) ? receipts.length() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_payment_item, parent, false);
        // The holder gets the adapter's context, not the parent's, for the font pass.
        return new ReceiptViewHolder(context, layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Other holder types are left unbound.
            if (holder instanceof ReceiptViewHolder) {
                ReceiptViewHolder viewHolder = (ReceiptViewHolder) holder;
                // Final so that the click listener below opens the object for this row; if the
                // entry is not a JSON object the catch skips binding, and a recycled row keeps its
                // old text and listener.
                final JSONObject item = receipts.getJSONObject(position);

                // A missing key shows as the text "null", since opt gives null and appending ""
                // turns it into that text.
                String no = item.opt(AppState.strings[69]) + "";
                viewHolder.numberView.setText(no);

                String mealName = item.opt(AppState.strings[68]) + "";
                viewHolder.dateView.setText(mealName);

                String info = item.opt(AppState.strings[42]) + "";
                viewHolder.addressView.setText(info);

                String phone = item.opt(AppState.strings[46]) + "";
                viewHolder.phoneView.setText(phone);

                // open the item on click
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second argument false and the navigateTo flag false are passed as
                        // given; other screens call navigateTo with true.
                        ProductFragment productFragment =
                                ProductFragment.create(item, false);
                        ((ActivityHome) context).navigateTo(productFragment, false);
                        ((ActivityHome)context).setToolbarTitle("");
                    }
                });
            }
        }
        catch (Exception ex) {
            ex.getMessage();
        }
    }

    public static class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public TextView
            numberView,
            dateView,
            addressView,
            phoneView;

        public ReceiptViewHolder(Context context, View layoutView) {
            super(layoutView);

            // Fonts go on the whole row layout once, before its text views are looked up.
            FontManager.getInstance().applyFont(context, layoutView, false);

            numberView = (TextView) layoutView.findViewById(R.id.tv_receipt_number);
            dateView = (TextView) layoutView.findViewById(R.id.tv_receipt_date);
            addressView = (TextView) layoutView.findViewById(R.id.tv_receipt_address);
            phoneView = (TextView) layoutView.findViewById(R.id.tv_receipt_phone);
        }
    }
}
