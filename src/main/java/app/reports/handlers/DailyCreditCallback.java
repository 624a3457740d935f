/*
 * Receives the daily-credit reply and fills the report screen's six value labels from it. Before
 * enqueuing, the search click shows the dialog in activity.reportService and disables the button,
 * and every path here dismisses that dialog first. A reply is shown only when the call succeeds,
 * the body exists and its response field is exactly "Done". Otherwise a toast explains and the
 * button is made clickable again.
 */
package app.reports.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.credit.report.CreditReport;
import app.model.credit.report.DailyCreditResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class DailyCreditCallback implements Callback<DailyCreditResponse> {
    public final DailyCredit activity;

    public DailyCreditCallback(DailyCredit activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<DailyCreditResponse> call, Throwable t) {
        activity.reportService.dialog.dismiss();
        activity.showResultButton.setClickable(true);
        // The exception type picks the message: a timeout, a ServerError, or a generic retry.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<DailyCreditResponse> call, Response<DailyCreditResponse> response) {
        activity.reportService.dialog.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            activity.showResultButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        String status = response.body().response;
        String postMsg = response.body().message;
        // The comparison is case-sensitive; any other status shows the server's own message text
        // and hides the progress bar.
        if (!status.equals("Done")) {
            Toast.makeText(activity, postMsg, Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.showResultButton.setClickable(true);
            return;
        }
        CreditReport reportObj = response.body().report;
        // Fields map to labels as follows: consumer to consumerText, theRedux to retrieveText,
        // addedBalance to balanceText, transferFrom to convertText, transferTo to transformerText
        // and profitReturn to profitText.
        String theConsumer = String.valueOf(reportObj.consumer);
        String theRetrieve = String.valueOf(reportObj.theRedux);
        String theBalance = String.valueOf(reportObj.addedBalance);
        String theConvert = String.valueOf(reportObj.transferFrom);
        String theTransformer = String.valueOf(reportObj.transferTo);
        String theProfits = String.valueOf(reportObj.profitReturn);
        activity.consumerText.setText(theConsumer);
        activity.balanceText.setText(theBalance);
        activity.convertText.setText(theConvert);
        activity.retrieveText.setText(theRetrieve);
        activity.profitText.setText(theProfits);
        activity.transformerText.setText(theTransformer);
        // Swaps the screen from its input layouts to the results layout once the labels are
        // filled.
        activity.dailyLayoutRelative.setVisibility(View.GONE);
        activity.periodLayout.setVisibility(View.GONE);
        activity.dailyLayout.setVisibility(View.VISIBLE);
    }
}
