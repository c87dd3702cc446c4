/*
 * Shows a one-button, non-cancelable information alert in a window type that can appear above
 * other apps. run() builds the dialog from the stored context, title and message, and styles the
 * OK button when the dialog is shown. It then restyles the message and title text right after
 * show(), taking fonts from FontManager. Because it creates and shows a dialog, it has to run on a
 * thread with a Looper, normally the main thread.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnevo.brown.R;

public class InfoDialogTask implements Runnable {


    public final Context context;
    public final String title;
    public final String message;


    public InfoDialogTask(DialogCallback callback, Context context, String title, String message) {

        this.context = context;
        this.title = title;
        this.message = message;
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

            // Back presses and outside taps are ignored, so only the OK button closes the dialog.
            builder.setCancelable(false);

            if (this.title != null && this.title.length() > 0)
                builder.setTitle(this.title);

            if (this.message != null && this.message.length() > 0)
                builder.setMessage(this.message);

            // The empty listener leaves the default behavior, so a click simply dismisses the
            // dialog.
            builder.setPositiveButton(this.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            final AlertDialog dialog = builder.create();
            // The button exists only once the dialog is shown, so its color, pixel size and font
            // are applied here.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    positiveButton.setTextColor(ContextCompat.getColor(InfoDialogTask.this.context, R.color.brown));

                    positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, InfoDialogTask.this.context.getResources().getDimension(R.dimen.tv_size_normal));

                    FontManager.getInstance().applyFont(InfoDialogTask.this.context, positiveButton, false);
                }


            });


            // Android O and later get the overlay type, and earlier versions get the system alert
            // type, so the dialog can appear over other apps.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            else
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            dialog.show();

            // These lookups only work after show(). A null message or title view throws here, and
            // the remaining styling is skipped.
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_normal));
            FontManager.getInstance().applyFont(context, textView, false);

            int titleIdentifier = context.getResources().getIdentifier("alertTitle", "id", "android");
            TextView alertTextView = (TextView) dialog.findViewById(titleIdentifier);
            alertTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_normal));
            FontManager.getInstance().applyFont(context, alertTextView, false);
        } catch (Exception e) {
            // Failures are logged together with the exception instead of reaching the thread that
            // runs the task.
            Log.e("InfoDialogTask", "Info dialog could not be shown or styled", e);
        }
    }

}
