/*
 * Click handler that submits the bill payment. When the device is connected, it disables the pay
 * button, shows a loading dialog stored in pay.dialog, and enqueues payInvoice with the payment
 * fields read from the GeneralFacilitiesPay activity. PayResponseCallback later dismisses that
 * dialog and re-enables the button if the payment does not go through.
 */
package app.payment.facilities;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class PaySubmitClickListener implements View.OnClickListener {
    public final GeneralFacilitiesPay pay;

    public PaySubmitClickListener(GeneralFacilitiesPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        // Offline clicks only show a toast; the button stays enabled and no dialog is created.
        if (NetworkUtils.getInstance(this.pay.getApplicationContext()).isConnected()) {
            // Disabling the button first stops a second payment request while this one is in
            // flight.
            this.pay.payButton.setClickable(false);


            // The dialog must be stored on pay.dialog because PayResponseCallback dismisses
            // pay.dialog.dialog.
            this.pay.dialog = new LoadingDialog(this.pay);
            this.pay.dialog.show(false);
            // All fields are read at click time, so they must already be set on the activity
            // before the button is tapped.
            ApiClientProvider.getInstance().createApi().payInvoice(
                    this.pay.userCode,
                    this.pay.userId,
                    this.pay.billsId,
                    this.pay.number,
                    this.pay.meterReading,
                    this.pay.amount,
                    this.pay.total,
                    this.pay.commission,
                    this.pay.name,
                    this.pay.title,
                    this.pay.serviceId).enqueue(
                    new PayResponseCallback(this.pay)
            );
        } else Toast.makeText(this.pay,this.pay.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
