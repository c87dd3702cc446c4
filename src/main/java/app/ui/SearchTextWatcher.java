/*
 * Filters a filter page's item list as the user types into its search field. The full list in
 * holder.fullItems is never changed; each keystroke builds a new array of matches and hands it to
 * showPageItems, and a blank query restores the full list.
 */
package app.ui;

import android.text.Editable;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.helper.AppState;

public class SearchTextWatcher implements android.text.TextWatcher {

    public final FilterPagerAdapter adapter;
    public final FilterPagerAdapter.PageHolder holder;

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String key = holder.searchInput.getText().toString().trim();
            // The key is read from the holder's field rather than from the callback argument, and
            // it is trimmed, so input made only of spaces shows all items.
            if (key.isEmpty() || key.length() <= 0) {
                FilterPagerAdapter.showPageItems(adapter, holder, holder.fullItems);
                return;
            } else {
                JSONArray tmp = new JSONArray();
                for(int i=0;i<holder.fullItems.length();i++){
                    JSONObject obj = holder.fullItems.getJSONObject(i);
                    String name = ""+obj.opt(AppState.strings[33]);
                    // Matching is a case-insensitive substring test in the default locale, so the
                    // key "ab" matches "Cabin". An item without the name key reads as "null" and
                    // would match a key such as "nul".
                    if(name.toLowerCase(Locale.getDefault()).contains(key.toLowerCase(Locale.getDefault()))){
                        tmp.put(obj);
                    }
                }
                FilterPagerAdapter.showPageItems(adapter, holder, tmp);
                return;
            }
        } catch (Exception exception) {
            exception.getMessage();
            return;
        }
    }

    public SearchTextWatcher(FilterPagerAdapter filterpageradapter, FilterPagerAdapter.PageHolder pageholder) {
        adapter = filterpageradapter;
        holder = pageholder;
    }
}
