/*
 * Builds a four-dot PIN entry screen. Each of the ten digit views gets its own PinPadClickListener
 * holding this activity, the back area gets a PinBackspaceListener, and the cancel text gets a
 * PinConfirmListener. The public lists enteredPin and confirmPin and the isConfirming flag hold
 * entry state on the activity. showEnteredDots redraws the dots for whichever list it is given,
 * first clearing all four with resetDots and then lighting one per entry.
 */
package com.ralnevo.brown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.PinBackspaceListener;
import app.ui.PinConfirmListener;
import app.ui.PinPadClickListener;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitySetPin extends ActivityController {

    /**
     * Read from the map extra under AppState.strings[18]; stays null when the intent has no map
     * extra.
     */
    public String userToken;

    public TextView tvTitle;

    public TextView[] digitViews;

    public View[] dotViews;

    public boolean isConfirming = false;

    public ArrayList<String> enteredPin = new ArrayList<>();

    public ArrayList<String> confirmPin = new ArrayList<>();

    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            HashMap<String, String> extras = AppUtils.getInstance().getMapExtra(getIntent());
            if (extras != null) {
                userToken = extras.get(AppState.strings[18]);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            LinearLayout header = findViewById(R.id.linear_header);
            ViewGroup.LayoutParams params = header.getLayoutParams();
            AppUtils appUtils = AppUtils.getInstance();
            int pinHeight = AppUtils.getInstance().dpToPx(120);
            int scaledHeight;
            try {
                // The height starts from scaleValue on the screen extent; when the device_type
                // resource equals 2, the 120 dp of pinHeight is subtracted. Any exception in this
                // calculation sets the header height to 0.
                scaledHeight = appUtils.scaleValue(190, appUtils.getScreenExtent(0, this), 320);
                int deviceType = getResources().getInteger(R.integer.device_type);
                if (deviceType == 2) {
                    scaledHeight = (scaledHeight - pinHeight);
                }
            } catch (Exception e) {
                scaledHeight = 0;
            }
            // Changed in place before the first layout, so the new height takes effect without a
            // setLayoutParams call.
            params.height = scaledHeight;
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            tvTitle = findViewById(R.id.tv_set_passcode);
            digitViews = createDigitViews();
            View[] dots;
            try {
                dots = new View[]{
                        findViewById(R.id.view_0),
                        findViewById(R.id.view_1),
                        findViewById(R.id.view_2),
                        findViewById(R.id.view_3)
                };
            } catch (Exception e) {
                e.getMessage();
                dots = null;
            }
            // Exactly four dots, view_0 to view_3, so the display shows at most four digits.
            dotViews = dots;
            // Each digit view gets a separate listener instance; all of them refer to this same
            // activity.
            if (digitViews != null) {
                for (TextView digit : digitViews) {
                    digit.setOnClickListener(new PinPadClickListener(this));
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            LinearLayout back = findViewById(R.id.linear_back);
            back.setOnClickListener(new PinBackspaceListener(this));
        } catch (Exception e) {
            e.getMessage();
        }
        try {
            TextView tvCancel = findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new PinConfirmListener(this));
        } catch (Exception e) {
            e.getMessage();
        }
        FontManager.getInstance().applyFont(this, getWindow().getDecorView().findViewById(android.R.id.content), false);
    }

    /**
     * Puts every dot back to the plain drawable; when dotViews is null the method does nothing.
     */
    public final void resetDots() {
        try {
            if (dotViews != null) {
                for (View dot : dotViews) {
                    dot.setBackgroundResource(R.drawable.ic_dot);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * For a list of two digits, dots 0 and 1 become live and 2 and 3 stay plain; an empty list
     * leaves all four plain. A list of five lights four dots, then index 4 throws inside the try,
     * and the catch leaves those four lit.
     */
    public static void showEnteredDots(ActivitySetPin pin, ArrayList<String> list) {
        try {
            pin.resetDots();
            for (int i = 0; i < list.size(); i++) {
                pin.dotViews[i].setBackgroundResource(R.drawable.ic_dot_live);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Index i holds the view with id tv_i, so position 0 is tv_0 through position 9 tv_9; null is
     * returned only if building the array throws.
     */
    public final TextView[] createDigitViews() {
        try {
            TextView[] numbers = {
                    findViewById(R.id.tv_0),
                    findViewById(R.id.tv_1),
                    findViewById(R.id.tv_2),
                    findViewById(R.id.tv_3),
                    findViewById(R.id.tv_4),
                    findViewById(R.id.tv_5),
                    findViewById(R.id.tv_6),
                    findViewById(R.id.tv_7),
                    findViewById(R.id.tv_8),
                    findViewById(R.id.tv_9)
            };
            return numbers;
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }
}
