/*
 * Opens ActivityHome's drawer from its start edge, which is the left edge in left-to-right
 * layouts.
 */
package app.ui;

import android.view.Gravity;

import com.ralnevo.brown.ActivityHome;

public class OpenDrawerRunnable implements Runnable
{
    public final ActivityHome home;

    @Override
    public void run()
    {
        home.drawerLayout.openDrawer(Gravity.START); 
    }

    public OpenDrawerRunnable(ActivityHome instance)
    {
        this.home = instance;
    }
}
