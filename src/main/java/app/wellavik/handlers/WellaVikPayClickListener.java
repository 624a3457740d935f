/*
 * Click handler for the inquiry button. After a connectivity check it reads the phone number into
 * the activity and requires exactly 11 characters. It then disables the button and sends the
 * invoice inquiry, whose reply WellaVikInquiryCallback handles.
 */
package app.wellavik.handlers;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.R;

public class WellaVikPayClickListener implements View.OnClickListener {

    public final WellaVik wellaVik;

    public WellaVikPayClickListener(WellaVik wellaVik) {
        this.wellaVik = wellaVik;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(wellaVik.getApplicationContext()).isConnected()) {
            wellaVik.phoneNumber = wellaVik.phoneNumInput.getText().toString();
            // Only the length is checked, so "0123456789a" passes while a 10-digit number is
            // rejected with the num_11 toast.
            if (wellaVik.phoneNumber.length() != 11) {
                Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.num_11), Toast.LENGTH_SHORT).show();
            } else {
                wellaVik.enquiryButton.setClickable(false);

                // A new LoadingDialog is stored in errorDialogHelper; the inquiry callback
                // dismisses it, and the pay-now handler shows it again later.
                wellaVik.errorDialogHelper = new LoadingDialog(wellaVik);
                wellaVik.errorDialogHelper.show(false);

                wellaVik.appConfig.getInvoiceWithShipping("v2", "", wellaVik.agentId, wellaVik.secretKey,
                                wellaVik.serviceId, wellaVik.phoneNumber, "")
                        .enqueue(new WellaVikInquiryCallback(wellaVik));
            }
        } else {
            Toast.makeText(wellaVik, wellaVik.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
