/*
 * Back button of the ticket enquiry screen: a click starts TicketsCategory from TicketsEnquiry,
 * and no service id or name is carried back.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsEnquiry;

/**
 * Returns from the ticket enquiry to the ticket services menu and clears the task.
 */
public class TicketsCategoryClickListener implements View.OnClickListener {
    public final TicketsEnquiry enquiry;

    public TicketsCategoryClickListener(TicketsEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(enquiry, TicketsCategory.class);
        // With CLEAR_TOP, a TicketsCategory already in the task comes forward and the enquiry
        // screen above it is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }
}
