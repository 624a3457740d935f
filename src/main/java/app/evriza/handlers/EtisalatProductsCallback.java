/*
 * Retrofit callback for the Etisalat product list. A successful response with a body stores the
 * services in activity.contactCards, builds phoneList from their names in the same order, binds
 * that list to cardTypeSpinner and reveals the charge layout. Every other outcome hides the
 * progress view and shows a toast.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.R;

import app.adapters.StringSpinnerAdapter;
import app.pricing.services.ServiceListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import com.android.volley.ServerError;

public class EtisalatProductsCallback implements Callback<ServiceListResponse> {
    public final ChargeEtisalatMard activity;

    public EtisalatProductsCallback(ChargeEtisalatMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServiceListResponse> call, Throwable t) {
        activity.layoutProgress.setVisibility(View.GONE);
        // Failures map to messages by type: a socket timeout gets the connection message, a Volley
        // ServerError the server error message, and anything else the generic retry message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
        // A null body counts as a failure, and in that case the progress view is hidden too.
        if (response.isSuccessful() && response.body() != null) {
            activity.layoutProgress.setVisibility(View.GONE);
            // Position i in phoneList names contactCards.get(i); EtisalatSubmitClickListener
            // relies on that order when it indexes contactCards by the spinner selection.
            activity.contactCards = response.body().serviceList;
            activity.phoneList = new ArrayList<>();
            // An empty service list leaves the spinner empty but still shows the charge layout.
            for (int i = 0; i < activity.contactCards.size(); i++) {
                activity.phoneList.add(activity.contactCards.get(i).name);
            }

            StringSpinnerAdapter stringSpinnerAdapter = new StringSpinnerAdapter(activity, activity.phoneList);
            activity.cardTypeSpinner.setAdapter(stringSpinnerAdapter);
            activity.layoutCharge.setVisibility(View.VISIBLE);
        } else {
            activity.layoutProgress.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
