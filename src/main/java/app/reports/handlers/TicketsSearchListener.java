/*
 * Turns the date range chosen on the Tickets screen into text and opens TicketsResults with it.
 * Both pickers are read into month-day-year strings stored on the screen's selectedFrom and
 * selectedTo fields, then passed as the "datefrom" and "dateto" extras; the order of the two dates
 * is not checked.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.SystemServices.Reports.Tickets;
import com.drarevel.cashpay.Activities.SystemServices.Reports.TicketsResults;

public class TicketsSearchListener implements View.OnClickListener {

    public final Tickets tickets;
    public TicketsSearchListener(Tickets tickets){
        this.tickets=tickets;
    }
    @Override
    public void onClick(View v) {
        int month1;
        int year1 ;
        int day1;
        year1 = tickets.fromDatePicker.getYear();
        month1 = tickets.fromDatePicker.getMonth();
        day1 = tickets.fromDatePicker.getDayOfMonth();
        // DatePicker months are zero-based, hence the +1, and no field is zero-padded, so a picker
        // month of 0 with day 7 gives "1-7-" followed by the year.
        tickets.selectedFrom = String.valueOf(month1+1) + "-" + String.valueOf(day1) + "-" +String.valueOf(year1);

        int year2 = tickets.toDatePicker.getYear();
        int month2 = tickets.toDatePicker.getMonth();
        int day2= tickets.toDatePicker.getDayOfMonth();
        tickets.selectedTo = String.valueOf(month2+1) + "-" + String.valueOf(day2) + "-" + String.valueOf(year2);

        Intent i = new Intent(tickets, TicketsResults.class);
        i.putExtra("dateto",tickets.selectedTo);
        i.putExtra("datefrom",tickets.selectedFrom);
        tickets.startActivity(i);
    }

}
