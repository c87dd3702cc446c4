/*
 * Restarts the activity's account task. It cancels any AccountTask still held by the activity,
 * builds a new one from the four values, stores it back on the activity and starts it, so this
 * path keeps one live task at a time.
 */
package app.ui;

import com.ralnevo.brown.ActivityCreateAccount;

public class CreateAccountTask implements Runnable {
    public final ActivityCreateAccount activity;
    public final String secondValue;
    public final String firstValue;
    public final String thirdValue;
    public final String fourthValue;

    public CreateAccountTask(ActivityCreateAccount activity, String firstValue, String secondValue, String thirdValue, String fourthValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    public void run() {
        if (this.activity.accountTask != null) {
            this.activity.accountTask.cancel(true);
        }
        // Arguments go in first, second, third, fourth order, whatever the field declaration
        // order.
        this.activity.accountTask = this.activity.new AccountTask(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue);
        this.activity.accountTask.execute();
    }
}
