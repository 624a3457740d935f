package app.payment.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Shows a date picker that starts on today's date and writes the chosen date into the fragment's
 * date field.
 */
public class DatePickerListener implements android.view.View.OnClickListener {
   public final MechanicalDivorceFragment fragment;

   public DatePickerListener(MechanicalDivorceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // calender class's instance and get current date, month and year from calender
      final Calendar c = Calendar.getInstance();
      int year = c.get(Calendar.YEAR);
      int month = c.get(Calendar.MONTH);
      int day = c.get(Calendar.DAY_OF_MONTH);
      // date picker dialog
      fragment.datePickerDialog = new DatePickerDialog(this.fragment.getContext(),
              new DatePickerDialog.OnDateSetListener() {
                 @Override
                 public void onDateSet(DatePicker view, int year,
                                       int monthOfYear, int dayOfMonth) {
                    // set day of month , month and year value in the edit text
                    fragment.dateInDivorce.setText(monthOfYear + 1 + "/"
                            + dayOfMonth + "/" + year);
                    // The hint is cleared so it no longer appears once a date has been set.
                    fragment.dateInDivorce.setHint("");
                 }
              }, year, month, day);
      fragment.datePickerDialog.show();
   }
}
