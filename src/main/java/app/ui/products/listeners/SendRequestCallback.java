/*
 * Handles the reply to the product request sent from RequestProducts. Both callbacks first dismiss
 * the activity's loadingDialog, so that dialog must have been created and shown before the call
 * was enqueued. A "Success" reply shows sendReqSuccess and returns to Home. An "Error" whose
 * message is "Agent Not Found" logs out and opens Login. Every other reply shows a toast.
 * Transport failures map the exception type to one of three string resources.
 */
package app.ui.products.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.model.payment.PayBill;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendRequestCallback implements Callback<PayBill> {

    private final RequestProducts activity;

    public SendRequestCallback(RequestProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissed first, so the dialog never outlives the request, whichever branch follows.
        activity.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String message;
            String apiResponse = response.body().response;
            message = response.body().message;
            if (apiResponse.equals("Success")) {
                // The confirmation is shown before Home starts; no activity state is changed on
                // this path.
                Toast.makeText(activity, activity.getResources().getString(R.string.sendReqSuccess), Toast.LENGTH_LONG).show();
                Intent i = new Intent(activity, Home.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            } else if (apiResponse.equals("Error") && message.equals("Agent Not Found")) {
                activity.userSession.logout();
                Intent intent = new Intent(activity, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable e) {
        activity.loadingDialog.dialog.dismiss();
        // A timeout gets notConnect, a ServerError gets err_try, and anything else gets try_again.
        // Unlike the syndicate callbacks, no button is re-enabled here.
        if (e instanceof SocketTimeoutException)
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (e instanceof ServerError)
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
