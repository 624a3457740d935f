/*
 * Loads the list of Vodafone card types into the screen's spinner. On success the service list is
 * stored on the activity, and its names are copied in order into invoiceIds, so spinner position i
 * matches serviceList index i. Every outcome hides progressLayout, and the shared progress dialog
 * is closed only when the constructor flag is true. Failures show a retry toast and leave the
 * charge layout untouched.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.R;

import app.adapters.StringSpinnerAdapter;
import app.pricing.services.ServiceListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VodafoneCardTypesCallback implements Callback<ServiceListResponse> {
    public final ChargeVodafoneMard activity;
    /**
     * This flag controls whether progressHelper's dialog gets closed; with false, this callback
     * leaves that dialog as it is.
     */
    public final boolean dismissDialog;
    public VodafoneCardTypesCallback(ChargeVodafoneMard activity,
                                     boolean value) {
        this.activity = activity;
        this.dismissDialog = value;
    }

    @Override
    public void onFailure(Call<ServiceListResponse> call, Throwable t) {
        this.activity.progressLayout.setVisibility(View.GONE);
        if (this.dismissDialog) {
            this.activity.progressHelper.dialog.dismiss();
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ServiceListResponse> call,
                           Response<ServiceListResponse> response) {
        this.activity.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            this.activity.serviceList = response.body().serviceList;
            this.activity.invoiceIds = new ArrayList<>();
            // An empty list gives an empty spinner, but the charge layout is still made visible.
            for (int i = 0; i < this.activity.serviceList.size(); ++i) {
                this.activity.invoiceIds.add(this.activity.serviceList.get(i).name);
            }
            StringSpinnerAdapter adapter = new StringSpinnerAdapter(this.activity, this.activity.invoiceIds);
            this.activity.cardTypeSpinner.setAdapter(adapter);
            this.activity.chargeLayout.setVisibility(View.VISIBLE);
            if (this.dismissDialog) {
                this.activity.progressHelper.dialog.dismiss();
            }
        } else {
            if (this.dismissDialog) {
                this.activity.progressHelper.dialog.dismiss();
            }
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }


}
