/*
 * Retrofit callback for the Vodafone operator list and the first step of a request chain. On
 * success it stores the list in operatorItems, fills valuesSpinner with their names in the same
 * order and at once requests card types for the selected operator, passing false to
 * VodafoneCardTypesCallback. A failure or a response without a body hides the progress layout and
 * shows a toast.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.R;

import app.adapters.StringSpinnerAdapter;
import app.pricing.services.ServiceListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import com.android.volley.ServerError;

public class VodafoneProductsCallback implements Callback<ServiceListResponse> {
    public final ChargeVodafoneMard activity;

    public VodafoneProductsCallback(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServiceListResponse> call, Throwable t) {
        activity.progressLayout.setVisibility(View.GONE);
        // Failures map to messages by type: a socket timeout gets the connection message, a Volley
        // ServerError the server error message, and anything else the generic retry message.
        if (t instanceof SocketTimeoutException)
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (t instanceof ServerError)
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
        // On success the progress layout is left visible while the card type request runs; only
        // the other paths hide it here.
        if (response.isSuccessful() && response.body() != null) {
            activity.operatorItems = response.body().serviceList;
            activity.phoneList = new ArrayList<>();
            // Position i in phoneList names operatorItems.get(i); VodafoneOperatorSelectedListener
            // relies on that order.
            for (int i = 0; i < activity.operatorItems.size(); i++) {
                activity.phoneList.add(activity.operatorItems.get(i).name);
            }
            StringSpinnerAdapter stringSpinnerAdapter = new StringSpinnerAdapter(activity, activity.phoneList);
            activity.valuesSpinner.setAdapter(stringSpinnerAdapter);
            // The selected item id is read right after setAdapter and turned into an index through
            // its text, e.g. id 0 gives "0" and operatorItems.get(0).
            String operatorCode = activity.operatorItems.get(Integer.parseInt(activity.valuesSpinner.getSelectedItemId() + "")).code;
            activity.apiService.getCardType(operatorCode).enqueue(new VodafoneCardTypesCallback(activity, false));
        } else {
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
