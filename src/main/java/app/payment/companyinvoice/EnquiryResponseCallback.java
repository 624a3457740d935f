/*
 * Handles the server's reply to a company invoice enquiry sent by EnquirySubmitClickListener,
 * working directly on the fields of the CompanyInvoiceEnquiry activity it holds. Both callbacks
 * first dismiss the loading dialog that the submit listener created. A "Success" reply opens
 * CompanyInvoicesPay, and a rejected secret key clears the session and returns to Login. Any other
 * outcome re-enables the enquiry button and shows a toast, while the button stays disabled on the
 * two navigating paths.
 */
package app.payment.companyinvoice;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.enquiry.ModelEnquiry;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryResponseCallback implements Callback<ModelEnquiry>{

    public final CompanyInvoiceEnquiry enquiry;

    public EnquiryResponseCallback(CompanyInvoiceEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable t) {
        // On failure the enquiry button is made clickable again, so a new enquiry can be
        // started from this screen.
        enquiry.loadingDialog.dialog.dismiss();
        enquiry.puyInvoices.setClickable(true);
        // Timeouts, ServerError and any other throwable each get their own string resource in a
        // long toast.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        enquiry.loadingDialog.dialog.dismiss();
        // A 2xx status with a non-null body is needed before the body's response and message
        // fields are read; anything else falls to the generic retry toast.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry modelEnquiry = response.body();
            String status = modelEnquiry.response;
            String message = modelEnquiry.message;
            if (status.equals("Success")) {
                //Success.
                Intent intent = new Intent(enquiry, CompanyInvoicesPay.class);
                // The whole enquiry model and the entered code are passed on to CompanyInvoicesPay.
                intent.putExtra("BillDetails", modelEnquiry);
                intent.putExtra("Phone", enquiry.companyCode);
                enquiry.startActivity(intent);
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                //session expired
                enquiry.sm.clearSession();
                Intent LoginIntent = new Intent(enquiry, Login.class);
                LoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                enquiry.startActivity(LoginIntent);
            } else {
                enquiry.puyInvoices.setClickable(true);
                Toast.makeText(enquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            enquiry.puyInvoices.setClickable(true);
            //response not success.
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
