/*
 * Turns the server's invoice report for the collected-commission screen into one net commission
 * figure. The search click disables the button and stores a loading dialog in
 * activity.reportService. Both callback paths here dismiss that dialog and make the button
 * clickable again. The sum builds up in the activity's commissionTotal field and is reset after
 * display, so each reply starts from zero.
 */
package app.reports.handlers;

import android.view.View;
import android.os.Handler;
import android.widget.ScrollView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import app.model.invoice.InvoiceData;
import app.model.invoice.InvoiceRecord;
import app.utils.LoadingDialog;
import app.util.ScrollToEndTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

/**
 * Handles the collected-commission reply: it sums the signed commissions per record type and shows the
 * total.
 */
public class CollectedCommissionCallback implements Callback<InvoiceData> {
    public final CollectedCommission activity;

    public CollectedCommissionCallback(CollectedCommission activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<InvoiceData> call, Throwable t) {
        activity.reportService.dialog.dismiss();
        activity.getCommissionButton.setClickable(true);
        // Failures are told apart by exception type: a socket timeout, a ServerError and anything
        // else each get their own message.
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
        activity.reportService.dialog.dismiss();
        activity.getCommissionButton.setClickable(true);
        // A non-2xx status or a null body stops here with a retry message, before the report list
        // is touched.
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<InvoiceRecord> report = response.body().report;
        // With no records, the commission label is hidden rather than showing zero.
        if (report.size() == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.not_commission), Toast.LENGTH_LONG).show();
            activity.commissionText.setText(activity.getResources().getString(R.string.not_commission));
            activity.commissionText.setVisibility(View.GONE);
            return;
        }
        // Payment records add their commission; returned records reduce the total by its absolute amount
        for (int i = 0; i < report.size(); i++) {
            double amount = report.get(i).commission;
            String type = report.get(i).type;
            // The string form of the amount is used only to test for a minus sign in the returned
            // branch.
            String amountText = "" + amount;
            // Types in neither list are skipped and leave the total unchanged.
            if (type.equals("KhadamatyPaymentRecord") || type.equals("FinancialTransactions")
                    || type.equals("NewLandLine") || type.equals("OrangeMoneyPokets") || type.equals("BillsCompany")
                    || type.equals("BankEgypt") || type.equals("DistriputerPaymentRecord")
                    || type.equals("EtisalatPaymentRecord") || type.equals("MomkenPaymentRecord")
                    || type.equals("Card")) {
                activity.commissionTotal = activity.commissionTotal + amount;
            } else if (type.equals("KhadamatyPaymentRecord-Return") || type.equals("FinancialTransactions-Return")
                    || type.equals("NewLandLine-Return") || type.equals("OrangeMoneyPokets-Return")
                    || type.equals("BillsCompany-Return") || type.equals("BankEgypt-Return")) {
                // For example, an amount of 2.5 gives "2.5" and is subtracted, while -2.5 gives
                // "-2.5" and is added as is, so both lower the total by 2.5.
                if (amountText.contains("-")) {
                    activity.commissionTotal = activity.commissionTotal + amount;
                } else {
                    activity.commissionTotal = amount * -1.0 + activity.commissionTotal;
                }
            }
        }
        // Truncate to three decimal places
        activity.commissionTotal = Math.floor(activity.commissionTotal * 1000.0) / 1000.0;
        activity.commissionText.setVisibility(View.VISIBLE);
        activity.commissionText.setText(String.valueOf(activity.commissionTotal));
        // Reset after the value is shown so the next reply does not add onto this one.
        activity.commissionTotal = 0.0;
        LoadingDialog loadingDialog = activity.reportService;
        ScrollView scrollView = activity.scrollView;
        // Retrofit delivers callbacks on Android's main thread, so this Handler is bound to the
        // main looper and the task started on a new thread can post view work back through it.
        Handler handler = new Handler();
        new Thread(new ScrollToEndTask(loadingDialog, handler, scrollView)).start();
        activity.reportService.dialog.dismiss();
    }
}
