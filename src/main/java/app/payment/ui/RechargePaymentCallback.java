/*
 * Receives the payMarriageRecord reply that MechanicalMarriageConfirmListener enqueues after
 * disabling printButton and showing loadingDialog. On "Success", the wireless path checks the
 * printer, prints the receipt and opens Result with centuryPrefix as keyR, while bluetooth defers
 * to printerService. The exact secret-key error clears sessionStore and opens Login. Other replies
 * and network failures close the dialog, re-enable printButton and show a toast. All work goes
 * through the fragment's fields, so the fragment must still be attached when the reply arrives.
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

/**
 * Handles the marriage-record payment reply sent from MechanicalMarriageConfirmListener; printer faults
 * are shown to the user.
 */
public class RechargePaymentCallback implements Callback<PayBill> {
    public final MechanicalMarriageFragment fragment;

    public RechargePaymentCallback(MechanicalMarriageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Closes the dialog that the confirm listener showed, before any branch runs.
        fragment.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            // Exact match only; for example "SUCCESS" goes to the final else, where message is
            // shown and the button is unlocked.
            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType chooses "wireless" inline printing or "bluetooth" via
                // printerService; other values neither print nor navigate.
                if (fragment.printerType.equals("wireless")) {
                    try {
                        // status 0 warns about missing paper but still prints, status 2 reports a printer error
                        int printerStatus = fragment.printer.checkStatus();
                        if (printerStatus == 0) {
                            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        }
                        // Status 0 and 1 print identical receipts; 0 only adds the no-paper toast
                        // first.
                        if (printerStatus == 0 || printerStatus == 1) {
                            String date = fragment.receiptHelper.getDate();
                            String time = fragment.receiptHelper.getTime();
                            // A failed logo decode or image print is logged, and the text lines
                            // still follow.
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
                            // Text lines print in a fixed order, each with trailing arguments 1
                            // and true; this receipt has no phone line, only the label with
                            // fragment.serviceCost.
                            fragment.printer.printText("  \u0642\u064a\u062f \u0632\u0648\u0627\u062c \u0645\u0645\u064a\u0643\u0646", 1,
                                    true);
                            fragment.printer.printText(" \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + fragment.serviceCost,
                                    1, true);
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            fragment.printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621",
                                    1, true);
                            // The support number from receiptHelper and the fixed site string both
                            // pass through formatLine.
                            fragment.printer.printText("           " + fragment.receiptHelper.formatLine(fragment.receiptHelper.getSupportNumber()), 1, true);
                            fragment.printer.printText("         " + fragment.receiptHelper.formatLine("www.service-portal.example"), 1, true);
                            // Three empty lines close the receipt.
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                        } else if (printerStatus == 2) {
                            fragment.loadingDialog.showPrinterError(fragment.getActivity());
                        }
                    } catch (Exception e) {
                        // Exceptions from checkStatus or printing use the same error dialog, then
                        // navigation continues.
                        fragment.loadingDialog.showPrinterError(fragment.getActivity());
                    }
                    // Opened regardless of the print outcome; the task flags clear the back stack,
                    // so this screen cannot be returned to.
                    Intent intent = new Intent(fragment.getActivity(), Result.class);
                    intent.putExtra("keyR", fragment.centuryPrefix);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(intent);
                } else if (fragment.printerType.equals("bluetooth")) {
                    // No Result launch here; anything after the bluetooth print is up to
                    // printerService.
                    fragment.printerService.startPrinting();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Only for "Error" with that exact message, trailing space included; the session
                // is cleared, then Login starts in a fresh task.
                fragment.sessionStore.clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else {
                // Unlocks the button that MechanicalMarriageConfirmListener disabled, allowing a retry.
                fragment.printButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.printButton.setClickable(true);
            // A non-2xx code or empty body gives a generic retry toast, since no server message is
            // available.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // No HTTP reply arrived here. The dialog closes and printButton unlocks, then the toast is
        // chosen by throwable type: a socket timeout gives notConnect and unmatched types give
        // try_again.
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
