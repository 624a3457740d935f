/*
 * Handles the reply to a card-list request for a LanleVia screen. On a "Success" reply it stores
 * the returned type and card list on the screen, builds a list of each card's key, puts those keys
 * in the value spinner and restores the position chosen earlier. Any other reply shows a message
 * or does nothing.
 */
package app.lanlevia.listeners;

import android.widget.BaseAdapter;

import com.android.volley.ServerError;
import app.adapters.StringSpinnerAdapter;
import app.payment.cards.lists.CardListResponse;

import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesCallback implements Callback<CardListResponse> {
    public final LanleVia lanleVia;

    public CategoriesCallback(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onResponse(Call<CardListResponse> call, Response<CardListResponse> response) {
        // The progress dialog is dismissed before any check, so it closes on every reply, good or
        // bad.
        lanleVia.progressHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String type = response.body().type;
            // A well-formed reply whose result is not "Success" changes no state and shows no
            // message.
            if (result.equals("Success")) {
                // emptyText keeps the reply's type; ConfirmClickListener later tests it to choose
                // which pay request to send.
                lanleVia.emptyText = type;
                lanleVia.otherItems = response.body().cardList;
                lanleVia.stringList = new ArrayList<>();

                // Keys are added in list order, so index i of stringList always names the card at
                // index i of otherItems.
                for (int i = 0; i < lanleVia.otherItems.size(); i++) {
                    lanleVia.stringList.add(lanleVia.otherItems.get(i).key);
                }

                BaseAdapter adapter = new StringSpinnerAdapter(lanleVia, lanleVia.stringList);
                adapter.notifyDataSetChanged();
                lanleVia.valueSpinner.setAdapter(adapter);
                // spinnerPosition is saved by PayClickListener before each enquiry, so a reload of
                // the list keeps the user's earlier choice.
                lanleVia.valueSpinner.setSelection(lanleVia.spinnerPosition);
            }
        } else {
            app.util.ViewUtils.showToast(lanleVia, R.string.pleaseTryagain, lanleVia, 1);
        }
    }

    @Override
    public void onFailure(Call<CardListResponse> call, Throwable throwable) {
        lanleVia.progressHelper.dialog.dismiss();
        // Timeouts, server errors and all other failures each get their own message string.
        if (throwable instanceof SocketTimeoutException) {
            app.util.ViewUtils.showToast(lanleVia, R.string.notConnect, lanleVia, 1);
        } else if (throwable instanceof ServerError) {
            app.util.ViewUtils.showToast(lanleVia, R.string.err_try, lanleVia, 1);
        } else {
            app.util.ViewUtils.showToast(lanleVia, R.string.try_again, lanleVia, 1);
        }
    }
}
