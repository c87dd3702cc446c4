/*
 * RecyclerView adapter that shows notifications from a JSONArray: an entry with a "footer" key
 * becomes a loading row and every other entry becomes a notification row. getItemViewType picks
 * the view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only
 * notification rows with title, date and photo and attaches a tap handler chosen by the entry's
 * type. The array and context fields are public and are read on each call, so replacing the array
 * changes what later calls see. Tap actions cast the context to ActivityHome.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import org.json.JSONArray;
import org.json.JSONObject;
import app.helper.AlertDialogHelper;
import app.helper.AppState;
import app.helper.FontManager;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries in display order; null is shown as an empty list.
     */
    public JSONArray notifications;
    /**
     * Used to inflate loading rows, apply fonts, build the detail dialog and reach ActivityHome
     * when a row is tapped.
     */
    public Context context;

    // Constructor
    public NotificationAdapter(JSONArray notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows instead of throwing.
        return this.notifications == null ? 0 : this.notifications.length();
    }

    /**
     * Returns 2 for footer entries and 1 otherwise, including when reading the entry throws; these
     * values must match the cases in onCreateViewHolder().
     */
    @Override
    public int getItemViewType(int position) {
        try {
            JSONObject currentObject = this.notifications.getJSONObject(position);
            // A footer entry is shown as the loading row
            if (currentObject.has("footer")) {
                this.notifications.getJSONObject(position);
                return 2;
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {

            // Loading rows carry no data, so they are left as inflated.
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final JSONObject currentObject = this.notifications.getJSONObject(position);

                // Prefixing "" turns a missing key into the text "null" rather than null; a
                // missing type therefore becomes "null", matches no case below, and tapping the
                // row does nothing.
                final String type = "" + currentObject.opt(AppState.strings[97]);
                final String title = "" + currentObject.opt(AppState.strings[86]);
                itemViewHolder.titleView.setText(title);

                String timeStamp = "" + currentObject.opt(AppState.strings[87]);
                itemViewHolder.dateView.setText(timeStamp);

                final String message = "" + currentObject.opt(AppState.strings[13]);

                // Unlike the opt reads above, getJSONObject throws when the nested object is
                // missing, and the catch then skips the rest of this row's binding, including its
                // click listener.
                String photoUrl = "" + currentObject.getJSONObject(AppState.strings[27]).opt(AppState.strings[90]);

                // The photo view is tagged with this row's position, the same position that is
                // passed to setImage below.
                itemViewHolder.photoView.setTag(MyImageLoader.getInstance().getPositionTag(), Integer.valueOf(position));
                // The same img_loading drawable is passed for both placeholder arguments.
                MyImageLoader.getInstance().setImage(itemViewHolder.photoView, photoUrl, null, 300, 0, position, R.drawable.img_loading, R.drawable.img_loading);

                // Click Listener for notification item; the notification type decides what a tap does
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types "1" and "2" close the current fragment and select tab 3 ("1" also
                        // its prize page, -1 keeps its page); "3" shows the message in a dialog
                        // with empty handlers; any other type does nothing.
                        switch (type) {
                            case "1":
                                ((ActivityHome) context).removeCurrentFragment();
                                ((ActivityHome) context).updateTabBadge(3, 1);
                                break;

                            case "2":
                                ((ActivityHome) context).removeCurrentFragment();
                                ((ActivityHome) context).updateTabBadge(3, -1);
                                break;

                            case "3":
                                Context currentContext = context;
                                new AlertDialogHelper(currentContext, title, message, "",
                                        currentContext.getString(R.string.close),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {}
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {}
                                        }
                                ).show();
                                break;

                            default:
                                break;
                        }
                    }
                });

            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // These cases must match getItemViewType: 1 gives a notification row and 2 a loading row,
        // and any unknown type also gets a loading row.
        switch (viewType) {
            case 1:
                // Notification rows inflate from the parent's context, while loading rows below
                // use the adapter's stored context.
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_notification_item, parent, false);
                vh = new ItemViewHolder(v1, this.context);
                break;

            case 2:
            default:
                View v2 = LayoutInflater.from(this.context).inflate(R.layout.item_loading, parent, false);
                vh = new LoadingViewHolder(v2, this.context);
                break;
        }
        return vh;
    }

    /**
     * Holds the title, date and photo views of one notification row. They are looked up once when
     * the row is created, and the app font is applied to the whole row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView dateView;
        public ImageView photoView;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
            this.photoView = (ImageView) itemView.findViewById(R.id.iv_photo);

            FontManager.getInstance().applyFont(context, itemView, false);
        }
    }

    /**
     * Row with no bound data; only the app font is applied to it.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView, Context context) {
            super(itemView);
            FontManager.getInstance().applyFont(context, itemView, false);
        }
    }
}
