/*
 * Handles the result of the bill inquiry request started by InquiryConfirmClickListener. Both the
 * failure path and the response path first dismiss the loading dialog and re-enable the inquiry
 * button. A successful response opens the pay screen with the bill details. An error reporting an
 * invalid secret key clears stored data and goes to login, and any other outcome shows a toast.
 */
package app.payment.businessmen.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.enquiry.ModelEnquiry;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<ModelEnquiry> {

    private final BusinessMenInquiry inquiry;

    public InquiryResponseCallback(BusinessMenInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable error) {
        inquiry.requestHandler.dialog.dismiss();
        inquiry.enquiryButton.setClickable(true);
        // Network failures map to three messages: one for a socket timeout, one for a Volley
        // ServerError and one for everything else.
        if (error instanceof SocketTimeoutException)
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        else if (error instanceof ServerError)
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        else
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        Log.e("** res", String.valueOf(response.body()));
        inquiry.enquiryButton.setClickable(true);
        inquiry.requestHandler.dialog.dismiss();

        // An HTTP error status and an empty body both fall through to the generic retry toast.
        if (response.isSuccessful() && response.body() != null) {
            ModelEnquiry enquiryResponse = response.body();
            String responseValue = enquiryResponse.response;
            String message = enquiryResponse.message;

            // The pay screen receives the whole response as BillDetails. It also gets the code
            // saved in pendingCode when the request was sent, and the current service id and name.
            if (responseValue.equals("Success")) { // success
                Intent paymentIntent = new Intent(inquiry, BusinessMenPay.class);
                paymentIntent.putExtra("BillDetails", enquiryResponse);
                paymentIntent.putExtra("Code", inquiry.pendingCode);
                paymentIntent.putExtra("serviceID", inquiry.serviceId);
                paymentIntent.putExtra("serviceName", inquiry.serviceName);
                inquiry.startActivity(paymentIntent);
            } else if (responseValue.equals("Error") && "Invalied SecretKey ".equals(message)) { // session expired
                inquiry.billingHelper.clear();
                Intent logoutIntent = new Intent(inquiry, Login.class);
                inquiry.startActivity(logoutIntent);
            } else
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
    }
}
