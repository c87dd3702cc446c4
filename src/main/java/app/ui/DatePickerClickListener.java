/*
 * Opens a date picker preset to today when the bound view is clicked. The current year, month and
 * day are first stored on the owning BaseFragment, and the dialog's result goes to a
 * DatePickedListener holding that same fragment.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {

    public final BaseFragment owner;

    public DatePickerClickListener(BaseFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        try {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            owner.year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January is 0, which is the form DatePickerDialog
            // expects.
            owner.month = c.get(Calendar.MONTH);
            owner.day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(owner.rootView.getContext(),
                    new DatePickedListener(owner), owner.year, owner.month, owner.day);
            datePickerDialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
