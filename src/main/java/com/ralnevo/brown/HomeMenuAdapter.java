/*
 * Shows the home navigation menu, one row per title, and turns a tap on a row into a screen change
 * in the hosting ActivityHome. onCreateViewHolder inflates and styles each row, and
 * onBindViewHolder sets its title and click listener. The row's position picks the destination:
 * positions 0 to 5 open a fragment and select the toolbar title with the same index, and position
 * 6 logs out. Each bind also appends the row's animated child view to animatedViews, which
 * HomeMenuAnimator reads together with context, items and isAnimating, so these fields are
 * package-private shared state.
 */
package com.ralnevo.brown;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevo.brown.utilities.AppConstants;
import com.ralnevo.brown.utilities.ConfirmDialog;
import com.ralnevo.brown.utilities.ViewStyler;

import java.util.ArrayList;

public final class HomeMenuAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Titles in display order; a title's index is the position that the click switch maps to a
     * destination, so reordering this list changes which screen each title opens.
     */
    ArrayList<String> items;
    final Handler handler = new Handler();
    /**
     * Each bind call adds one entry, in bind order, and nothing in this adapter removes entries;
     * HomeMenuAnimator reads this list by row position.
     */
    ArrayList<View> animatedViews;

    boolean isAnimating;

    public HomeMenuAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        this.animatedViews = new ArrayList<>();
    }

    /**
     * A null list gives an empty menu instead of a NullPointerException.
     */
    @Override
    public int getItemCount() {
        if(items == null)
            return 0;
        return items.size();
    }

    /**
     * Every branch casts context to ActivityHome, so the adapter must be built with that activity
     * as its context.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final HomeMenuViewHolder viewHolder = (HomeMenuViewHolder)holder;

        animatedViews.add(viewHolder.view);

        viewHolder.title.setText(items.get(position));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped, not when it is bound, so the
                // destination follows the row's current place; positions outside 0 to 6, such as
                // NO_POSITION (-1) during removal, match no case and do nothing.
                switch(viewHolder.getAdapterPosition())
                {
                    // Each navigation branch hides the cart button, passes true to navigateTo, and
                    // then selects the toolbar title with the row's own index.
                    case 0:
                        ((ActivityHome)context).setCartButtonVisible(false);
                        NotificationFragment notificationFragment = new NotificationFragment();
                        ((ActivityHome)context).navigateTo(notificationFragment, true);
                        ((ActivityHome)context).setToolbarTitleAt(0);
                        break;
                    case 1:
                        // an empty cart offers to start a new order instead
                        if(AppConstants.cart == null || AppConstants.cart.a() <= 0) {
                            // The dialog is posted 300 ms ahead, but closeDrawer below runs at
                            // once, so the drawer starts closing before the dialog appears.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Choosing yes hides the cart button, opens location selection
                                    // with a null argument and clears the toolbar title; choosing
                                    // no only closes the dialog.
                                    new ConfirmDialog(context, "", context.getString(R.string.no_item_cart), context.getString(R.string.yes), context.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            ((ActivityHome)context).setCartButtonVisible(false);
                                            SelectLocationMainFragment selectLocationFragment = SelectLocationMainFragment.newInstance(null);
                                            ((ActivityHome)context).navigateTo(selectLocationFragment, true);
                                            ((ActivityHome)context).setToolbarTitle("");
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).show();
                                }
                            }, 300);

                            ((ActivityHome)context).closeDrawer();
                        }
                        else {
                            ((ActivityHome)context).setCartButtonVisible(false);
                            CartFragment cartFragment = new CartFragment();
                            ((ActivityHome)context).navigateTo(cartFragment, true);
                            ((ActivityHome)context).setToolbarTitleAt(1);
                        }
                        break;
                    case 2:
                        ((ActivityHome)context).setCartButtonVisible(false);
                        FavouriteFragment favouriteFragment = FavouriteFragment.getInstance(false);
                        ((ActivityHome)context).navigateTo(favouriteFragment, true);
                        ((ActivityHome)context).setToolbarTitleAt(2);
                        break;
                    case 3:
                        ((ActivityHome)context).setCartButtonVisible(false);
                        OthersFragment othersFragment = new OthersFragment();
                        ((ActivityHome)context).navigateTo(othersFragment, true);
                        ((ActivityHome)context).setToolbarTitleAt(3);
                        break;
                    case 4:
                        ((ActivityHome)context).setCartButtonVisible(false);
                        InstructionFragment instructionFragment = InstructionFragment.newInstance(false);
                        ((ActivityHome)context).navigateTo(instructionFragment, true);
                        ((ActivityHome)context).setToolbarTitleAt(4);
                        break;
                    case 5:
                        ((ActivityHome)context).setCartButtonVisible(false);
                        FeedbackFragment feedbackFragment = new FeedbackFragment();
                        ((ActivityHome)context).navigateTo(feedbackFragment, true);
                        ((ActivityHome)context).setToolbarTitleAt(5);
                        break;
                    case 6:
                        ((ActivityHome)context).logout();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the holder is styled
        // with the adapter's context, not the parent's.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_home_item, parent, false);
        return new HomeMenuViewHolder(context, itemView);
    }

    /**
     * Styling runs once, when the holder is created, so rebinding a recycled row only changes its
     * text.
     */
    public final static class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View view;

        public HomeMenuViewHolder(Context context, View view) {
            super(view);
            this.view = view.findViewById(R.id.view);
            this.title = (TextView)view.findViewById(R.id.tv_title);

            ViewStyler.getInstance().applyStyle(context, this.title, false);
        }



    }



}
