/*
 * Retrofit callback for the company-list request, matching CompaniesBillCallback except that it
 * also logs every failure. It hides the activity's progress layout on each outcome. On a "Success"
 * body it stores the list on the activity and calls setupCompaniesList; otherwise it shows a
 * toast.
 */
package app.payment.facilities;

import android.util.Log;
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

public class CompaniesLoggingCallback implements Callback<GeneralServicesList> {
    public final GeneralFacilitiesCompanies companies;

    public CompaniesLoggingCallback(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        companies.progressLayout.setVisibility(View.GONE);
        // The throwable is logged before the toast is chosen, so each failure type leaves a log
        // line under this tag.
        Log.e("** GeneralFacicli", t.toString());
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
        // Non-2xx responses and empty bodies both get the generic retry toast and leave
        // companyList as it was.
        if (response.isSuccessful() && response.body() != null) {
            String response_msg = response.body().response;
            String msg = response.body().response;
            if (response_msg.equals("Success")) {
                companies.companyList = response.body().list;
                // Setup runs only after companyList has been assigned on the same activity.
                GeneralFacilitiesCompanies.setupCompaniesList(companies);

            } else {
                // The toast shows the response field itself, because msg and response_msg read the
                // same value.
                Toast.makeText(companies, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(companies,companies.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
