/*
 * Handles the reply to the Orange DSL inquiry that OrangeInquiryClickListener sends. Each path
 * dismisses the loading dialog first. Success opens the payment screen, and the session-key error
 * logs the user out. Every other outcome re-enables the show button that the click listener
 * disabled, then shows a toast.
 */
package app.bills.upgrade;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InquiryOrangeDSL;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrangeInquiryCallback implements Callback<ModelEnquiry> {
    public final InquiryOrangeDSL dsl;

    public OrangeInquiryCallback(InquiryOrangeDSL dsl) {
        this.dsl = dsl;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        dsl.billHelper.dialog.dismiss();
        // Re-enabling the button undoes the click listener's disable so the user can send the
        // inquiry again.
        dsl.showButton.setClickable(true);

        // Timeouts, ServerError and all other failures each map to a different message string.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(dsl, dsl.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(dsl, dsl.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        dsl.billHelper.dialog.dismiss();
        // A failed HTTP status or a missing body gets the generic retry toast instead of parsing.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry data = response.body();
            String result = data.response;
            String message = data.message;
            if (result.equals("Success")) {
                Intent intent = new Intent(dsl, InternetBillsPay.class);
                intent.putExtra("BillDetails", data);
                // Phone carries reserveTextA, the area-code-and-number string the click listener
                // stored before sending, e.g. 02-1234567.
                intent.putExtra("Phone", dsl.reserveTextA);
                intent.putExtra("ServiceID", dsl.serviceId);
                intent.putExtra("Title", dsl.title);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dsl.startActivity(intent);
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                dsl.sessionHelper.clearSession();
                Intent intent = new Intent(dsl, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                dsl.startActivity(intent);
            } else {
                dsl.showButton.setClickable(true);
                Toast.makeText(dsl, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            dsl.showButton.setClickable(true);
            Toast.makeText(dsl, dsl.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
