/*
 * Shows the returned-reports reply as a vertical RecyclerView list. Both callbacks first dismiss
 * activity.loader. Failures are reported by exception type, a non-2xx status or null body gets a
 * retry toast, and an empty reports list gets a no-report toast. Only a non-empty list replaces
 * the adapter.
 */
package app.reports.handlers;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.cashpay.Activities.SystemServices.Reports.ReturnedReportsResults;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.List;

import app.adapters.ReturnedReportsAdapter;
import app.model.returned.ReportsItem;
import app.model.returned.ReturnedReportsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class ReturnedReportsResultsCallback implements Callback<ReturnedReportsResponse> {
    public final ReturnedReportsResults activity;

    public ReturnedReportsResultsCallback(ReturnedReportsResults activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ReturnedReportsResponse> call, Throwable t) {
        activity.loader.dialog.dismiss();
        // Timeouts, ServerError and every other throwable are told apart only for the message
        // shown.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ReturnedReportsResponse> call, Response<ReturnedReportsResponse> response) {
        activity.loader.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            List<ReportsItem> list = response.body().reports;
            if (list.size() == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_report), Toast.LENGTH_LONG).show();
                return;
            }
            // The new adapter is stored in the activity's adapter field and bound to resultsList
            // below.
            activity.adapter = new ReturnedReportsAdapter(list);
            // Orientation 1 is the vertical constant, and false means the list is not laid out in
            // reverse.
            LinearLayoutManager manager = new LinearLayoutManager(activity, 1, false);
            activity.resultsList.setLayoutManager(manager);
            activity.resultsList.setItemAnimator(new DefaultItemAnimator());
            activity.resultsList.setAdapter(activity.adapter);
            return;
        }
        // Reached when the status is not 2xx or the body is null.
        Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
}
