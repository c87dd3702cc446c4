/*
 * Runnable that replaces the owner's SubmitTask: it cancels any existing task with interruption
 * allowed, builds a new one from the captured profile values and reason, and executes it. After
 * each run, owner.task refers to the newest task. DialogShowListener starts it on a fresh thread.
 */
package app.ui;

public class StartTaskRunnable implements Runnable {
    public final BaseFragment owner;
    public final String name;
    public final String username;
    public final String gender;
    public final String gender2;
    public final String phone;
    public final String id;
    public final String email;
    public final String code;
    public final String birthday;
    public final String birthday2;
    public final String reason;

    public StartTaskRunnable(BaseFragment owner, String name, String username, String gender, String gender2, String phone, String id, String email, String code, String birthday, String birthday2, String reason) {
        this.owner = owner;
        this.name = name;
        this.username = username;
        this.gender = gender;
        this.gender2 = gender2;
        this.phone = phone;
        this.id = id;
        this.email = email;
        this.code = code;
        this.birthday = birthday;
        this.birthday2 = birthday2;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (owner.task != null) {
            // Cancelling first means that when submits happen in quick succession, an earlier task
            // is cancelled before owner.task is pointed at the new one.
            owner.task.cancel(true);
        }
        // SubmitTask is an inner class of BaseFragment, hence the owner.new form; each task keeps
        // a reference to its owner.
        owner.task = owner.new SubmitTask(name, username, gender, gender2, phone, id, email, code, birthday, birthday2, reason);
        owner.task.execute();
    }
}
