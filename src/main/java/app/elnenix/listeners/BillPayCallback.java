package app.elnenix.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import app.util.ViewUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

// a callback for the bill enquiry
public class BillPayCallback implements Callback<ModelEnquiry> {

    private final ElneNixBill bill;

    public BillPayCallback(ElneNixBill bill) {
        this.bill = bill;
    }

    /**
     * On a network failure, undo what BillPayClickListener did: dismiss the loading dialog and
     * make the enquiry button clickable again, so the user can retry.
     */
    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // stop the loading view
        bill.loadingDialog.dialog.dismiss();
        // enable the enquiry button
        bill.enquiryButton.setClickable(true);
        // display a message to the user
        if (t instanceof SocketTimeoutException) { // if the connection is timed out
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }
        else if (t instanceof ServerError) {
            Toast.makeText(bill, bill.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else { // for all other types of error, ask the user to try again
            Toast.makeText(bill, bill.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * There are three outcomes. Success opens the confirmation dialog, the secret key error logs
     * the user out, and any other result shows the server message. The loading dialog is dismissed
     * in every case.
     */
    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        // stop the loading view
        bill.loadingDialog.dialog.dismiss();
        // handle the response
        if (response.isSuccessful() && response.body() != null) { // the request was successful
            Log.e("** res", response.body().toString());
            ModelEnquiry balancePayment = response.body();
            // result is compared with equals and has no null check, so a body without a response
            // value throws here.
            String result = balancePayment.response;
            String message = balancePayment.message;
            // if the enquiry was good, then change all the fields to the respective values and display the bill to the user
            if (result.equals("Success")) {
                // These values are what BillConfirmClickListener later sends with payBill and what
                // the receipt prints. They must be set before the pay button can be used.
                bill.invoiceValue = balancePayment.amountInServiceProvider;
                bill.serviceCost = balancePayment.serviceCost;
                bill.governorateCode = balancePayment.commission;
                bill.totalCost = balancePayment.endUserPay;
                bill.billEnabled = balancePayment.balancePayable;
                bill.phoneNumber = balancePayment.customerName;

                // displat the alert dialog for the confirmation of the payment
                bill.dialog = new Dialog(bill);
                bill.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ViewUtils.setWindowFlag(0, bill.dialog.getWindow());
                bill.dialog.setContentView(R.layout.diaolg_evriza);

                // get references to all the views in the layout
                TextView bill_amount_tv = bill.dialog.findViewById(R.id.passport_bill);
                TextView container = bill.dialog.findViewById(R.id.passport_serviceCost);
                TextView container1 = bill.dialog.findViewById(R.id.passport_totalCost);
                TextView container2 = bill.dialog.findViewById(R.id.phone_number_air);
                TextView container3 = bill.dialog.findViewById(R.id.passport_commision);
                TextView container4 = bill.dialog.findViewById(R.id.textSpace);
                TextView container5 = bill.dialog.findViewById(R.id.textSure);
                TextView container6 = bill.dialog.findViewById(R.id.clientName);
                LinearLayout container7 = bill.dialog.findViewById(R.id.lin_phone);

                Button button = bill.dialog.findViewById(R.id.no);
                // payButton is kept on the activity so that the payment listener and callback can
                // disable it and make it clickable again.
                bill.payButton = bill.dialog.findViewById(R.id.yes);

                // specify the values of the different views with the retrieved values which will be displayed to the user
                bill_amount_tv.setText(bill.invoiceValue);
                container1.setText(bill.totalCost);
                container.setText(bill.serviceCost);
                container3.setText(bill.governorateCode);
                container2.setVisibility(View.VISIBLE);
                container6.setVisibility(View.VISIBLE);
                // The number row shows the combined code-dash-phone key built in
                // BillPayClickListener.
                container2.setText(bill.billAmount);
                container7.setVisibility(View.VISIBLE);

                // The dialog is shown first. The optional name row and the pay button are adjusted
                // afterwards.
                bill.dialog.show();
                // if the user name was not returned specify it as invisible and set an empty string in the respective field
                if (bill.phoneNumber != null && !bill.phoneNumber.equals("")) {
                    container6.setText(bill.phoneNumber);
                } else {
                    container6.setVisibility(View.GONE);
                    // An empty string replaces null, so the payment request and the receipt always
                    // get a non-null name.
                    bill.phoneNumber = "";
                }

                // hide the pay button, one space line, and one of the texts if paying the bill is not possible
                if (!bill.billEnabled) {
                    // When the bill is not payable, only the dismiss button remains, relabelled
                    // with the not-enough-credit text.
                    bill.payButton.setVisibility(View.GONE);
                    container4.setVisibility(View.GONE);
                    container5.setVisibility(View.GONE);
                    button.setText(bill.getResources().getString(R.string.notenough_credit));
                }

                // handle the paying of the bill
                bill.payButton.setOnClickListener(new BillConfirmClickListener(bill));
                button.setOnClickListener(new BillDismissClickListener(bill));
            }
            // check for session expiration
            else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The match is exact, including the trailing space. On this path the enquiry
                // button is left unclickable because the page is being left.
                bill.sessionManager.logout();   // logout the user
                Intent intent = new Intent(bill, Login.class);   // go to the login page
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                bill.startActivity(intent);
            } else { // for any other response, diasplay the response to the user
                // Any other result makes the enquiry button clickable again so the user can try
                // again.
                bill.enquiryButton.setClickable(true);
                Toast.makeText(bill, message, Toast.LENGTH_SHORT).show();
            }
        } else {  // an unsuccessful or empty response, enable the enquiry button again
            bill.enquiryButton.setClickable(true);
            Toast.makeText(bill, bill.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
