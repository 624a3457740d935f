/*
 * Handles the server's answer to a ticket submitted from the AddTicket screen. A saved status
 * confirms and returns to Home, the "tookeen not found" status clears the session and restarts at
 * Login, and every other outcome re-enables the add button, which the submit listener disabled
 * before sending, and shows a toast. The loading dialog in ticket.loader is dismissed first on
 * both the failure and the response path.
 */
package app.seller.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.AddTicket;
import com.drarevel.cashpay.R;

import app.model.ticket.AddTicketModel;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class AddTicketCallback implements Callback<AddTicketModel> {

    public final AddTicket ticket;
    public AddTicketCallback(AddTicket ticket){
        this.ticket=ticket;
    }

    @Override
    public void onFailure(Call<AddTicketModel> call, Throwable t) {
        ticket.loader.dialog.dismiss();
        // Re-enabling the button lets the user resubmit after a network failure; without it the
        // button would stay unclickable.
        ticket.addTicketButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {

            Toast.makeText(ticket,ticket.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(ticket,ticket.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ticket,ticket.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<AddTicketModel> call, Response<AddTicketModel> response) {
        ticket.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().status ;

            // Both the lowercase and the capitalized spelling are accepted; comparisons are exact,
            // so any other casing falls to the failure branch.
            if (result.equals("saved")||result.equals("Saved")) {

                Toast.makeText(ticket, ticket.getResources().getString(R.string.addTicket), Toast.LENGTH_SHORT).show();

                Intent i = new Intent(ticket, Home.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ticket.startActivity(i);

            } else if (result.equals("tookeen not found")){

                // For this status the stored session is cleared before Login opens, and NEW_TASK
                // is added to the clear flags; the add button is left disabled on this path.
                ticket.sessionHelper.clearSession();

                Intent i = new Intent(ticket,Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                ticket.startActivity(i);

            } else{
                // Any status other than the saved values and the token status is treated as a
                // failed add.
                ticket.addTicketButton.setClickable(true);
                Toast.makeText(ticket, ticket.getResources().getString(R.string.failAdd), Toast.LENGTH_SHORT).show();
            }


        } else {
            ticket.addTicketButton.setClickable(true);
            Toast.makeText(ticket, ticket.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
