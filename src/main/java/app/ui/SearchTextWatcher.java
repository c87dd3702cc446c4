package app.ui;

import android.text.Editable;

import java.util.Locale;

import app.helper.AppState;

/**
 * Filters a page's full item list with a case-insensitive substring match and rebinds the page on
 * every keystroke.
 */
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
            // A query that is empty after trimming rebinds the full, unfiltered list.
            if (key.isEmpty() || key.length() <= 0) {
                FilterPagerAdapter.bindPage(adapter, holder, holder.fullItems);
                return;
            } else {
                k.a.a_2 tmp = new k.a.a_2();
                for(int i=0;i<holder.fullItems.b();i++){
                    k.a.b_2 obj = holder.fullItems.a(i);
                    // If the lookup yields null, the concatenation makes it the text "null", which
                    // is then compared like any other name.
                    String name = ""+obj.a(AppState.strings[33]);
                    if(name.toLowerCase(Locale.getDefault()).contains(key.toLowerCase(Locale.getDefault()))){
                        tmp.a.add(obj);
                    }
                }
                FilterPagerAdapter.bindPage(adapter, holder, tmp);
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
