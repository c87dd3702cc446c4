package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

/**
 * The agree check of the virtual-card dialog: each tap flips the check icon, and the agree button
 * is enabled (full alpha) only while the box is checked.
 */
public class AgreeCheckClickListener implements View.OnClickListener {
    public final ActivityHome activity;
    public final ImageView checkIcon;
    public final Button agreeButton;
    public boolean checked = false;

    public AgreeCheckClickListener(ActivityHome activity, ImageView checkIcon, Button agreeButton) {
        this.activity = activity;
        this.checkIcon = checkIcon;
        this.agreeButton = agreeButton;
    }

    @Override
    public void onClick(View view) {
        try {
            checked = !checked;
            if (checked) {
                checkIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_check));
                agreeButton.setAlpha(1f);
                agreeButton.setEnabled(true);
            } else {
                checkIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_uncheck));
                agreeButton.setAlpha(0.3f);
                agreeButton.setEnabled(false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
