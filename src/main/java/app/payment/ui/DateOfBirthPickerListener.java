/*
 * Opens a date picker preset to today and, once the user picks a date, writes it as day/month/year
 * into the owning ExternalDocumentFragment's birthDateField. The dialog is kept on the fragment in
 * birthDatePicker.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateOfBirthPickerListener implements View.OnClickListener {


    public final ExternalDocumentFragment owner;

    public DateOfBirthPickerListener(final ExternalDocumentFragment bill) {
        owner = bill;
    }

    @Override
    public void onClick(View v) {
        // Today's date in the device's default time zone is used as the picker's initial
        // selection.
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // date picker dialog
        owner.birthDatePicker = new DatePickerDialog(owner.getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    // The year parameter shadows the outer one, so the picked year is written, not
                    // today's; monthOfYear is zero-based, so a picked month index 0 is shown as 1.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        owner.birthDateField.setText(dayOfMonth + "/" + (monthOfYear + 1)
                                + "/" + year);
                        // Once a date is written, the hint is cleared so only the date shows.
                        owner.birthDateField.setHint("");

                    }
                }, year, month, day);
        owner.birthDatePicker.show();
    }
}
