/*
 * Handles the Retrofit reply to a payment request sent from AlexIdCardFragment, reading and
 * changing that fragment's public fields directly. Both callbacks start by dismissing the
 * fragment's request dialog. A failed call, an error status, an empty body or an unmatched reply
 * re-enables the cancel button and shows a toast. A Success reply shows the paid toast and then,
 * depending on defaultPrinterPCN, either prints a text receipt on the built-in printer and opens
 * Result, or asks the Bluetooth printer manager to connect. One exact error message instead logs
 * the session out and opens Login.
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

public class AlexIdCardPaymentCallback implements Callback<PayBill> {
    public final AlexIdCardFragment fragment;

    public AlexIdCardPaymentCallback(AlexIdCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No HTTP reply arrived. The throwable's type picks the toast, tested from the timeout case
     * down to a generic retry message.
     */
    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        fragment.requestDialog.dialog.dismiss();
        // Cancel is re-enabled on every failure path; the Success path leaves it as it was.
        fragment.cancelButton.setClickable(true);

        if(t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }
        else if(t instanceof ServerError) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs for any HTTP reply; only a 2xx status with a parsed body gets past the check below, and
     * the body's response field then picks the branch.
     */
    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        fragment.requestDialog.dialog.dismiss();

        if(response.isSuccessful() && response.body() != null) {
            String code = response.body().response;
            String errorMessage = response.body().message;

            // Exact, case-sensitive match: a code of success in lower case falls through to the
            // last else and shows the server message.
            if(code.equals("Success")) {
                Toast.makeText(fragment.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                // Only wireless and bluetooth act on a printer; any other value leaves the paid
                // toast as the only effect, with no navigation.
                if(fragment.defaultPrinterPCN.equals("wireless")) {
                    //  Print the receipt on the built-in printer; status 0 and 1 print, status 2 shows the error dialog.
                    try {
                        // A status outside 0 to 2 prints nothing and shows no dialog, but the
                        // navigation below still happens.
                        int status = fragment.printingUtils.getStatus();
                        if(status == 2) {
                            fragment.requestDialog.showPrinterError(fragment.getActivity());
                        }
                        else if(status == 0 || status == 1) {
                            if(status == 0) {
                                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                            }

                            String date = fragment.dateTimeHelper.getDate();
                            String time = fragment.dateTimeHelper.getTime();

                            // Inner try: a failed logo decode or image print is only logged, and
                            // the text lines still print.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.logo_mobiwire);
                                if(bitmap != null) {
                                    byte[] data = BitmapUtils.toBytes(bitmap);
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    fragment.printingUtils.printImage(data, width, height);
                                }
                                else {
                                    Log.e("Print Photo error", "the file isn't exists");
                                }
                            } catch(Exception ex) {
                                ex.printStackTrace();
                                Log.e("PrintTools", "the file isn't exists");
                            }

                            // Every line uses the arguments 1 and true; the spaces inside the
                            // literals pad labels and values into place.
                            fragment.printingUtils.printText("  \u0628\u0637\u0627\u0642\u0629 \u0631\u0642\u0645 \u0642\u0648\u0645\u0649 \u062a\u0637\u0648\u064a\u0631 \u0627\u0644\u0627\u0633\u0643\u0646\u062f\u0631\u064a\u0629",
                                    1, true);
                            fragment.printingUtils.printText(" \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 : " + fragment.totalText,
                                    1, true);
                            fragment.printingUtils.printText("--------------------------------", 1, true);
                            fragment.printingUtils.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                            fragment.printingUtils.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                            fragment.printingUtils.printText("--------------------------------", 1, true);
                            fragment.printingUtils.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621",
                                    1, true);
                            // The phone from receiptHelper and the address literal on the next
                            // line both pass through formatText before printing.
                            fragment.printingUtils.printText("           " + fragment.dateTimeHelper.formatText(fragment.receiptHelper.getPhone()), 1, true);
                            fragment.printingUtils.printText("         " + fragment.dateTimeHelper.formatText("www.service-portal.example"), 1, true);
                            fragment.printingUtils.printText("", 1, true);
                            fragment.printingUtils.printText("", 1, true);
                            fragment.printingUtils.printText("", 1, true);
                        }
                    } catch(Exception e) {
                        // An exception from getStatus or any text print ends here; the Result
                        // navigation below still runs because it is outside this try.
                        fragment.requestDialog.showPrinterError(fragment.getActivity());
                    }

                    Intent newIntent = new Intent(fragment.getActivity(), Result.class);
                    newIntent.putExtra("keyR", fragment.PNC);
                    // CLEAR_TASK with NEW_TASK starts Result as a fresh task, so Back cannot
                    // return to the paid form; fragment.PNC travels under key keyR.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(newIntent);
                }
                else if(fragment.defaultPrinterPCN.equals("bluetooth"))
                {
                    // Only asks mPrinterManager to connect; this path neither prints nor navigates
                    // here.
                    fragment.mPrinterManager.connect();
                }
            }
            else if(code.equals("Error") && "Invalied SecretKey ".equals(errorMessage)){
                // Taken only when the code is Error and the message equals the literal exactly,
                // trailing space included; the session is logged out before Login opens on a
                // cleared task.
                fragment.sessionManager.logout();

                Intent in = new Intent(fragment.getActivity(), Login.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(in);
            }
            else {
                // Any other reply, including Error with a different message, shows the server's
                // message text.
                fragment.cancelButton.setClickable(true);
                Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            fragment.cancelButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
