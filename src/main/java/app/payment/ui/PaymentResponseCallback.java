/*
 * Handles the reply to the success-statement payment. On Success it confirms with a toast and then
 * prints according to terminalId. On "wireless" it checks the built-in printer, prints the logo
 * and receipt lines, then opens Result with reportCode on a cleared task. On "bluetooth" it calls
 * printerService.print(). A secret-key error clears sessionStore and opens Login. Any other error
 * re-enables printButton and shows a message. Both callbacks first dismiss progressHolder, which
 * PaymentConfirmListener creates.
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

public class PaymentResponseCallback implements Callback<PayBill> {
    public final ExtractSuccessFragment fragment;

    public PaymentResponseCallback(ExtractSuccessFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Call<PayBill> call, Throwable throwable) {
        fragment.progressHolder.dialog.dismiss();
        // Re-enabling printButton lets the user retry the payment from the same screen.
        fragment.printButton.setClickable(true);

        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        fragment.progressHolder.dialog.dismiss();
        // A non-2xx status or empty body is reported with pleaseTryagain, not with the
        // connectivity text the enquiry callbacks use.
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {

                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();

                // terminalId must be non-null because equals is called on it. Any value other than
                // "wireless" or "bluetooth" finishes the payment with no printing and no
                // navigation.
                if (fragment.terminalId.equals("wireless")) {
                    ExtractSuccessFragment activity = fragment;

                    if (activity == null) {
                        throw null;
                    }

                    // Printer exceptions are logged and swallowed, so the Result screen below
                    // still opens when printing fails.
                    try {
                        int status2 = activity.printerSettings.getPrinterStatus();
                        // 0: out of paper, warn and still print; 1: ready; any other status skips printing
                        switch (status2) {
                            case 0:
                                Toast.makeText(activity.getActivity(), activity.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            case 1:
                                if (activity.printerSettings == null) {
                                    throw null;
                                }

                                // The receipt's date and time come from dataHelper at print time,
                                // not from the server reply.
                                String dateResult = activity.dataHelper.getDate();
                                String timeResult = activity.dataHelper.getTime();

                                // The logo is optional: a missing or undecodable resource is
                                // logged and the text lines still print.
                                try {
                                    Bitmap printData = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_mobiwire);
                                    if (printData != null) {
                                        // The byte data is passed with the bitmap's own width and
                                        // height, so both always describe the same image.
                                        byte[] imageByte = BitmapUtils.toBytes(printData);
                                        int height = printData.getHeight();
                                        int width = printData.getWidth();

                                        activity.printerSettings.printBitmap(imageByte, width, height);

                                    } else {
                                        Log.e("Print Photo error", "the file isn't exists");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("PrintTools", "the file isn't exists");
                                }
                                // Receipt body: title, blank line, cost label with serviceCost,
                                // separator, time, date, separator, support heading, support
                                // number and web address. Every line uses size 1 with the flag set
                                // to true.
                                activity.printerSettings.printText("  استخراج بيان نجاح", 1, true);
                                activity.printerSettings.printText("  ", 1, true);
                                activity.printerSettings.printText(" تكلفة الخدمة : " + activity.serviceCost, 1, true);
                                activity.printerSettings.printText("--------------------------------", 1, true);
                                activity.printerSettings.printText("الوقت                       " + timeResult, 1, true);
                                activity.printerSettings.printText("التاريخ                 " + dateResult, 1, true);
                                activity.printerSettings.printText("--------------------------------", 1, true);
                                activity.printerSettings.printText("             خدمة العملاء", 1, true);
                                activity.printerSettings.printText("           " + activity.dataHelper.formatText(activity.dataLoader.getSupportNumber()), 1, true);
                                activity.printerSettings.printText("         " + activity.dataHelper.formatText("www.company.example"), 1, true);

                                // Three empty lines leave blank space after the last receipt line.
                                activity.printerSettings.printText("", 1, true);
                                activity.printerSettings.printText("", 1, true);
                                activity.printerSettings.printText("", 1, true);

                                break;
                        }
                    } catch (Exception e) {
                        Log.e("**err", e.toString());
                    }
                    // Result opens only on the wireless path, and only after the printer block has
                    // finished, whatever its outcome.
                    Intent intent = new Intent(activity.getActivity(), com.drarevel.cashpay.Activities.Result.class);
                    // The report code is carried to Result under the extra key keyR.
                    intent.putExtra("keyR", activity.reportCode);
                    // NEW_TASK with CLEAR_TASK starts Result on a fresh task, so Back cannot
                    // return to the payment screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    if (fragment.terminalId.equals("bluetooth")) {
                        // On a bluetooth terminal this callback only starts printing and does not
                        // open Result itself.
                        fragment.printerService.print();
                    }
                }
            } else {
                // The message must match exactly, trailing space included; other errors fall to
                // the toast below.
                if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                    fragment.sessionStore.clear();
                    Intent intent = new Intent(fragment.getActivity(), Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);

                } else {
                    // printButton is re-enabled so the user can retry after a server-reported
                    // error.
                    fragment.printButton.setClickable(true);
                    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            fragment.printButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
