/*
 * Shows a two-button, non-cancelable alert in a window type that can appear above other apps.
 * run() builds the dialog from the stored context, title and message, and styles the buttons in a
 * show listener. It then restyles the message and title text right after show(), taking fonts from
 * FontManager. Because it creates and shows a dialog, it has to run on a thread with a Looper,
 * normally the main thread.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnevo.brown.R;

public class ChoiceDialogTask implements Runnable {


    public final Context context;
    public final String title;
    public final String message;
    /**
     * Receives clicks on the positive button; the negative button only dismisses the dialog.
     */
    public final DialogInterface.OnClickListener listener;


    public ChoiceDialogTask(DialogCallback callback, Context context, String title, String message, DialogInterface.OnClickListener listener) {

        this.context = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }


    @Override
    public void run() {
        try {
            AlertDialog.Builder builder = null;

            // The themed builder constructor is used from Lollipop on; older versions get the
            // default dialog theme.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(this.context, R.style.AppCompatAlertDialogStyle);
            else
                builder = new AlertDialog.Builder(this.context);

            // Back presses and outside taps do not close the dialog, so only the two buttons
            // dismiss it.
            builder.setCancelable(false);

            // A null or empty title or message is left unset, so the dialog then has no such text.
            if (this.title != null && this.title.length() > 0)
                builder.setTitle(this.title);

            if (this.message != null && this.message.length() > 0)
                builder.setMessage(this.message);

            builder.setPositiveButton(this.context.getString(R.string.view), this.listener);
            // The empty listener still gives the button its default effect of dismissing the
            // dialog.
            builder.setNegativeButton(this.context.getString(R.string.close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            final AlertDialog dialog = builder.create();
            // Buttons exist only once the dialog is shown, so their color, pixel text size and
            // regular font are set in this callback.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    positiveButton.setTextColor(ContextCompat.getColor(ChoiceDialogTask.this.context, R.color.brown));

                    positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChoiceDialogTask.this.context.getResources().getDimension(R.dimen.tv_size_normal));

                    FontManager.getInstance().applyFont(ChoiceDialogTask.this.context, positiveButton, false);


                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                    negativeButton.setTextColor(ContextCompat.getColor(ChoiceDialogTask.this.context, R.color.brown));

                    negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChoiceDialogTask.this.context.getResources().getDimension(R.dimen.tv_size_normal));

                    FontManager.getInstance().applyFont(ChoiceDialogTask.this.context, negativeButton, false);
                }


            });


            // Android O and later get the overlay window type, and older versions get the system
            // alert type. Either type lets the dialog appear without an activity window, and both
            // need the overlay permission.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            else
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            dialog.show();

            // The message and title views are looked up after show(), when the content exists. The
            // title is found through the framework id named alertTitle.
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_normal));
            FontManager.getInstance().applyFont(context, textView, false);

            int titleIdentifier = context.getResources().getIdentifier("alertTitle", "id", "android");
            TextView alertTextView = (TextView) dialog.findViewById(titleIdentifier);
            alertTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_normal));
            FontManager.getInstance().applyFont(context, alertTextView, false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
