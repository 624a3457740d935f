/*
 * Processes the reply to the birth-certificate payment sent by ConfirmPaymentClickListener.
 * Transport failures and unusable responses dismiss the loading dialog, re-enable the fragment's
 * pay button and show a toast. A "Success" result prints a receipt, either directly on the
 * fragment's printer followed by the Result screen, or through its printerManager, depending on
 * the fragment's apiSecret value. An "Error" with the fixed secret-key message logs the user out
 * and restarts at Login; any other result shows the server's message.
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

/** Handles the PayBill result of {@code confirmPayment} and triggers receipt printing. */
public class PaymentResultCallback implements Callback<PayBill> {
    public final BirthCertificateFragment screen;

    public PaymentResultCallback(BirthCertificateFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The loading dialog is closed first so the screen is not left blocked, and payButton is
        // freed because the confirm listener disabled it before sending.
        screen.loadingDialog.dialog.dismiss();
        screen.payButton.setClickable(true);
        // Only SocketTimeoutException and ServerError get their own texts; any other throwable
        // ends in the generic retry toast.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        screen.loadingDialog.dialog.dismiss();
        // An HTTP error status or an empty body counts as a retryable failure: the button is freed
        // and the user is asked to try again.
        if (!response.isSuccessful() || response.body() == null) {
            screen.payButton.setClickable(true);
            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        String result = response.body().response;
        String message = response.body().message;
        // The comparison is case-sensitive, so only the exact "Success" text takes the print path.
        if (result.equals("Success")) {
            Toast.makeText(screen.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
            // apiSecret picks the print path: "wireless" drives screen.printer directly,
            // "bluetooth" delegates to printerManager, and any other value prints nothing and
            // stays on this screen.
            if (screen.apiSecret.equals("wireless")) {
                try {
                    // Status 1 prints, status 2 reports an error through loadingDialog, and any
                    // value outside 0 to 2 skips printing without a message.
                    switch (screen.printer.getStatus()) {
                        case 0:
                            Toast.makeText(screen.getActivity(), screen.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            // the receipt is still printed after the warning
                        case 1: {
                            String date = screen.dateTimeHelper.getDate();
                            String time = screen.dateTimeHelper.getTime();
                            try {
                                // The logo is decoded from resources and sent as bytes with its
                                // pixel width and height; a null or failing decode is only logged,
                                // so the text lines below still print.
                                Bitmap bitmap = BitmapFactory.decodeResource(screen.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] logoBytes = BitmapUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    screen.printer.printBitmap(logoBytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            // Fixed label strings, written as Unicode escapes, are printed with
                            // the service fee and client phone number appended; every line uses
                            // the same size and flag arguments, 1 and true.
                            screen.printer.printText("  \u0634\u0647\u0627\u062f\u0629 \u0645\u064a\u0644\u0627\u062f \u0623\u0648\u0644 \u0645\u0631\u0629",
                                    1, true);
                            screen.printer.printText(" \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + screen.fee_service,
                                    1, true);
                            screen.printer.printText(" \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + screen.clientNumberValue,
                                    1, true);
                            // The dash separators and the space padding inside the literals set
                            // the alignment on paper, so editing them shifts the printed layout.
                            screen.printer.printText("--------------------------------", 1, true);
                            screen.printer.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            screen.printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            screen.printer.printText("--------------------------------", 1, true);
                            screen.printer.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621",
                                    1, true);
                            // The hotline from screen.helper and the fixed site literal both pass
                            // through dateTimeHelper.formatForPrint before they are printed.
                            screen.printer.printText("           " + screen.dateTimeHelper.formatForPrint(screen.helper.getHotline()), 1, true);
                            screen.printer.printText("         " + screen.dateTimeHelper.formatForPrint("www.wallet.example"), 1, true);
                            // Three empty lines feed blank paper after the footer.
                            screen.printer.printText("", 1, true);
                            screen.printer.printText("", 1, true);
                            screen.printer.printText("", 1, true);
                            break;
                        }
                        case 2:
                            screen.loadingDialog.showError(screen.getActivity());
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from a printer call shows the error, and control still
                    // continues to the navigation below.
                    screen.loadingDialog.showError(screen.getActivity());
                }
                // The Result screen opens after the print attempt, whatever the printer status
                // was; CLEAR_TASK with NEW_TASK replaces the task, so Back cannot return to the
                // payment form.
                Intent intent = new Intent(screen.getActivity(), Result.class);
                intent.putExtra("keyR", screen.minimum_age);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(intent);
            } else if (screen.apiSecret.equals("bluetooth")) {
                // On this path printing is handed to printerManager, and no Result screen is
                // started here.
                screen.printerManager.printReceipt();
            }
        } else if (result.equals("Error") && "Invalied SecretKey ".equals(message)) {
            screen.preferences.logout();
            Intent intent = new Intent(screen.getActivity(), Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            screen.startActivity(intent);
        } else {
            // Any other result frees the button and shows the server's message text unchanged.
            screen.payButton.setClickable(true);
            Toast.makeText(screen.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
