/*
 * RecyclerView adapter that shows transaction records from a JSON array, one row per object. Each
 * bind reads fields by keys taken from AppState.strings and reformats the date. It then fills the
 * date, paid, remaining, transaction and remark texts. The paid and remaining lines share one
 * format string, each filled with a text value and a point value.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevo.brown.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.helper.AppState;
import app.helper.FontManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public JSONArray transactions;

    public TransactionAdapter(Context context, JSONArray transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        // A null array shows no rows.
        return transactions == null ? 0 : transactions.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_transaction_item, parent, false);
        return new TransactionViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof TransactionViewHolder) {
                TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
                JSONObject jsonObject = transactions.getJSONObject(position);

                // opt returns null for a missing key, and the concatenation turns that into the
                // text "null".
                String value = "" + jsonObject.opt(AppState.strings[68]);
                if (value != null) {
                    // Reformat the date from yyyy-MM-dd to dd MMMM yyyy
                    try {
                        // The output shows a two-digit day, the full month name in the default
                        // locale, and a four-digit year.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = format.parse(value);
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy");
                        Date outputDate = outputFormat.parse(outputFormat.format(date));
                        outputFormat.setTimeZone(TimeZone.getDefault());
                        value = outputFormat.format(outputDate);
                    } catch (Exception e) {
                        // A value that does not parse as yyyy-MM-dd is shown unchanged.
                        e.getMessage();
                    }
                }
                viewHolder.dateText.setText(value);

                String point = "" + jsonObject.opt(AppState.strings[71]);
                String text = "" + jsonObject.opt(AppState.strings[72]);
                // paid_format receives the text field first and the point field second, for both
                // the paid and the remaining line.
                viewHolder.paidText.setText(String.format(Locale.getDefault(), context.getString(R.string.paid_format), text, point));

                point = "" + jsonObject.opt(AppState.strings[60]);
                text = "" + jsonObject.opt(AppState.strings[59]);
                viewHolder.remainText.setText(String.format(Locale.getDefault(), context.getString(R.string.paid_format), text, point));

                value = "" + jsonObject.opt(AppState.strings[70]);
                viewHolder.transactionText.setText(value);

                value = "" + jsonObject.opt(AppState.strings[75]);
                viewHolder.remarkText.setText(value);
            }
        } catch (Exception e) {
            // Any JSON failure stops filling the row, so the remaining views keep what the
            // recycled holder showed before.
            e.getMessage();
        }
    }

    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView paidText;
        public TextView remainText;
        public TextView transactionText;
        public TextView remarkText;

        public TransactionViewHolder(Context context, View view) {
            super(view);
            // Fonts are applied once, when the holder is created.
            FontManager.getInstance().applyFont(context, view, false);
            dateText = view.findViewById(R.id.tv_date);
            paidText = view.findViewById(R.id.tv_paid);
            remainText = view.findViewById(R.id.tv_remain);
            transactionText = view.findViewById(R.id.tv_transaction);
            remarkText = view.findViewById(R.id.tv_remark);
        }
    }
}
