/*
 * Handles the processes-report reply by listing its records in a RecyclerView. The loading dialog
 * in activity.loadingDialog is dismissed on every outcome. Failures and unusable replies end in a
 * toast, and an empty list ends in a no-report toast that leaves the list as it was.
 */
package app.reports.handlers;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReportsResults;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import app.adapters.NewReportsAdapter;
import app.model.invoice.InvoiceData;
import app.model.invoice.InvoiceRecord;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class ProcessesReportsResultsCallback implements Callback<InvoiceData> {
    public final ProcessesReportsResults activity;

    public ProcessesReportsResultsCallback(ProcessesReportsResults activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<InvoiceData> call, Throwable t) {
        activity.loadingDialog.dialog.dismiss();
        // A timeout, a ServerError and any other throwable each map to their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<InvoiceData> call, Response<InvoiceData> response) {
        activity.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            ArrayList<InvoiceRecord> list = response.body().report;
            if (list.size() == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_report), Toast.LENGTH_LONG).show();
                return;
            }
            // The adapter is kept on the activity and the activity is registered as its listener,
            // so item events go to the screen.
            activity.dialogHost = new NewReportsAdapter(list);
            activity.dialogHost.listener = activity;
            // Orientation 1 is LinearLayoutManager's vertical value, and false keeps items in
            // normal rather than reversed order.
            activity.reportsList.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            activity.reportsList.setItemAnimator(new DefaultItemAnimator());
            activity.reportsList.setAdapter(activity.dialogHost);
            return;
        }
        // Reached for a non-2xx status or a null body.
        Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
}
