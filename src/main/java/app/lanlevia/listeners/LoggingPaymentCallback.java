/*
 * Handles the pay reply for the five listed types sent by ConfirmClickListener. On "Success" it
 * records the charge code, serial and invoice id, then rebuilds the screen's cards list. The first
 * entry describes the reply itself, followed by one entry for each successful item in the reply's
 * card collection, each with dashes and spaces removed from its charge code and given the screen's
 * service cost and total. It then shows the paid message and starts printing according to
 * printerType. It logs a line for each collected card. Other results log out on one error message
 * or show a message and re-enable the action button.
 */
package app.lanlevia.listeners;

import android.content.Intent;
import android.util.Log;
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

public class LoggingPaymentCallback implements Callback<PayCardsResponse> {
    public final LanleVia lanleVia;

    public LoggingPaymentCallback(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onResponse(Call<PayCardsResponse> call, Response<PayCardsResponse> response) {
        // Dismissed on every reply before any branch runs.
        lanleVia.progressHelper.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String action = response.body().response;
            String message = response.body().message;
            if (action.equals("Success")) {
                lanleVia.cardNumber = response.body().chargeCode;
                lanleVia.serialNumber = response.body().cardSerial;
                lanleVia.operationNumber = response.body().invoiceId;

                // strip dashes and spaces from the card number
                String formatted = "";
                // Only '-' and ' ' are dropped; any other character, letters included, is kept in
                // order.
                for (int start = 0; start < lanleVia.cardNumber.length(); start++) {
                    char item = lanleVia.cardNumber.charAt(start);
                    if (item != '-' && item != ' ') {
                        StringBuilder builder = app.util.ViewUtils.newBuilder(formatted);
                        formatted = app.util.ViewUtils.appendCharAt(lanleVia.cardNumber, start, builder);

                    }
                }
                lanleVia.cardNumber = formatted;

                // This entry for the top-level reply always goes first, so after success a
                // collection with n successful items yields n + 1 cards.
                CardOperation self = new CardOperation();
                self.chargeCode = lanleVia.cardNumber;
                self.response = action;
                self.cardSerial = lanleVia.serialNumber;
                // Cost and total are turned into strings from the screen's values, so every card
                // carries the same figures.
                self.serviceCost = app.util.ViewUtils.appendToString(
                        new StringBuilder(), lanleVia.serviceCost, "");
                self.totalAmount = app.util.ViewUtils.appendToString(
                        new StringBuilder(), lanleVia.totalCost, "");
                self.operationId = lanleVia.operationNumber;

                // cards is replaced, not appended to, so entries from an earlier payment are
                // discarded here.
                lanleVia.cards = new ArrayList<>();
                lanleVia.cards.add(self);

                ArrayList<CardResponse> list = new ArrayList<>();

                list = response.body().cardCollection;
                for (int i = 0; i < list.size(); i++) {
                    CardOperation card = new CardOperation();
                    CardResponse cardResponse = list.get(i);
                    // Items whose own response is not "Success" are skipped, so they are neither
                    // printed nor counted in cards.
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
                        // formatted still holds the first card's stripped code, so it must be
                        // reset here or each item's code would start with the previous one.
                        formatted = "";
                        for (int start = 0; start < charge.length(); start++) {
                            char item = charge.charAt(start);
                            if (item != '-' && item != ' ') {
                                formatted = app.util.ViewUtils.appendCharAt(charge, start, app.util.ViewUtils.newBuilder(formatted));
                            }
                        }

                        // The log line records only the card's index, not its charge code.
                        Log.e("** card " + i, "charge code received");
                        card.chargeCode = formatted;
                        lanleVia.cards.add(card);
                    }
                }
                Toast.makeText(lanleVia, R.string.paiddone, Toast.LENGTH_LONG).show();

                // The print path depends on printerType. Any value other than "wireless" or
                // "bluetooth" prints nothing, though the paid toast is still shown.
                if (lanleVia.printerType.equals("wireless")) {
                    // The result progress dialog shown here stays up until NextCardListener
                    // dismisses it after the last card is printed.
                    lanleVia.resultProgressHelper.show(true);
                    lanleVia.printAllCards();
                } else if (lanleVia.printerType.equals("bluetooth")) {
                    lanleVia.printerService.startPrinting();
                }
            } else if (action.equals("Error") && "Invalied SecretKey ".equals(message)) {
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
