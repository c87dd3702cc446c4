/*
 * Runnable that rebinds the held OthersPageFragment's header through its static bindHeader method.
 */
package app.ui;

public class RefreshRunnable2 implements Runnable {
    public final OthersPageFragment target;

    public RefreshRunnable2(OthersPageFragment target){
        this.target = target;
    }

    public void run() {
        OthersPageFragment.bindHeader(this.target);
    }

}
