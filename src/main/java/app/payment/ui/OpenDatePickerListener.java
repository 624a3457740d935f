/*
 * Opens a DatePickerDialog preset to the current date, stores it in
 * BirthCertificateFragment.datePicker, and writes the chosen date into dateInFirstBirth as
 * month/day/year.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class OpenDatePickerListener implements View.OnClickListener {
    public final BirthCertificateFragment fragment;

    public OpenDatePickerListener(BirthCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new Calendar on each click, so reopening starts at today, not at the last choice.
        final Calendar calender = Calendar.getInstance();
        final int year = calender.get(Calendar.YEAR);
        final int month = calender.get(Calendar.MONTH);
        final int day = calender.get(Calendar.DAY_OF_MONTH);

        fragment.datePicker = new DatePickerDialog(fragment.getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker reports months from 0, so one is added: index 0 is written as 1; day
                // and month are not zero-padded.
                fragment.dateInFirstBirth.setText((month+1) + "/" + day + "/" + year);
                fragment.dateInFirstBirth.setHint("");
            }
        }, year, month, day);

        fragment.datePicker.show();
    }
}
