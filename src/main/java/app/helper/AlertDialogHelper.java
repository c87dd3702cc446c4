/*
 * Builds a platform AlertDialog with a title, message and up to two buttons, and restyles its text
 * when shown. The main constructor creates the dialog and attaches a show listener that sizes and
 * sets the font of each button whose label is non-null. The short constructor delegates with a
 * single OK button that dismisses, and can finish the screen on dismiss. Callers must then call
 * show(), which locks the dialog against cancelling and restyles the message and title views.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.ralnevo.brown.R;

/**
 * 对话框的辅助类
 */
public class AlertDialogHelper {
    /** The dialog. */
    public AlertDialog dialog;
    /**
     * Kept so the show listener and show() can read dimension resources and pass it to
     * FontManager.
     */
    public Context context;

    /**
     * Instantiates a new AlertDialogHelper; call show() to display it.
     *
     * @param context    the context
     * @param title		 the dialog title
     * @param message	 the dialog message
     * @param positiveBtnText	 the dialog positive button text
     * @param negativeBtnText	 the dialog negative button text
     * @param positiveListener	 the the dialog positive button listener
     * @param negativeListener	 the the dialog negative button listener
     */
    public AlertDialogHelper(final Context context, String title, String message,
                             final String positiveBtnText, final String negativeBtnText,
                             DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        this.context = context;
        AlertDialog.Builder builder=null;
        // On API 21 and later the builder takes the app's dialog style; older versions get the
        // default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder= new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        } else {
            builder= new AlertDialog.Builder(context);
        }
        
        builder.setTitle(title);
        builder.setMessage(message);

        // A button is added only when its listener is non-null; a label without a listener adds
        // nothing.
        if (positiveListener != null) {
            dialog = builder.setPositiveButton(positiveBtnText, positiveListener).create();
        }

        // The builder accumulates buttons, so when both listeners are given this second create()
        // replaces the first dialog with one that carries both buttons.
        if (negativeListener != null) {
            dialog = builder.setNegativeButton(negativeBtnText, negativeListener).create();
        }

        // Button styling runs in onShow, once the dialog's views exist.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (positiveBtnText != null){
                    Button posBtn = AlertDialogHelper.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // getDimension already returns pixels, which is why the size is set with
                    // COMPLEX_UNIT_PX rather than scaled again.
                    posBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_normal));
                    FontManager.getInstance().applyFont(context,posBtn,false);
                }
                if (negativeBtnText != null){
                    Button negBtn = AlertDialogHelper.this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_normal));
                    FontManager.getInstance().applyFont(context,negBtn,false);
                }
            }
        });
    }

    /***
     *
     * @param context	           the context
     * @param title		 the dialog title
     * @param message	 the dialog message
     * @param finishFlag	 the dialog finish flag
     */
    public AlertDialogHelper(final Context context, String title, String message, boolean finishFlag ){
        // Passes only a positive listener, so the dialog has one button labelled with the
        // platform's OK string; the null negative text makes onShow skip the negative button.
        this(context,  title,  message,  context.getString(android.R.string.ok), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);

        // When finishFlag is true, dismissing the dialog by any route hands the context to
        // AppUtils finishWithFade.
        if(finishFlag) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppUtils.getInstance().finishWithFade(context);
                }
            });
        }
    }


    /**
     * this method shows the alert dialog
     */
    public void show() {
        // Any failure in the lookups or styling, such as a view not being found, is swallowed; the
        // dialog is already visible by then and only keeps its default text styling.
        try {
            // With cancelling disabled, back presses and outside taps do nothing, so the dialog
            // closes only through a button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The views are looked up after show(), since the dialog's content is in place by
            // then.
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_normal));
            FontManager.getInstance().applyFont(context,messageText,false);

            // The title view has no public id, so it is resolved by name in the android package at
            // run time.
            int dividerId = context.getResources().getIdentifier("alertTitle", "id", "android");
            TextView titleText = (TextView) dialog.findViewById(dividerId);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.tv_size_medium));
            FontManager.getInstance().applyFont(context,titleText,false);
        }catch (Exception e){
        }
    }
}
