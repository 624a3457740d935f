/*
 * Sends the user from the Tickets screen back to Home when the bound view is clicked, with the
 * CLEAR_TOP and CLEAR_TASK flags set on the intent, the same pair the other Home listeners here
 * use.
 */
package app.reports.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Reports.Tickets;

public class TicketsHomeListener implements View.OnClickListener {

    public final Tickets tickets;
    public TicketsHomeListener(Tickets tickets){
        this.tickets=tickets;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(tickets, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        tickets.startActivity(i);
    }
}
