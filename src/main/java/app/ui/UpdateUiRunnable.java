/*
 * Runnable that filters a page's cached items down to those whose type field equals the tab code.
 * It stores them as the page's full list and hands them to FilterPagerAdapter.showPageItems. With
 * null or empty cached items nothing runs, so fullItems keeps its previous value. A JSON error
 * stops the run with no UI update.
 */
package app.ui;

import app.helper.AppState;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateUiRunnable implements Runnable {
    public final FilterPagerAdapter.PageHolder task;
    public final FilterPagerAdapter owner;
    public final String tabCode;

    public void run() {
        try {
            if (this.task.cachedItems != null && this.task.cachedItems.length() > 0) {
                // A fresh array on each run, so matches from an earlier tab code do not carry
                // over.
                this.task.fullItems = new JSONArray();
                for (int i = 0; i < this.task.cachedItems.length(); i++) {
                    JSONObject obj = this.task.cachedItems.getJSONObject(i);
                    // A missing type field becomes the text "null" and is compared like any other
                    // value.
                    String promotionType = "" + obj.opt(AppState.strings[116]);
                    if (this.tabCode.equals(promotionType)) {
                        this.task.fullItems.put(obj);
                    }
                }
                FilterPagerAdapter.showPageItems(this.owner, this.task, this.task.fullItems);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public UpdateUiRunnable(FilterPagerAdapter owner, FilterPagerAdapter.PageHolder task, String tabCode) {
        this.owner= owner;
        this.task = task;
        this.tabCode = tabCode;
    }
}
