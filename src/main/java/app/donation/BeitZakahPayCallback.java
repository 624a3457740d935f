/*
 * Handles the server reply to a donation payment from BeitZakahFragment and reads and writes that
 * fragment's public fields. A failure or rejected reply dismisses the progress dialog, makes both
 * pay buttons clickable again and shows a message. A "Success" reply stores the invoice id as
 * operationNumber and then prints according to connectionType. The wireless path prints text lines
 * straight to DevicePrinter and opens the result screen. The bluetooth path only opens the printer
 * dialog and leaves printing to the fragment's onPrinterConnected.
 */
package app.donation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.payment.PayBill;
import app.util.BitmapUtils;
import app.common.network.ApiException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeitZakahPayCallback implements Callback<PayBill> {

    public final BeitZakahFragment fragment;

    public BeitZakahPayCallback(BeitZakahFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {

        // Both buttons are made clickable again so the user can retry. progressDialog must already
        // exist, since it is dismissed without a check.
        fragment.payButton2.setClickable(true);
        fragment.payButton.setClickable(true);
        fragment.progressDialog.dialog.dismiss();
        // The message depends on the cause: a SocketTimeoutException gets the no-connection text,
        // an ApiException the error-retry text, and anything else the generic retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {

        // The dialog is dismissed before any branch, so every outcome below, printing included,
        // runs without a progress dialog.
        fragment.progressDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            String responseStatus = response.body().response;
            String responseMessage = response.body().message;
            // Only the exact, case-sensitive text "Success" counts as paid; anything else falls
            // through to the error branches below.
            if (responseStatus.equals("Success")) {

                // operationNumber must be set before printing, since both the wireless lines below
                // and onPrinterConnected print it.
                fragment.operationNumber = response.body().invoiceId;

                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                if (fragment.connectionType.equals("wireless")) {
                    try {
                        // Status 0 shows the no-paper warning but still prints, and 1 prints
                        // silently. Any other status skips the receipt, yet the result screen
                        // still opens below.
                        int status = fragment.printerHelper.getStatus();
                        if (status == 0) {
                            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        }
                        // the receipt is printed for status 0 and 1 only
                        if (status == 0 || status == 1) {
                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();
                            String donorName = fragment.donorName;
                            try {
                                // A missing or failing logo only logs an error; the text lines are
                                // still printed after it.
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] bytes = BitmapUtils.toByteArray(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.printerHelper.printImage(bytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Each receipt line is a separate printText call in print order, and
                            // the trailing empty lines add blank space after the footer.
                            fragment.printerHelper.printText("  " + donorName, 1, true);
                            fragment.printerHelper.printText("  ", 1, true);
                            fragment.printerHelper.printText(" \u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0628\u0631\u0639 : " + fragment.amount, 1, true);
                            fragment.printerHelper.printText(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : "
                                    + fragment.phoneField.getText().toString(), 1, true);
                            fragment.printerHelper.printText(" \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + fragment.operationNumber, 1, true);
                            fragment.printerHelper.printText("--------------------------------", 1, true);
                            fragment.printerHelper.printText("\u0627\u0644\u0648\u0642\u062a                        " + time, 1, true);
                            fragment.printerHelper.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                  " + date, 1, true);
                            fragment.printerHelper.printText("--------------------------------", 1, true);
                            fragment.printerHelper.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);
                            fragment.printerHelper.printText("           " + fragment.dateTimeHelper.formatForPrint(fragment.receiptHelper.getServiceNumber()), 1, true);
                            fragment.printerHelper.printText("         " + fragment.dateTimeHelper.formatForPrint("www.service-portal.example"), 1, true);
                            fragment.printerHelper.printText("", 1, true);
                            fragment.printerHelper.printText("", 1, true);
                            fragment.printerHelper.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // A printer exception is logged and swallowed so the flow still reaches
                        // the result screen.
                        Log.e("**err", e.toString());
                    }
                    // CLEAR_TASK with NEW_TASK replaces the whole task with the result screen, so
                    // Back cannot return to the paid form; resultKey, "30", goes as keyR.
                    Intent i = new Intent(fragment.getActivity(), Result.class);
                    i.putExtra("keyR", fragment.resultKey
                    );
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(i);
                } else if (fragment.connectionType.equals("bluetooth")) {
                    // The receipt and the move to the result screen come later, from
                    // onPrinterConnected and BeitZakahPrintDoneListener. A connectionType matching
                    // neither value does nothing after the toast.
                    fragment.printer.showPrinterDialog();

                }

            } else if (responseStatus.equals("Error") && "Invalied SecretKey ".equals(responseMessage)) {

                // An "Error" reply whose message equals this exact text, trailing space included,
                // ends the session: the user is logged out and sent to Login with the task
                // cleared.
                fragment.sessionManager.logout();
                Intent i = new Intent(fragment.getActivity(), Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(i);

            } else {

                // Any other reply re-enables both buttons and shows the server's message as it is.
                fragment.payButton2.setClickable(true);
                fragment.payButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), responseMessage, Toast.LENGTH_SHORT).show();

            }

        } else {

            // An HTTP error or an empty body gets the generic try-again message.
            fragment.payButton2.setClickable(true);
            fragment.payButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
