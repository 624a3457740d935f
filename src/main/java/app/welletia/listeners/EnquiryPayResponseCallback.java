/*
 * Handles the reply to the invoice enquiry sent by EnquiryConfirmListener, and every outcome
 * dismisses that listener's loading dialog. A "Success" reply opens the payment screen with the
 * bill data. An "Error" reply with the exact secret-key message logs the user out and restarts at
 * login. Any other reply or failure turns the submit button back on and shows a message.
 */
package app.welletia.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.common.network.ApiException;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;
import com.drarevel.cashpay.R;

import app.model.enquiry.ModelEnquiry;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Response callback to handle Retrofit2 responses for <code>AddWelletiaEnquiry</code>
 */
public class EnquiryPayResponseCallback implements retrofit2.Callback<ModelEnquiry> {

    private final AddWelletiaEnquiry enquiry;

    public EnquiryPayResponseCallback(AddWelletiaEnquiry enquiry)
    {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<ModelEnquiry> call, Throwable anyError) {
        //回復按鈕
        enquiry.submitButton.setClickable(true);
        // Relies on the progressDialog that EnquiryConfirmListener assigns before it enqueues the
        // request.
        enquiry.progressDialog.dialog.dismiss();
        // Timeouts, ApiException failures and any other error each map to their own string
        // resource.
        if (anyError instanceof SocketTimeoutException)
        {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect),Toast.LENGTH_LONG).show();
        }else if (anyError instanceof ApiException)
        {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try),Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again),Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<ModelEnquiry> call, Response<ModelEnquiry> response) {
        //關閉請求中等待畫面
        enquiry.progressDialog.dialog.dismiss();
        if(response.isSuccessful() && response.body()!=null){
            ModelEnquiry data=response.body();

            //回傳結果
            String message=data.response;
            //回傳結果內容
            String detail =data.message;

            // Only the exact value "Success" counts. The submit button stays disabled here because
            // the screen is being left.
            if(message.equals("Success")){
                //跳轉新頁面
                Intent intent=new Intent(enquiry, AddWelletiaPay.class);
                //準備附帶的資料
                intent.putExtra("BillDetails", data);
                // The "Phone" extra carries billAmount, the region-and-phone reference built in
                // EnquiryConfirmListener, not just the typed number.
                intent.putExtra("Phone",enquiry.billAmount);
                enquiry.startActivity(intent);
            }else if((message.equals("Error"))&&("Invalied SecretKey ".equals(detail))){
                // The detail must match the literal exactly, trailing space included, or the reply
                // falls to the generic branch.
                enquiry.userSession.logout();

                //跳轉新頁面
                Intent intent=new Intent(enquiry, Login.class);
                // Login starts a new task that replaces the signed-out screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                enquiry.startActivity(intent);
            }else {
                // Any other reply shows the server's own message text.
                enquiry.submitButton.setClickable(true);
                Toast.makeText(enquiry, detail,Toast.LENGTH_SHORT).show();
            }
        } else{
            // Reached on an unsuccessful HTTP status or an empty body.
            enquiry.submitButton.setClickable(true);
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain),Toast.LENGTH_LONG).show();
        }
    }
}
