package app.ticket.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsPayment;

/**
 * Goes back from the ticket payment to its enquiry, passing the service id and name so the
 * enquiry screen can rebuild its state.
 */
public class PaymentEnquiryClickListener implements View.OnClickListener {
    public final TicketsPayment payment;

    public PaymentEnquiryClickListener(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        // The payment screen is the context, so the enquiry opens from its task.
        Intent intent = new Intent(payment, TicketsEnquiry.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // TicketsEnquiry needs both extras to know which service to show. They reached
        // TicketsPayment from the enquiry callback.
        intent.putExtra("serviceID", payment.serviceID);
        intent.putExtra("serviceName", payment.serviceName);
        payment.startActivity(intent);
    }
}
