/*
 * Fills the exhaustion-absence category screen with the service list returned by the server. The
 * progress layout is hidden first, on every reply and failure. A "Success" reply stores the list
 * on the screen, wraps it in a CategoryAdapter under a vertical LinearLayoutManager, and shows the
 * RecyclerView. Any other reply or a transport failure leaves the list hidden and shows a toast.
 */
package app.payment.tuition.exhaustion;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.CategoryAdapter;
import app.services.general.GeneralServicesList;
import com.android.volley.ServerError;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExhaustionCategoryCallback implements Callback<GeneralServicesList> {

    public final ExhaustionAbsenceCategory category;

    public ExhaustionCategoryCallback(ExhaustionAbsenceCategory category){
        this.category = category;
    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {
        Log.e("** res",response.toString());
        category.progressLayout.setVisibility(View.GONE);

        if (response.isSuccessful() && response.body()!=null) {

            String response2 = response.body().response;
            // message is read from the same response field as response2, so the toast in the
            // non-success branch shows that status text.
            String message = response.body().response;

            if (response2.equals("Success")) {

                category.serviceList = response.body().list;
                CategoryAdapter adapter = new CategoryAdapter(category, category.serviceList);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(category, LinearLayoutManager.VERTICAL, false);
                category.recyclerView.setLayoutManager(linearLayoutManager);
                category.recyclerView.setAdapter(adapter);
                // The RecyclerView becomes visible only after its layout manager and adapter are
                // attached.
                category.recyclerView.setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(category, message, Toast.LENGTH_SHORT).show();
            }

        }else{

            // Covers both a non-2xx status and an empty body; the RecyclerView stays in whatever
            // visibility it had.
            Toast.makeText(category, category.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {

        // Hidden on failure as well, so the progress layout does not outlive the request.
        category.progressLayout.setVisibility(View.GONE);
        // Timeouts, ServerError failures and all other errors each get their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(category, category.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(category, category.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(category, category.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
