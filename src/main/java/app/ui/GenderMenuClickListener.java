/*
 * Opens a popup of gender choices anchored to the tapped view. The menu is inflated from a
 * resource, and each title is re-set as a span in the app font. The pick itself goes to
 * MenuItemClickListener, which receives the owning fragment. Failures are swallowed, so a broken
 * step leaves the tap with no visible effect instead of crashing.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.ralnevo.brown.R;

import app.helper.FontManager;
import app.helper.TypefaceSpan;

public class GenderMenuClickListener implements View.OnClickListener {
    public final BaseFragment owner;
    public GenderMenuClickListener(BaseFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(final View view) {
        try {
            // The theme wrapper styles the popup; PopupMenu takes its appearance from the context
            // it is given.
            final ContextThemeWrapper wrapper = new ContextThemeWrapper(owner.rootView.getContext(), R.style.AppTheme_AppBarOverlay_PopupMenu);
            final PopupMenu popup = new PopupMenu(wrapper, view, Gravity.CENTER);
            popup.getMenuInflater().inflate(R.menu.gender_menu, popup.getMenu());
            try {
                // Titles are replaced one by one. Each one is wrapped in a SpannableStringBuilder
                // with a TypefaceSpan over its full length, because MenuItem titles accept a
                // CharSequence with spans.
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    Typeface adminTypeface = FontManager.getInstance().createTypeface(owner.rootView.getContext(), false);
                    TypefaceSpan span = new TypefaceSpan(adminTypeface);
                    MenuItem item = popup.getMenu().getItem(i);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(item.getTitle());
                    ssb.setSpan(span, 0, ssb.length(), 0);
                    popup.getMenu().getItem(i).setTitle(ssb);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            popup.setOnMenuItemClickListener(new MenuItemClickListener(owner));
            // Show the popup; fails when it has no anchor
            popup.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
