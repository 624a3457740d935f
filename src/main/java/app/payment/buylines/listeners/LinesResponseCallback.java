/*
 * Handles the Retrofit reply that loads the lines for the BuyLines screen. On a "Success" body it
 * stores the fee values and the line list on the screen and fills the spinner with each line's
 * number. It shows the request button only when the balance flag is true. Other outcomes hide the
 * progress layout and either show a toast or log the user out. ConfirmPayListener relies on the
 * spinner following the list order when it maps the selected item id back to a line.
 */
package app.payment.buylines.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;
import app.adapters.StringSpinnerAdapter;
import app.model.company.BillResponse;

import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinesResponseCallback implements Callback<BillResponse> {
    private final BuyLines buyLines;

    public LinesResponseCallback(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onResponse(Call<BillResponse> call, Response<BillResponse> response) {
        // A non-2xx status and an empty body both fall through to the generic retry toast at the
        // end.
        if (response.isSuccessful() && response.body() != null) {
            String state = response.body().response;
            String errorBody = response.body().message;
            // The comparison is case-sensitive, so only the exact text "Success" takes this
            // branch.
            if (state.equals("Success")) {
                buyLines.clientName = response.body().price;
                buyLines.serialNumber = response.body().commission;
                buyLines.phoneNumber = response.body().endUserPay;
                buyLines.isReady = response.body().balancePayable;
                buyLines.nationalId = response.body().serviceCost;
                buyLines.lines = response.body().data;
                // An empty list hides the lines card and returns before any adapter is set, so the
                // user has no line to pick.
                if (buyLines.lines.size() == 0) {
                    buyLines.linesCard.setVisibility(View.GONE);
                    buyLines.progressLayout.setVisibility(View.GONE);
                    Toast.makeText(buyLines, buyLines.getResources().getString(R.string.noLines), Toast.LENGTH_LONG).show();
                    return;
                }
                // Names are added in list order; for example, lines [A, B, C] give spinner
                // positions 0, 1 and 2, matching lines.get(0) to lines.get(2).
                buyLines.lineNames = new ArrayList<>();
                for (int i = 0; i < buyLines.lines.size(); i++) {
                    buyLines.lineNames.add(buyLines.lines.get(i).number);
                }
                buyLines.linesAdapter = new StringSpinnerAdapter(buyLines, buyLines.lineNames);
                buyLines.linesSpinner.setAdapter(buyLines.linesAdapter);
                buyLines.progressLayout.setVisibility(View.GONE);

                // isReady holds the response's balancePayable flag, and the request button is
                // shown only when it is true.
                if (buyLines.isReady) {
                    buyLines.requestLineButton.setVisibility(View.VISIBLE);
                } else {
                    buyLines.requestLineButton.setVisibility(View.GONE);
                }
            } else if (errorBody.contains("Invalied SecretKey")) {
                buyLines.progressLayout.setVisibility(View.GONE);
                buyLines.userInfo.logout();

            } else {
                buyLines.progressLayout.setVisibility(View.GONE);
                Toast.makeText(buyLines, errorBody, Toast.LENGTH_LONG).show();
            }

        } else {
            buyLines.progressLayout.setVisibility(View.GONE);
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Transport-level failures always hide the progress layout first and then pick a toast by
     * exception type: a timeout, a Volley ServerError, or anything else.
     */
    @Override
    public void onFailure(Call<BillResponse> call, Throwable t) {
        buyLines.progressLayout.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
