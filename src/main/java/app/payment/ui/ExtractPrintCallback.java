/*
 * Handles the server reply to a commercial register extract payment made by SubmitClickListener.
 * On Success it first stores the invoice id on the fragment. It then either prints a text receipt
 * on the wireless DevicePrinter and opens Result, or asks the bluetooth PrinterManager to connect,
 * depending on savedConnectionMode. An Error with the exact invalid-key message logs out and opens
 * Login. Other replies and transport failures re-enable the submit button and show a toast. Every
 * path starts by dismissing progressDialog, which SubmitClickListener created.
 */
package app.payment.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import app.model.payment.PayBill;
import app.util.BitmapUtils;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class ExtractPrintCallback implements Callback<PayBill> {
    public final CommercialRegisterExtractFragment fragment;

    public ExtractPrintCallback(CommercialRegisterExtractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PayBill> response, Response<PayBill> _response) {
        fragment.progressDialog.dialog.dismiss();
        // A non-2xx response or a null body skips to the generic try-again toast. Status is read
        // only after both checks.
        if (_response.isSuccessful() && _response.body() != null) {
            String status = _response.body().response;
            String message = _response.body().message;
            if (status.equals("Success")) {
                // Stored before either print path so the wireless receipt can include it. The
                // bluetooth path reads it later from the same field.
                fragment.operationNumber = _response.body().invoiceId;
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // savedConnectionMode comes from the session printer type. Values other than
                // wireless and bluetooth end after the paid toast.
                if (fragment.savedConnectionMode.equals("wireless")) {
                    try {
                        // printer status 0 and 1 print the receipt, 2 reports a printer error
                        int printerStatus = fragment.wirelessPrinter.getStatus();
                        // Status 2 shows the error and skips the receipt. Any status outside 0 to
                        // 2 does the same without the error, and both cases still open Result.
                        if (printerStatus == 2) {
                            fragment.progressDialog.showError(fragment.getActivity());
                        } else if (printerStatus == 0 || printerStatus == 1) {
                            // Status 0 shows the notConnect_internet toast and then prints the
                            // receipt anyway.
                            if (printerStatus == 0) {
                                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
                            }
                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();
                            // A missing logo is logged and caught here, so the text lines below
                            // still print.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if (bitmap != null) {
                                    byte[] bytes = BitmapUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    // For example, a 200 × 80 logo is sent as its byte array with
                                    // width 200 and height 80.
                                    fragment.wirelessPrinter.printImage(bytes, width, height);
                                } else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }
                            fragment.wirelessPrinter.printText("  مستخرج السجل التجارى", 1, true);
                            fragment.wirelessPrinter.printText(" تكلفة الخدمة : " + fragment.serviceFee, 1, true);
                            // The literal string null leaves out the operation-number line. An
                            // empty string still prints the label with no number.
                            if (!fragment.operationNumber.equals("null")) {
                                fragment.wirelessPrinter.printText("رقم العملية : " + fragment.operationNumber, 1, true);
                            }
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("الوقت                       " + time, 1, true);
                            fragment.wirelessPrinter.printText("التاريخ                 " + date, 1, true);
                            fragment.wirelessPrinter.printText("--------------------------------", 1, true);
                            fragment.wirelessPrinter.printText("             خدمة العملاء", 1, true);
                            new StringBuilder().append("           ");
                        }
                    } catch (Exception e) {
                        // A printer exception stops the remaining lines, shows the error, and then
                        // falls through to open Result.
                        fragment.progressDialog.showError(fragment.getActivity());
                    }
                    Intent i = new Intent(fragment.getActivity(), Result.class);
                    // Result receives lastOperationId under the keyR key.
                    i.putExtra("keyR", fragment.lastOperationId);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(i);
                } else if (fragment.savedConnectionMode.equals("bluetooth")) {
                    // No navigation here; receipt drawing continues in the fragment's
                    // onPrinterConnected once PrinterManager reports a connection.
                    fragment.printerService.connect();
                }
            } else if (status.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // Only the exact message text, including its trailing space, logs out. Clearing
                // the task stops Back from returning to the form.
                fragment.sessionPrefs.logout();
                Intent i = new Intent(fragment.getActivity(), Login.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(i);
            } else {
                // A rejected payment re-enables submit so the user can correct the form and send
                // it again.
                fragment.submitButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.submitButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> response, Throwable t) {
        // SocketTimeoutException shows notConnect, a volley ServerError shows err_try, and every
        // other throwable shows try_again.
        fragment.progressDialog.dialog.dismiss();
        fragment.submitButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
