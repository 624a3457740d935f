/*
 * Shows the offer list returned by the server on the offers screen. Every reply and failure first
 * hides the progress layout. A response also makes the Offers recycler view visible before the
 * body is checked. A "Success" body fills the list or shows the empty-state layout. An "Error"
 * with "Agent Not Found" clears the session and returns to login, and any other status shows the
 * server's message.
 */
package c.d.a.a.offers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.OffersAdapter;
import app.offers.remote.OffersResponse;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Offers.Offers;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class OffersResponseCallback implements Callback<OffersResponse> {
    /**
     * The offers activity whose progressLayout, Offers view, linNoOffer, offers list and session
     * this callback updates.
     */
    public final Offers offersActivity;

    public OffersResponseCallback(Offers offersActivity) {
        this.offersActivity = offersActivity;
    }

    @Override
    public void onFailure(Call<OffersResponse> call, Throwable t) {
        offersActivity.progressLayout.setVisibility(View.GONE);
        // A timeout gets its own message, and exceptions of type ServerError get theirs; every other
        // throwable gets the generic retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(offersActivity, offersActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError){
            Toast.makeText(offersActivity,offersActivity.getResources().getString(R.string.err_try),Toast.LENGTH_LONG).show();
        } else{
            Toast.makeText(offersActivity,offersActivity.getResources().getString(R.string.try_again),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
        offersActivity.progressLayout.setVisibility(View.GONE);
        // This runs before the body is checked, so the recycler view is shown even for an error
        // status or an empty body.
        offersActivity.Offers.setVisibility(View.VISIBLE);
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {
                // The reply's list replaces the activity's offers field, and the adapter below is
                // built on that same list.
                offersActivity.offers = response.body().offers;
                // An empty list shows linNoOffer and leaves the recycler view with whatever
                // adapter it already had.
                if (offersActivity.offers.size() == 0) {
                    offersActivity.linNoOffer.setVisibility(View.VISIBLE);
                } else {
                    OffersAdapter offersAdapter = new OffersAdapter(offersActivity, offersActivity.offers);
                    // The layout manager scrolls vertically and is not reversed, since the third
                    // argument is false.
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(offersActivity, LinearLayoutManager.VERTICAL, false);
                    offersActivity.Offers.setLayoutManager(horizontalLayoutManagaer);
                    offersActivity.Offers.setAdapter(offersAdapter);
                    // Hiding the empty-state layout undoes an earlier reply that had shown it.
                    offersActivity.linNoOffer.setVisibility(View.GONE);
                }
            } else if (status.equals("Error") && message.equals("Agent Not Found")) {
                // The session is cleared before login starts, and NEW_TASK with CLEAR_TASK makes
                // login the only screen in the task.
                offersActivity.session.clearSession();
                Intent login = new Intent(offersActivity, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                offersActivity.startActivity(login);
            } else {
                // Any other status shows the server's message text as sent.
                Toast.makeText(offersActivity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on a non-2xx status or an empty body; the list and empty-state layout keep
            // their earlier state.
            Toast.makeText(offersActivity,offersActivity.getResources().getString(R.string.pleaseTryagain),Toast.LENGTH_LONG).show();
        }
    }
}
