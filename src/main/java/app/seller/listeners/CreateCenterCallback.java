/*
 * Handles the server's reply to the agent creation request sent from the CreateNewCenter screen. A
 * "Success" response toasts and opens Login when operationType is "outSystem" and Home otherwise;
 * an "Error" response maps two known duplicate messages to localized toasts and shows any other
 * message as it is. Each path except success re-enables the add agent button the submit listener
 * disabled, and every path dismisses center.loader.
 */
package app.seller.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.cashpay.R;

import app.model.credit.simple.SimpleResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class CreateCenterCallback implements Callback<SimpleResponse> {

    public final CreateNewCenter center;
    public CreateCenterCallback(CreateNewCenter center){
        this.center=center;
    }
    @Override
    public void onFailure(Call<SimpleResponse> call, Throwable t) {
        center.loader.dialog.dismiss();
        center.addAgentButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {

            Toast.makeText(center,center.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(center,center.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(center,center.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            center.loader.dialog.dismiss();
            String result = response.body().response;
            // The message field is read for every successful body but used only in the Error
            // branch.
            String reason = response.body().message;
            if (result.equals("Success")) {

                Toast.makeText(center, center.getResources().getString(R.string.doneReqSuccess), Toast.LENGTH_SHORT).show();
                Intent i;
                // The same operationType test as in the Home listener picks the destination:
                // "outSystem" goes to Login, any other value to Home; no clear flags are set on
                // this intent.
                if (center.operationType.equals("outSystem")) {
                    i = new Intent(center, Login.class);
                } else {

                    i = new Intent(center, Home.class);
                }
                // The add button is not re-enabled on success.
                center.startActivity(i);

            } else if (result.equals("Error")) {
                center.addAgentButton.setClickable(true);
                // Reason strings are compared exactly; a reason that matches neither is shown to
                // the user unchanged.
                if (reason.equals("Duplicate Phone Number")) {
                    Toast.makeText(center, center.getResources().getString(R.string.phoneExist), Toast.LENGTH_SHORT).show();
                } else if (reason.equals("Duplicate NationalId Number")) {
                    Toast.makeText(center, center.getResources().getString(R.string.nationalidExist), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(center, reason, Toast.LENGTH_SHORT).show();
                }


            } else {
                center.addAgentButton.setClickable(true);
                // A response value other than Success or Error is itself shown as the toast text.
                Toast.makeText(center, result, Toast.LENGTH_SHORT).show();
            }
        }else{
            center.loader.dialog.dismiss();
            center.addAgentButton.setClickable(true);
            Toast.makeText(center, center.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
