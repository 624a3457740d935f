package app.ticket.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.cashpay.Activities.Result;

import rx.functions.Action1;

/**
 * Runs when the ticket receipt is printed: closes the print dialog and opens Result as a new task.
 */
public class PaymentDoneCallback implements Action1 {
    public final TicketsPayment payment;

    public PaymentDoneCallback(TicketsPayment payment) {
        this.payment = payment;
    }

    @Override
    public void call(Object result) {
        // Closed first, because the payment screen that owns the dialog is removed along with the
        // old task.
        payment.progressDialog.dialog.dismiss();
        Intent intent = new Intent(payment, Result.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the paid bill.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        payment.startActivity(intent);
    }
}
