/*
 * Handles the reply to the add-subscription request from SubmitSubscriptionClick. Status "Done"
 * confirms with a toast and returns to the home screen. An "Error" with one of two exact messages
 * clears the session and opens login. Any other reply, failure or empty body makes the fragment's
 * send button clickable again and shows a message.
 */
package app.payment.subscription;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubscriptionCallback implements Callback<PayBill> {
    public final AddSubscriptionFragment fragment;

    public AddSubscriptionCallback(AddSubscriptionFragment fragment) {this.fragment = fragment;}


    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The loading dialog that SubmitSubscriptionClick created is closed first, so that no
        // failure leaves it on screen.
        fragment.progressHelper.dialog.dismiss();
        fragment.sendButton.setClickable(true);
        // A timeout, the ServerError exception type and all other Throwables each pick a different
        // string resource.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Dismissing here covers every response path. The "Done" path below dismisses the same
        // dialog a second time.
        fragment.progressHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String resp = response.body().response;
            String message = response.body().message;
            // The success status here is "Done", not the "Success" checked by the other callbacks
            // for this API.
            if (resp.equals("Done")) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.done_add_subscribe), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(fragment.getActivity(), Home.class);
                // Home is started over a cleared stack, so Back does not return to the
                // subscription form.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
                fragment.progressHelper.dialog.dismiss();
            } else if (resp.equals("Error")) {
                // Only these exact messages log the user out. Any other "Error" re-enables the
                // send button and shows the server message.
                if (message.equals("Agent Not Found") || message.equals("Invalied Secret Key , Try Again Later")) {
                    fragment.session.clear();
                    Intent intent = new Intent(fragment.getActivity(), Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } else {
                    fragment.sendButton.setClickable(true);
                    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Statuses other than "Done" and "Error" also re-enable the button and show the
                // server message.
                fragment.sendButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx code or a null body shows the no-internet text, and the user can submit
            // again.
            fragment.sendButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
