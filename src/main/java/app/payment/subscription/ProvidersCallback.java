/*
 * Handles the reply to the service-provider request sent by SubscriptionListFragment. On "Success"
 * it fills the fragment's RecyclerView with the returned list and reveals the subtitle, or shows a
 * toast when the list is empty. On "Error" it returns to login only for two exact messages. Other
 * statuses show the server message, and transport failures or empty bodies show a connection
 * message.
 */
package app.payment.subscription;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.ServerError;
import app.adapters.SubscriptionAdapter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import app.model.notes.NamedNote;
import app.model.notes.NoteListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProvidersCallback implements Callback<NoteListResponse> {
    public final SubscriptionListFragment owner;

    public ProvidersCallback(SubscriptionListFragment owner) {this.owner = owner;}


    @Override
    public void onFailure(Call<NoteListResponse> call, Throwable t) {
        // The progress dialog exists here only because the fragment creates it before enqueueing
        // this request.
        owner.progress.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<NoteListResponse> call, Response<NoteListResponse> response) {
        owner.progress.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String resp = response.body().response;
            String message = response.body().message;
            if (resp.equals("Success")) {
                ArrayList<NamedNote> providersList = response.body().data;

                // With an empty list the RecyclerView keeps no adapter and the subtitle stays
                // hidden.
                if (providersList.size() == 0) {
                    Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.no_provider), Toast.LENGTH_SHORT).show();
                } else {
                    SubscriptionAdapter adapter = new SubscriptionAdapter(owner.getActivity(), providersList);
                    // The manager, animator and adapter are attached only once data is present.
                    // The list is vertical and not reversed.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(owner.getActivity(), LinearLayoutManager.VERTICAL, false);
                    owner.providersList.setLayoutManager(mLayoutManager);
                    owner.providersList.setItemAnimator(new DefaultItemAnimator());
                    owner.providersList.setAdapter(adapter);
                    owner.subtitleView.setVisibility(View.VISIBLE);
                }
            } else if (resp.equals("Error")) {
                // Both messages must match with their trailing spaces. Any other "Error" message
                // falls through with no toast and no navigation.
                if (message.equals("Agent Not Found ") || message.equals("Invalied Secret Key , Try Again Later ")) {
                    owner.session.clear();
                    Intent intent = new Intent(owner.getActivity(), Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(intent);
                }
            } else {
                // Statuses other than "Success" and "Error" show the server's message.
                Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
            }

        } else {
            // A non-2xx code or a null body shows the no-internet text.
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
