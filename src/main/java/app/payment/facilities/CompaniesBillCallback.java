/*
 * Retrofit callback for the request that loads a facilities service's company list. It writes its
 * results directly into the GeneralFacilitiesCompanies activity it was built with. Every outcome
 * first hides that activity's progress layout. It then either stores the list and asks the
 * activity to render it, or shows a toast. The list is only replaced when the body's response
 * field equals "Success", so a failed reload leaves the previous companyList untouched.
 */
package app.payment.facilities;

import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.services.general.GeneralServicesList;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompaniesBillCallback implements Callback<GeneralServicesList> {
    public final GeneralFacilitiesCompanies companies;

    public CompaniesBillCallback(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        companies.progressLayout.setVisibility(View.GONE);
        // The toast depends on the failure type: timeouts get one message, ServerError failures another, and
        // anything else a generic retry message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(companies, companies.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(companies,companies.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(companies,companies.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {
        companies.progressLayout.setVisibility(View.GONE);
        // A non-2xx status, or a 2xx status with an empty body, skips the list and shows the
        // generic retry toast.
        if (response.isSuccessful() && response.body() != null) {
            String response_msg = response.body().response;
            String msg = response.body().response;
            if (response_msg.equals("Success")) {
                // The field is assigned before setupCompaniesList is called with the same
                // activity, so the new list is in place when setup runs.
                companies.companyList = response.body().list;
                GeneralFacilitiesCompanies.setupCompaniesList(companies);

            } else {
                // Any value other than "Success" is shown as the toast text; msg is read from the
                // same response field, not from a separate message.
                Toast.makeText(companies, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(companies,companies.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
