package app.ui;

import app.helper.AppState;

import k.a.a_2;
import k.a.b_2;

/**
 * Rebuilds fullItems from cachedItems, keeping only entries whose promotion type equals tabCode,
 * then binds that page.
 */
public class UpdateUiRunnable implements Runnable {
    public final PrizeListAdapter.ListHolder task;
    public final PrizeListAdapter owner;
    public final String tabCode;

    public void run() {
        try {
            // A null or empty cache leaves fullItems and the page unchanged.
            if (this.task.cachedItems != null && this.task.cachedItems.b() > 0) {
                this.task.fullItems = new a_2();
                for (int i = 0; i < this.task.cachedItems.b(); i++) {
                    b_2 obj = this.task.cachedItems.a(i);
                    // Appending "" makes a missing field the text "null", so equals never sees
                    // null.
                    String promotionType = "" + obj.a(AppState.strings[116]);
                    if (this.tabCode.equals(promotionType)) {
                        this.task.fullItems.a.add(obj);
                    }
                }
                PrizeListAdapter.bindPage(this.owner, this.task, this.task.fullItems);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public UpdateUiRunnable(PrizeListAdapter owner, PrizeListAdapter.ListHolder task, String tabCode) {
        this.owner= owner;
        this.task = task;
        this.tabCode = tabCode;
    }
}
