/*
 * Handles a click on the home screen's cross view, branching on its state. In state 0 it reads and
 * decrypts the stored "info" file and checks one field for a non-empty value. If that value is
 * present and the home fragment already has cards, it opens the add-card screen. If the value is
 * present but there are no cards, it shows a popup with two card kinds. If the value is absent, it
 * asks the user to add info first. Any other state closes the current fragment instead.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.PopupMenu;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;
import app.helper.TypefaceSpan;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

import org.json.JSONObject;

public class AddCardClickListener implements View.OnClickListener {
    public final ActivityHome home;

    public AddCardClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (this.home.crossView.getState() == 0) {
            boolean hadSavedInfo = false;
            final ActivityHome activity = this.home;
            // Any failure while reading, decrypting or parsing leaves hadSavedInfo false, so the
            // user gets the confirm dialog rather than the add-card paths.
            try {
                String saved = AppUtils.getInstance().readEncryptedFile(activity, "info");
                saved = SecureCipher.getInstance(activity).decrypt(saved);
                String mId = "" + new JSONObject(saved).opt(AppState.strings[41]);
                if (!mId.equals("")) {
                    hadSavedInfo = true;
                }
            } catch (Exception e) {
                e.getMessage();
            }
            if (hadSavedInfo) {
                // A null fragment, a null list or an empty list all fall through to the popup
                // below.
                if (this.home.homeFragment != null && this.home.homeFragment.cardList != null && this.home.homeFragment.cardList.length() > 0) {
                    AddCardFragment airPaymentFragment = AddCardFragment.getInstance(this.home.homeFragment, false);
                    this.home.showFragment(airPaymentFragment);
                    activity.setToolbarTitle(activity.getString(R.string.u_add_card));
                }
                else {
                    try {
                        // The themed wrapper gives the popup its style, and the popup is anchored
                        // to the cross view.
                        androidx.appcompat.view.ContextThemeWrapper wrapper = new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.AppTheme_AppBarOverlay_PopupMenu);
                        PopupMenu popup = new PopupMenu(wrapper, activity.crossView);
                        String[] lbl_popup_items = new String[]{activity.getString(R.string.u_virtual_card), activity.getString(R.string.u_real_card)};
                        // Each item's id and order equal its index, so the first label gets id 0
                        // and the second id 1. These are the ids the menu listener receives.
                        for (int i = 0; i < lbl_popup_items.length; i++) {
                            Typeface font = FontManager.getInstance().createTypeface(activity, false);
                            // The span covers the whole title, so each label is drawn in the app
                            // font.
                            TypefaceSpan typefaceSpan = new TypefaceSpan(font);
                            SpannableStringBuilder mNewTitle = new SpannableStringBuilder(lbl_popup_items[i]);
                            mNewTitle.setSpan(typefaceSpan, 0, mNewTitle.length(), 0);
                            popup.getMenu().add(0, i, i, mNewTitle);
                        }
                        popup.setOnMenuItemClickListener(new HomeMenuListener(activity));
                        popup.show();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
            else {
                // On confirm, the callback sets the upper-cased manage title and shows a new
                // BaseFragment.
                AppUtils.getInstance().showConfirm(activity, activity.getString(R.string.add_info_first), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id) {
                        // set toolbar title
                        home.setToolbarTitle(home.getString(R.string.manage).toUpperCase());
                        // go to manage screen
                        BaseFragment accountFragment = new BaseFragment();
                        home.showFragment(accountFragment);
                    }
                });
            }
        }
        else {
            // Any non-zero state closes the fragment currently shown.
            this.home.removeCurrentFragment();
        }
    }
}
