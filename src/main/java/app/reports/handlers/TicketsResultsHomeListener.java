/*
 * Sends the user from the TicketsResults screen back to Home when the bound view is clicked,
 * setting the CLEAR_TOP and CLEAR_TASK flags on the intent as the other Home listeners here do.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.TicketsResults;

public class TicketsResultsHomeListener implements View.OnClickListener {

    public final TicketsResults results;
    public TicketsResultsHomeListener(TicketsResults results){
        this.results=results;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(results, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        results.startActivity(i);

    }

}
