/*
 * Receives the date chosen in a date picker dialog, stores year, month and day on the fragment,
 * and shows them in the birthday field as year-month-day text coloured black.
 */
package app.ui;

import android.widget.DatePicker;

import com.ralnevo.brown.R;

public class DatePickedListener implements android.app.DatePickerDialog.OnDateSetListener {

    public final BaseFragment fragment;

    @Override
    public void onDateSet(DatePicker datePicker, int i, int j, int k) {
        fragment.year = i;
        fragment.month = j;
        fragment.day = k;
        // DatePicker months count from 0, so 1 is added for display; there is no zero padding, so
        // month index 2 and day 7 appear as "3" and "7".
        fragment.birthdayInput.setText(new StringBuilder().append(fragment.year).
                append("-").append(fragment.month + 1).append("-").append(fragment.day));
        fragment.birthdayInput.setTextColor(fragment.getContext().getResources().getColor(R.color.black));
    }

    public DatePickedListener(BaseFragment basefragment) {
        fragment = basefragment;
    }
}
