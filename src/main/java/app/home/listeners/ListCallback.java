/*
 * Handles the server reply that carries company communication data for Home. When a reply is
 * successful and non-empty and its response field is Success, its communicationData list goes to
 * Home.saveCompanyData. Any other status shows the server's message as a short toast. HTTP errors
 * and network failures end without any visible effect.
 */
package app.home.listeners;

import android.widget.Toast;

import app.info.company.CompanyInfo;
import app.info.company.CommunicationResponse;

import com.drarevel.cashpay.Activities.Home;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListCallback implements Callback<CommunicationResponse> {
    public final Home home;

    public ListCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {
                ArrayList<CompanyInfo> companies = response.body().communicationData;
                Home.saveCompanyData(home, companies);
            } else {
                Toast.makeText(home, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<CommunicationResponse> call, Throwable t) {

    }
}
