package app.ui;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.ralnevo.brown.R;

import app.helper.FontManager;
import app.helper.TypefaceSpan;

public class GenderMenuClickListener implements View.OnClickListener {
    public final DatePickerFragment owner;
    public GenderMenuClickListener(DatePickerFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(final View view) {
        try {
            final b.b.h.c_2 wrapper = new b.b.h.c_2(owner.view.getContext(), R.style.AppTheme_AppBarOverlay_PopupMenu);
            final b.b.i.x popup = new b.b.i.x(wrapper, view, Gravity.CENTER);
            new b.b.h.f_2(wrapper).inflate(R.menu.gender_menu, popup.b);
            try {
                // Each whole title is wrapped in a TypefaceSpan. A failure part way leaves the
                // remaining titles in the default font.
                for (int i = 0; i < popup.b.size(); i++) {
                    Typeface adminTypeface = FontManager.getInstance().createTypeface(owner.view.getContext(), false);
                    TypefaceSpan span = new TypefaceSpan(adminTypeface);
                    MenuItem item = popup.b.getItem(i);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(item.getTitle());
                    ssb.setSpan(span, 0, ssb.length(), 0);
                    popup.b.getItem(i).setTitle(ssb);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            popup.d = new MenuItemClickListener(owner);
            // Show the popup; fails when it has no anchor
            if (!popup.c.f()) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
