/*
 * Opens the financial-transaction screen for service id "366" on click, rather than the enquiry
 * screen the other service listeners here open.
 */
package app.payment.listeners2;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.R;

public class CashUClickListener implements View.OnClickListener {
    public final CategoryOnlinePayment payment;

    public CashUClickListener(CategoryOnlinePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(payment, FinancialTransactionOther.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This target is sent the capitalized keys ServiceID and ServiceName, not the serviceID
        // and serviceName used by the enquiry listeners; "366" is also one of the ids
        // PaymentResponseCallback tests for card details.
        i.putExtra("ServiceID", "366");
        app.util.ViewUtils.putStringExtra(payment, R.string.cashU, i, "ServiceName");
        payment.startActivity(i);
    }
}
