/*
 * Handles a click on one ticket tile by starting TicketsEnquiry from the TicketsCategory menu,
 * with the tile's constant service id and translated name as extras. That pair of values is the
 * only thing that differs from the sibling listeners.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.cashpay.R;

/**
 * Opens the ticket enquiry screen for service "244".
 */
public class NesmaServiceClickListener implements View.OnClickListener {
    public final TicketsCategory category;

    public NesmaServiceClickListener(TicketsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, TicketsEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // TicketsEnquiry reads these lower-case keys.
        intent.putExtra("serviceID", "244");
        // Looked up at click time through the menu activity, so the name follows the active
        // locale.
        intent.putExtra("serviceName", category.getResources().getString(R.string.nesmaAir));
        category.startActivity(intent);
    }
}
