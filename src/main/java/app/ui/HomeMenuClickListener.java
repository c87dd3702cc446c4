/*
 * Handles taps on the home menu entries by their adapter position. Most entries hide the cart, put
 * a new fragment on screen through the home activity and set the title index equal to the
 * position. The cart entry opens the cart only when the shared AppState.cart has items; otherwise
 * it closes the drawer and, after a short delay, asks whether to pick a location. The last entry
 * closes the drawer and runs logout after the same delay.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import app.helper.AlertDialogHelper;
import app.helper.AppState;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

public class HomeMenuClickListener implements View.OnClickListener {
    public final HomeItemAdapter owner;
    public final HomeItemAdapter.HomeItemHolder item;

    public HomeMenuClickListener(HomeItemAdapter owner, HomeItemAdapter.HomeItemHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time; a position outside 0 to 6, such as
        // RecyclerView.NO_POSITION (-1) while the item is being removed, matches no case and does
        // nothing.
        switch (item.getAdapterPosition()) {
            case 0:
                ((ActivityHome) owner.context).setCartVisible(false);
                // notification
                NotificationFragment notificationFragment = new NotificationFragment();
                ((ActivityHome) owner.context).navigateTo(notificationFragment, true);
                ((ActivityHome) owner.context).setTitleByIndex(0);
                break;
            case 1:
                // Reads the shared cart when the tap happens, so it reflects whatever other code
                // last stored there.
                org.json.JSONArray cartItems = AppState.cart;

                // Both a null cart and an empty array take the else branch.
                if (cartItems != null && cartItems.length() > 0) {
                    ((ActivityHome) owner.context).setCartVisible(false);
                    // cart
                    ContentFragment cf = new ContentFragment();
                    ((ActivityHome) owner.context).navigateTo(cf, true);
                    ((ActivityHome) owner.context).setTitleByIndex(1);
                }
                // cart is empty: offer to pick a location
                else {
                    // The dialog appears 300 ms after the tap, while the drawer is closed right
                    // away below.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialogHelper(owner.context, "", owner.context.getString(R.string.no_item_cart),
                                    owner.context.getString(R.string.yes),
                                    owner.context.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            ((ActivityHome) owner.context).setCartVisible(false);
                                            // Opened with a null argument, and the toolbar title
                                            // is set to the empty string instead of a title index.
                                            SelectLocationFragment selectLocationFragment = SelectLocationFragment.newInstance(null);
                                            ((ActivityHome) owner.context).navigateTo(selectLocationFragment, true);
                                            ((ActivityHome) owner.context).setToolbarTitle("");
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        // The No button does nothing beyond what AlertDialogHelper
                                        // itself does.
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).show();
                        }
                    }, 300);

                    ((ActivityHome) owner.context).closeDrawer();
                }
                break;
            case 2:
                ((ActivityHome) owner.context).setCartVisible(false);
                // favourites
                FavouriteFragment favouriteFragment = FavouriteFragment.getInstance(false);
                ((ActivityHome) owner.context).navigateTo(favouriteFragment, true);
                ((ActivityHome) owner.context).setTitleByIndex(2);
                break;
            case 3:
                ((ActivityHome) owner.context).setCartVisible(false);
                // others
                OthersFragment othersFragment = new OthersFragment();
                ((ActivityHome) owner.context).navigateTo(othersFragment, true);
                ((ActivityHome) owner.context).setTitleByIndex(3);
                break;
            case 4:
                ((ActivityHome) owner.context).setCartVisible(false);
                // instructions
                InstructionFragment instructionFragment = new InstructionFragment();
                // Set on the new instance before it is handed to navigateTo.
                instructionFragment.showStartButton = false;
                ((ActivityHome) owner.context).navigateTo(instructionFragment, true);
                ((ActivityHome) owner.context).setTitleByIndex(4);
                break;
            case 5:
                ((ActivityHome) owner.context).setCartVisible(false);
                // feedbacks
                FeedbackFragment feedbackFragment = new FeedbackFragment();
                ((ActivityHome) owner.context).navigateTo(feedbackFragment, true);
                ((ActivityHome) owner.context).setTitleByIndex(5);
                break;
            case 6:
                // The context must be an ActivityHome here, as in every other case.
                ActivityHome activity = (ActivityHome) owner.context;
                try {
                    // Logout is posted 300 ms ahead, and the drawer is closed immediately after
                    // the post.
                    new Handler().postDelayed(new LogoutRunnable(activity), 300);
                    ((ActivityHome) owner.context).closeDrawer();
                } catch (Exception e) {
                    // Failures from posting or closing the drawer are caught here, so the click
                    // handler does not throw.
                    e.getMessage();
                }
                break;
        }
    }
}
