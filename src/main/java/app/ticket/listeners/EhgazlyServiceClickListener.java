/*
 * Opens TicketsEnquiry from the TicketsCategory menu for one tile, passing the tile's fixed
 * service id and its name from resources. This listener and its siblings differ only in those two
 * values.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.cashpay.R;

/**
 * Opens the ticket enquiry screen for service "245".
 */
public class EhgazlyServiceClickListener implements View.OnClickListener {
    public final TicketsCategory category;

    public EhgazlyServiceClickListener(TicketsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, TicketsEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // TicketsEnquiry reads these lower-case keys.
        intent.putExtra("serviceID", "245");
        // Read at click time through the menu activity's resources, so the name is in the current
        // locale.
        intent.putExtra("serviceName", category.getResources().getString(R.string.e7gazly));
        category.startActivity(intent);
    }
}
