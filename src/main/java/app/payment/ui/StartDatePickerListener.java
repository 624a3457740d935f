/*
 * Opens a date picker preset to today and writes the chosen date as month/day/year into the owning
 * MechanicalBirthFragment's dateField. The dialog is kept on the fragment in datePickerDialog.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class StartDatePickerListener implements View.OnClickListener {

    public final MechanicalBirthFragment owner;

    public StartDatePickerListener(final MechanicalBirthFragment bill) {
        owner = bill;
    }

    @Override
    public void onClick(View v) {
        // Today's date in the device's default time zone seeds the picker's initial selection.
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // date picker dialog
        owner.datePickerDialog = new DatePickerDialog(owner.getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    // Month comes first: a picked monthOfYear 0 with dayOfMonth 9 is written as
                    // "1/9/" plus the picked year; the year parameter shadows the outer one.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        owner.dateField.setText((monthOfYear + 1)
                                + "/" + dayOfMonth + "/" + year);
                        // Clearing the hint leaves only the chosen date visible.
                        owner.dateField.setHint("");

                    }
                }, year, month, day);
        owner.datePickerDialog.show();
    }
}
