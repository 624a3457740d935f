/*
 * Opens a date picker on the death form, starting at the device's current date, and writes the
 * chosen date into the form's death date input as month/day/year text. The dialog is kept on the
 * fragment's datePickerDialog field.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class BirthDatePickerClick implements View.OnClickListener {

    public final MechanicalDeathFragment birthFragment;

    public BirthDatePickerClick(final MechanicalDeathFragment birthFragment) {
        this.birthFragment = birthFragment;
    }

    @Override
    public void onClick(View v) {
        // Calendar.getInstance uses the default time zone and locale, so the picker opens on
        // today's local date.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        birthFragment.datePickerDialog = new DatePickerDialog(birthFragment.getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    // DatePicker months are zero-based, so one is added: picking the fourth day of
                    // the first month gives monthOfYear 0 and text "1/4/" followed by the year,
                    // with no zero padding.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        birthFragment.deathDateInput.setText((monthOfYear + 1) + "/" + dayOfMonth + "/"
                                + year);
                        birthFragment.deathDateInput.setHint("");
                    }
                }, mYear, mMonth, mDay);
        birthFragment.datePickerDialog.show();
    }
}
