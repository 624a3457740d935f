/*
 * Click handler that reads an amount from the given input and stores it in extraText5. It shows a
 * fresh loading dialog in dialogHelper and requests the service cost, passing the same amount to
 * WellaVikAmountCallback so the total is built from it.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.EditText;

import app.utils.LoadingDialog;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;

public class WellaVikSearchClickListener implements View.OnClickListener {

    public final WellaVik wellaVik;
    public final EditText input;

    public WellaVikSearchClickListener(WellaVik wellaVik, EditText input) {
        this.wellaVik = wellaVik;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        final String amount = input.getText().toString();
        wellaVik.extraText5 = amount;

        wellaVik.dialogHelper = new LoadingDialog(wellaVik);
        wellaVik.dialogHelper.show(false);

        wellaVik.appConfig.getServiceCost(wellaVik.secretKey, wellaVik.agentId,
                        wellaVik.serviceId, amount)
                .enqueue(new WellaVikAmountCallback(wellaVik, amount));
    }
}
