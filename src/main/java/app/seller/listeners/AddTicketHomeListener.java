package app.seller.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.AddTicket;

/**
 * Sends the user from the AddTicket screen back to Home when the bound view is clicked, with the
 * CLEAR_TOP and CLEAR_TASK flags set as in the other Home listeners.
 */
public class AddTicketHomeListener implements View.OnClickListener {

    public final AddTicket ticket;
    public AddTicketHomeListener(AddTicket ticket){
        this.ticket=ticket;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(ticket, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ticket.startActivity(i);
    }

}
