/*
 * Handles a Retrofit PayBill reply for PassportFragment, working only through the fragment's
 * public fields, so the fragment must still be attached when the reply arrives. A "Success" reply
 * either prints a receipt on the wireless printer and opens Result with keyR "11", or for
 * bluetooth hands off to reportPresenter. The exact secret-key error clears settingsHelper's
 * session and returns to Login. Other replies and failures re-enable printButton and show a toast.
 * Printer faults in this callback are only logged and never shown to the user.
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

public class PassportPaymentCallback implements Callback<PayBill> {
    public final PassportFragment fragment;

    public PassportPaymentCallback(PassportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // Uses progressDialog, not loadingDialog; it closes first, so every branch below starts
        // with the dialog gone.
        fragment.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            // Only the exact "Success" string counts as paid; "success" would fall to the last
            // else and show message.
            if (status.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // printerType selects the printing path: "wireless" prints inline here,
                // "bluetooth" delegates to reportPresenter; any other value shows the toast and
                // neither prints nor navigates.
                if (fragment.printerType.equals("wireless")) {
                    try {
                        // status 0 warns about missing paper but still prints; other statuses skip printing
                        int printerStatus = fragment.printer.checkStatus();
                        if (printerStatus == 0) {
                            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        }
                        // Status 0 prints like status 1 after the no-paper toast; any other status
                        // prints nothing and gives no message here.
                        if (printerStatus == 0 || printerStatus == 1) {
                            String date = fragment.receiptHelper.getDate();
                            String time = fragment.receiptHelper.getTime();
                            // Logo failures are caught separately and only logged, so the text
                            // lines still print.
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
                            // Text lines go out in a fixed order, each with 1 and true as the
                            // trailing arguments.
                            fragment.printer.printText("  \u062c\u0648\u0627\u0632 \u0633\u0641\u0631", 1, true);
                            fragment.printer.printText("  ", 1, true);
                            // This line appends fragment.serviceCost; unlike the birth receipt,
                            // this receipt has no phone number line.
                            fragment.printer.printText(" \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + fragment.serviceCost,
                                    1, true);
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            fragment.printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            fragment.printer.printText("--------------------------------", 1, true);
                            fragment.printer.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621",
                                    1, true);
                            // The support number here comes from appConfig, not receiptHelper;
                            // both it and the fixed site string pass through formatLine.
                            fragment.printer.printText("           " + fragment.receiptHelper.formatLine(fragment.appConfig.getSupportNumber()), 1, true);
                            fragment.printer.printText("         " + fragment.receiptHelper.formatLine("www.service-portal.example"), 1, true);
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                            fragment.printer.printText("", 1, true);
                        }
                    } catch (Exception e) {
                        // Any printer exception is only logged; the user sees no error, and
                        // navigation still follows.
                        Log.e("**err", e.toString());
                    }
                    // Reached whether or not printing worked; the task is cleared, so Back cannot
                    // return to this screen.
                    Intent intent = new Intent(fragment.getActivity(), Result.class);
                    // keyR is the fixed value "11" here rather than a fragment field.
                    intent.putExtra("keyR", "11");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } else if (fragment.printerType.equals("bluetooth")) {
                    // Bluetooth printing and any navigation after it are left to reportPresenter.
                    fragment.reportPresenter.startPrinting();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Runs only for status "Error" with that exact message, trailing space included;
                // the session is cleared first, then Login opens in a fresh task.
                fragment.settingsHelper.clearSession();
                Intent intent = new Intent(fragment.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            } else {
                // printButton is re-enabled on failure branches only, allowing a retry.
                fragment.printButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx code or missing body gets a generic message, since message is unavailable.
            fragment.printButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // No HTTP reply arrived here; the button is re-enabled and the dialog closed before a
        // toast chosen by throwable type, with a socket timeout giving notConnect.
        fragment.printButton.setClickable(true);
        fragment.progressDialog.dialog.dismiss();
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
