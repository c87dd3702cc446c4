package app.ui;

/**
 * Posted work that rebinds the header of the given detail fragment.
 */
public class RefreshRunnable2 implements Runnable {
    public final ItemDetailFragment target;

    public RefreshRunnable2(ItemDetailFragment target){
        this.target = target;
    }

    public void run() {
        ItemDetailFragment.bindHeader(this.target);
    }

}
