/*
 * Home button of the ticket services menu: a click starts Home from the TicketsCategory activity
 * without any extras.
 */
package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsCategory;

/**
 * Returns from the ticket services menu to Home and clears the task.
 */
public class HomeClickListener implements View.OnClickListener {
    public final TicketsCategory category;

    public HomeClickListener(TicketsCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home.class);
        // CLEAR_TOP makes an existing Home in the task come forward and finishes the activities
        // above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
