/*
 * Retrofit callback for the bill inquiry request made by PerformaInquiry. Both methods first close
 * the screen's loadingDialog. A "Done" body opens PerformaPay with the InvoiceParcel and the
 * stored government and phone values. An invalid-key error clears the session and opens Login.
 * Every other outcome shows a toast and makes enquireBtn clickable again. It reads the screen
 * fields loadingDialog, enquireBtn, governomentS, phoneS and userSession, which
 * InquirySubmitClickListener fills before the request.
 */
package app.performa.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.parcel.invoices.InvoiceParcel;
import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<InvoiceParcel> {
    public final PerformaInquiry inquiry;

    public InquiryResponseCallback(PerformaInquiry inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onFailure(Call<InvoiceParcel> call, Throwable t) {
        // Relies on loadingDialog having been assigned by InquirySubmitClickListener before the
        // request was sent.
        inquiry.loadingDialog.dialog.dismiss();
        inquiry.enquireBtn.setClickable(true);
        // Timeouts, ServerError failures and all other errors each get their own message. The button is
        // enabled again so the user can retry.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<InvoiceParcel> call, Response<InvoiceParcel> response) {
        inquiry.loadingDialog.dialog.dismiss();
        // Needs a 2xx status and a parsed body; non-2xx codes and empty bodies fall through to the
        // generic retry toast below.
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String errorMsg = response.body().message;
            // On this path and on the session-error path enquireBtn is not re-enabled, because the
            // user leaves this screen; result must be non-null or equals throws.
            if (result.equals("Done")) {

                Intent intent = new Intent(inquiry, PerformaPay.class);
                intent.putExtra("BillDetails", response.body());
                intent.putExtra("gov", inquiry.governomentS);
                intent.putExtra("phone", inquiry.phoneS);
                inquiry.startActivity(intent);
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(errorMsg)) {

                // The message is matched exactly, trailing space included; the literal is compared
                // first, so a null message fails the match instead of throwing.
                inquiry.userSession.clearSession();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                inquiry.startActivity(intent);

            } else {

                inquiry.enquireBtn.setClickable(true);
                Toast.makeText(inquiry, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiry.enquireBtn.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
