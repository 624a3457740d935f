/*
 * Handles the reply to a report search started from the Search screen, filling the screen's report
 * list when the server reports success with items and otherwise showing a toast. Both callbacks
 * begin by dismissing search.loader, so that loading dialog must be set on the screen before the
 * request is enqueued. On success the screen's adapter field is replaced, the report list is shown
 * and the data card is hidden, swapping the screen from its input view to the results.
 */
package app.reports.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReportDayAdapter;

import app.model.search.SearchReportItem;
import app.model.search.SearchResponse;

import com.drarevel.cashpay.Activities.SystemServices.Reports.Search;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class SearchCallback implements Callback<SearchResponse> {

    /**
     * Screen whose loader, adapter, report list and data card this callback reads and overwrites.
     */
    public final Search search;
    public SearchCallback(Search search){
        this.search=search;
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        search.loader.dialog.dismiss();
        // The toast depends on the failure type: a socket timeout gets the not-connected text, a
        // ServerError the error text, and any other throwable the generic retry text.
        if (t instanceof SocketTimeoutException) {

            Toast.makeText(search,search.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(search,search.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(search,search.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        search.loader.dialog.dismiss();
        // A non-2xx status and a null body both fall to the retry toast below, so the body's
        // fields are only read after this check.
        if (response.isSuccessful()&&response.body()!=null) {

            String result = response.body().response;

            // Only the exact, case-sensitive "Success" value counts; any other value is itself
            // shown to the user as the toast text.
            if (result.equals("Success")) {
                List<SearchReportItem> reports = response.body().report;
                if (reports.size()!=0) {
                    search.adapter = new ReportDayAdapter(search,reports);
                    // A new vertical, non-reversed layout manager and item animator are set on
                    // each successful response before the adapter is attached.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(search, LinearLayoutManager.VERTICAL, false);
                    search.reportsList.setLayoutManager(layoutManager);
                    search.reportsList.setItemAnimator(new DefaultItemAnimator());
                    search.reportsList.setAdapter(search.adapter);
                    search.reportsList.setVisibility(View.VISIBLE);
                    search.dataCard.setVisibility(View.GONE);
                } else {
                    search.loader.dialog.dismiss();
                    // An empty report list only toasts and leaves the list and data card
                    // visibility unchanged.
                    Toast.makeText(search,search.getResources().getString(R.string.no_reprt_day), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(search, result, Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(search,search.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_SHORT).show();
        }
    }
}
