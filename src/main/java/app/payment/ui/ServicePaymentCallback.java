/*
 * Handles a Retrofit PayBill reply for ExternalDocumentFragment. A "Success" reply first stores
 * the body's invoiceId in documentNumberText. It then either prints a receipt on the wireless
 * printer and opens Result with the fragment's resultKey, or for bluetooth hands off to
 * reportPresenter. The exact secret-key error clears settingsHelper's session and opens Login,
 * while other replies and failures re-enable printButton and show a toast. Printer faults are only
 * logged, and everything is read from the fragment's fields, so the fragment must still be
 * attached.
 */
package app.payment.ui;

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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class ServicePaymentCallback implements Callback<PayBill> {
    public final ExternalDocumentFragment fragment;

    public ServicePaymentCallback(ExternalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Closed before branching, so no outcome leaves the loading dialog up.
        fragment.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            // Exact match; for example "success" goes to the final else and shows message.
            if (status.equals("Success")) {
                // Stored on the fragment before either printer path, so the wireless receipt below
                // reads the new value.
                fragment.documentNumberText = response.body().invoiceId;
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType picks the printing path: "wireless" prints here, "bluetooth" defers
                // to reportPresenter; other values print nothing and stay on the screen.
                if (fragment.printerType.equals("wireless")) {
                    try {
                        // status 0 warns about missing paper but still prints; other statuses skip printing
                        int printerStatus = fragment.printer.checkStatus();
                        if (printerStatus == 0) {
                            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        }
                        // Status 0 and 1 print the same receipt, with 0 first showing a no-paper
                        // toast; any other status prints nothing and shows nothing.
                        if (printerStatus == 0 || printerStatus == 1) {
                            String date = fragment.receiptHelper.getDate();
                            String time = fragment.receiptHelper.getTime();
                            // Logo errors are caught and logged here, so the text lines still
                            // print.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] imageBytes = BitmapUtils.toByteArray(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.printer.printImage(imageBytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Text lines go out in a fixed order with 1 and true as trailing
                            // arguments; the phone line reads phoneInput when the reply arrives.
                            fragment.printer.printText("  \u062a\u0648\u062b\u064a\u0642 \u062e\u0627\u0631\u062c\u064a\u0629 \u0634\u0647\u0627\u062f\u0627\u062a \u0645\u064a\u0644\u0627\u062f \u0645\u0645\u064a\u0643\u0646\u0629",
                                    1, true);
                            fragment.printer.printText(" \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + fragment.serviceCost,
                                    1, true);
                            fragment.printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : "
                                    + fragment.phoneInput.getText().toString(), 1, true);
                            // Only the exact text "null" suppresses this line; for example an
                            // invoiceId of "12" prints with it, while "null" leaves the receipt
                            // without it.
                            if (!fragment.documentNumberText.equals("null")) {
                                fragment.printer.printText("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + fragment.documentNumberText, 1,
                                        true);
                            }
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            fragment.printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621",
                                    1, true);
                            // The support number comes from appConfig; it and the fixed site
                            // string both pass through formatLine.
                            fragment.printer.printText("           " + fragment.receiptHelper.formatLine(fragment.appConfig.getSupportNumber()), 1, true);
                            fragment.printer.printText("         " + fragment.receiptHelper.formatLine("www.service-portal.example"), 1, true);
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any printer exception is only logged; the user gets no error dialog, and
                        // navigation still follows.
                        Log.e("**err", e.toString());
                    }
                    // Opened whatever the print outcome; the task flags clear the back stack, so
                    // this screen is not returned to.
                    Intent intent = new Intent(fragment.getActivity(), Result.class);
                    // keyR comes from fragment.resultKey, unlike the fixed or centuryPrefix values
                    // of the other callbacks.
                    intent.putExtra("keyR", fragment.resultKey);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } else if (fragment.printerType.equals("bluetooth")) {
                    // Result is not started on this path; reportPresenter owns the bluetooth print
                    // and whatever follows it.
                    fragment.reportPresenter.startPrinting();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Only for "Error" with that exact message, trailing space included; the session
                // is cleared first, then Login opens in a fresh task.
                fragment.settingsHelper.clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else {
                // Failure branches unlock printButton so the user can retry; success leaves it as
                // it was.
                fragment.printButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.printButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // No HTTP reply arrived here; after closing the dialog and unlocking the button, the toast
        // depends on the throwable type, with a socket timeout giving notConnect.
        fragment.loadingDialog.dialog.dismiss();
        fragment.printButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
