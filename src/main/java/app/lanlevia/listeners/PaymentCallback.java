/*
 * Handles the pay reply for every type not in ConfirmClickListener's list of five. On "Success" it
 * rebuilds the screen's cards list: first an entry for the top-level reply, then one for each
 * successful item in the reply's card collection. Each charge code is stripped of dashes and
 * spaces, and each entry is given the screen's service cost and total. It then shows the paid
 * message and starts printing according to printerType. Other results log out on one error message
 * or show a message and re-enable the action button.
 */
package app.lanlevia.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.payment.cards.CardOperation;
import app.payment.cards.CardResponse;
import app.payment.cards.PayCardsResponse;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCallback implements Callback<PayCardsResponse> {
    public final LanleVia lanleVia;

    public PaymentCallback(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onResponse(Call<PayCardsResponse> call, Response<PayCardsResponse> response) {
        // Dismissed on every reply before any branch runs.
        lanleVia.progressHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().response;
            String message = response.body().message;
            if (result.equals("Success")) {
                // cards is replaced at the start, so entries from an earlier payment never mix
                // with this one.
                lanleVia.cards = new ArrayList<>();
                lanleVia.cardNumber = response.body().chargeCode;
                lanleVia.serialNumber = response.body().cardSerial;
                lanleVia.operationNumber = response.body().invoiceId;

                // strip dashes and spaces from the card number
                String code = "";
                // Only '-' and ' ' are removed; every other character is kept in its original
                // order.
                for (int i = 0; i < lanleVia.cardNumber.length(); i++) {
                    char item = lanleVia.cardNumber.charAt(i);
                    if (item != '-' && item != ' ') {
                        StringBuilder builder = app.util.ViewUtils.newBuilder(code);
                        code = app.util.ViewUtils.appendCharAt(lanleVia.cardNumber, i, builder);
                    }
                }
                lanleVia.cardNumber = code;

                // The top-level reply always becomes the first card, so n successful collection
                // items give n + 1 entries.
                CardOperation self = new CardOperation();
                self.chargeCode = lanleVia.cardNumber;
                self.response = result;
                self.cardSerial = lanleVia.serialNumber;
                // Service cost and total come from the screen's values, so every card carries the
                // same figures.
                self.serviceCost = app.util.ViewUtils.appendToString(
                        new StringBuilder(), lanleVia.serviceCost, "");
                self.totalAmount = app.util.ViewUtils.appendToString(
                        new StringBuilder(), lanleVia.totalCost, "");
                self.operationId = lanleVia.operationNumber;

                lanleVia.cards.add(self);

                ArrayList<CardResponse> list = new ArrayList<>();
                list = response.body().cardCollection;

                for (int i = 0; i < list.size(); i++) {
                    CardOperation card = new CardOperation();
                    CardResponse cardResponse = list.get(i);
                    // Items whose own response is not "Success" are left out, so they are never
                    // printed.
                    if (cardResponse.response.equals("Success")) {
                        card.message = cardResponse.message;
                        card.response = cardResponse.response;
                        card.cardSerial = cardResponse.cardSerial;
                        card.operationNumber = cardResponse.operationNumber;
                        card.numberOfCount = cardResponse.numberOfCount;
                        card.operationId = cardResponse.invoiceId;
                        card.serviceCost = app.util.ViewUtils.appendToString(
                                new StringBuilder(), lanleVia.serviceCost, "");
                        card.totalAmount = app.util.ViewUtils.appendToString(
                                new StringBuilder(), lanleVia.totalCost, "");

                        // strip dashes and spaces from the card number
                        String charge = cardResponse.chargeCode;
                        // Declared inside the loop, so each item's code starts empty and codes
                        // cannot run together.
                        String formatted = "";
                        for (int idx = 0; idx < charge.length(); idx++) {
                            char item = charge.charAt(idx);
                            if (item != '-' && item != ' ') {
                                formatted =
                                        app.util.ViewUtils.appendCharAt(charge, idx, app.util.ViewUtils.newBuilder(formatted));
                            }
                        }
                        card.chargeCode = formatted;
                        lanleVia.cards.add(card);
                    }
                }
                Toast.makeText(lanleVia, R.string.paiddone, Toast.LENGTH_LONG)
                        .show();
                // Printing depends on printerType: "wireless" shows a progress dialog and prints
                // every card, "bluetooth" starts the printer service, and any other value prints
                // nothing even though the paid message was shown.
                if (lanleVia.printerType.equals("wireless")) {
                    lanleVia.resultProgressHelper.show(true);
                    lanleVia.printAllCards();
                } else if (lanleVia.printerType.equals("bluetooth")) {
                    lanleVia.printerService.startPrinting();
                }
            } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Logout needs an "Error" result plus an exact match on this message literal.
                // Login then starts as the root of a fresh task.
                lanleVia.userSession.logout();
                Intent intent = new Intent(lanleVia, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                lanleVia.startActivity(intent);
            } else {
                Toast.makeText(lanleVia, message, Toast.LENGTH_SHORT).show();
                // Re-enabled so the user can retry after the server rejects the payment.
                lanleVia.actionButton.setClickable(true);
            }
        } else {
            app.util.ViewUtils.showToast(lanleVia, R.string.pleaseTryagain, lanleVia, 1);
            lanleVia.actionButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(Call<PayCardsResponse> call, Throwable throwable) {
        lanleVia.progressHelper.dialog.dismiss();
        // Re-enabled before the message so a transport failure never leaves the confirm button
        // dead.
        lanleVia.actionButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            app.util.ViewUtils.showToast(lanleVia, R.string.notConnect, lanleVia, 1);
        } else if (throwable instanceof ServerError) {
            app.util.ViewUtils.showToast(lanleVia, R.string.err_try, lanleVia, 1);
        } else {
            app.util.ViewUtils.showToast(lanleVia, R.string.try_again, lanleVia, 1);
        }
    }
}
