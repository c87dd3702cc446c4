package app.ui;

/**
 * Replaces the owner's SubmitTask with a new one built from the ten form values and the reason.
 */
public class StartTaskRunnable implements Runnable {
    public final BaseFragment owner;
    public final String field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final String field10;
    public final String reason;

    public StartTaskRunnable(BaseFragment owner, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10, String reason) {
        this.owner = owner;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.reason = reason;
    }

    @Override
    public void run() {
        // Any earlier task is cancelled before it is replaced, so owner.task refers to the newest
        // submission.
        if (owner.task != null) {
            owner.task.cancel(true);
        }
        owner.task = owner.new SubmitTask(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, reason);
        owner.task.execute();
    }
}
