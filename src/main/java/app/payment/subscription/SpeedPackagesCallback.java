/*
 * Receives the Retrofit answer for a provider's packages and acts on the owning SpeedFragment:
 * both outcomes first close the loading dialog, then fill the fragment's list, sign the agent out
 * or show a toast. It reads the fragment's progress, session, providerId and packagesList, so it
 * must only be enqueued after onCreateView has set them.
 */
package app.payment.subscription;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.adapters.SpeedAdapter;
import app.model.servicepackage.ServicePackageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a provider's packages into the speed list; an empty list shows no_provider.
 */
public class SpeedPackagesCallback implements Callback<ServicePackageResponse> {
    public final SpeedFragment owner;

    public SpeedPackagesCallback(SpeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ServicePackageResponse> call, Throwable t) {
        // The dialog closes before the toast; a timeout gets the connection message and any other
        // failure the retry one.
        owner.progress.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ServicePackageResponse> call, Response<ServicePackageResponse> response) {
        owner.progress.dialog.dismiss();
        // An HTTP error or an empty body falls through to the generic retry toast at the end.
        if (response.isSuccessful() && response.body() != null) {
            String resp = response.body().response;
            String message = response.body().message;
            if (resp.equals("Success")) {
                // An empty data list is a valid answer with no packages; the list is then left
                // without an adapter.
                if (response.body().data.size() == 0) {
                    Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.no_provider), Toast.LENGTH_SHORT).show();
                } else {
                    // The provider id is the adapter's type, reported with the picked package.
                    SpeedAdapter adapter = new SpeedAdapter(owner.getActivity(), response.body().data, owner.providerId);
                    owner.packagesList.setLayoutManager(new LinearLayoutManager(owner.getActivity(), LinearLayoutManager.VERTICAL, false));
                    owner.packagesList.setAdapter(adapter);
                }
            } else if (resp.equals("Error") && (message.equals("Agent Not Found ") || message.equals("Invalied Secret Key , Try Again Later "))) {
                owner.session.clear();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            } else {
                // Any other status shows the server's message as it came.
                Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
