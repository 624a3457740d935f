/*
 * Submits an exhaustion-absence payment when the device is online. It disables the pay button,
 * stores and shows a new LoadingDialog on the screen, and enqueues a payInvoice call built from
 * the screen's user, bill, id and amount fields. PaymentResponseCallback handles the reply. When
 * the device is offline, only a toast is shown.
 */
package app.payment.tuition.exhaustion;

import android.view.View;
import android.widget.Toast;

import app.model.payment.PayBill;
import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.cashpay.R;

import retrofit2.Call;

public class PaymentSubmitClickListener implements View.OnClickListener{

    public final ExhaustionAbsencePayment payment;

    public PaymentSubmitClickListener(ExhaustionAbsencePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(payment.getApplicationContext()).isConnected()) {

            // Disabled before the request, so a second tap cannot send another payment while this
            // one is in flight.
            payment.payButton.setClickable(false);
            // A fresh dialog is stored on the screen each time, because PaymentResponseCallback
            // dismisses whatever payment.dialog holds.
            payment.dialog = new LoadingDialog(payment);
            payment.dialog.show(false);
            Call<PayBill> call = ApiClientProvider.getInstance().getApi().payInvoice(payment.userId, payment.userToken,"322",
                    payment.nationalId,"",payment.amount,payment.totalAmount,payment.billId, payment.studentName,"","");
            call.enqueue(new PaymentResponseCallback(payment));

        } else {

            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
