/*
 * Handles the donation payment reply and turns its status string into a UI action. On "Success" it
 * stores the invoice id and confirms with a toast. It then either prints a receipt on the built-in
 * printer and opens the result screen, or hands printing to the bluetooth printer manager,
 * depending on centerCode. An "Error" whose message matches one exact session text clears the
 * stored session and returns to login. Other replies and transport failures make the send button
 * clickable again and show a message.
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
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EgyptPaymentCallback implements Callback<PayBill> {
    public final EgyptDonationFragment owner;

    public EgyptPaymentCallback(EgyptDonationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // The button is made clickable again before the toast, so the user can retry after any
        // failure type.
        owner.sendButton.setClickable(true);
        owner.loader.dialog.dismiss();
        // The order of the checks matters: a timeout shows the connection message, the ServerError
        // exception type shows its own message, and every other Throwable falls to the generic
        // retry text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if(t instanceof ServerError) {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        // The loader is closed first, on every path, including the ones that leave the screen.
        owner.loader.dialog.dismiss();
        // An HTTP error code or an empty body counts as a failed attempt and does not look at any
        // status text.
        if (response.isSuccessful() && response.body() != null) {
            String resp = response.body().response;
            String message = response.body().message;
            if (resp.equals("Success")) {
                    // The invoice id is saved before printing because the receipt prints it as the
                    // operation number.
                    owner.operationNumber = response.body().invoiceId;
                    Toast.makeText(owner.getActivity(), R.string.paiddone, Toast.LENGTH_LONG).show();
                    // Only the exact strings "wireless" and "bluetooth" trigger printing. With any
                    // other centerCode there is a toast but no receipt and no navigation.
                    if (owner.centerCode.equals("wireless")) {
                        try {
                            // Status 1 prints. Status 0 shows the warning and also prints. Status
                            // 2 only warns. Any other value does nothing, and the result screen
                            // still opens.
                            switch (owner.printer.getStatus()) {
                                case 0:
                                    owner.loader.showError(owner.getActivity());
                                    // shows the warning, then prints anyway
                                case 1:
                                    String date = owner.receiptData.getDate();
                                    String time = owner.receiptData.getTime();
                                    String donationType = owner.projectIndex;
                                    try {
                                        // A missing or failing logo is only logged, so the text
                                        // lines of the receipt still print.
                                        Bitmap bitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.logo_mobiwire);
                                        if (bitmap != null) {
                                            byte[] data = BitmapUtils.toBytes(bitmap);
                                            int height = bitmap.getHeight();
                                            int width = bitmap.getWidth();
                                            owner.printer.printImage(data, width, height);
                                        } else {
                                            Log.e("Print Photo error", "the file isn't exists");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("PrintTools", "the file isn't exists");
                                    }
                                    // The receipt order is: title, donation type, three labelled
                                    // values, operation number, a dashed rule, time and date,
                                    // another rule, the customer service heading, the hotline, the
                                    // web text and three empty lines.
                                    owner.printer.printText("  \u062a\u0628\u0631\u0639\u0627\u062a \u062a\u062d\u064a\u0627 \u0645\u0635\u0631", 1, true);
                                    owner.printer.printText("  " + donationType, 1, true);
                                    owner.printer.printText("\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0628\u0631\u0639 : " + owner.projectName, 1, true);
                                    owner.printer.printText("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + owner.serviceCostText, 1, true);
                                    owner.printer.printText("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + owner.operationNumber, 1, true);
                                    owner.printer.printText("--------------------------------", 1, true);
                                    owner.printer.printText("\u0627\u0644\u0648\u0642\u062a                       " + time, 1, true);
                                    owner.printer.printText("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 " + date, 1, true);
                                    owner.printer.printText("--------------------------------", 1, true);
                                    owner.printer.printText("             \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", 1, true);
                                    owner.printer.printText("           " + owner.receiptData.formatText(owner.localStore.getHotline()), 1, true);
                                    owner.printer.printText("         " + owner.receiptData.formatText("www.receipts.example"), 1, true);
                                    owner.printer.printText("", 1, true);
                                    owner.printer.printText("", 1, true);
                                    owner.printer.printText("", 1, true);
                                    break;
                                case 2:
                                    owner.loader.showError(owner.getActivity());
                                    break;
                            }
                        } catch (Exception e) {
                            // An exception from the status query or from any text print shows the
                            // same warning as status 2. Because it is caught here, the result
                            // screen below still opens.
                            owner.loader.showError(owner.getActivity());
                        }
                        // The result screen opens with the region code in a new task, which clears
                        // the back stack so this payment form cannot be reached with Back.
                        Intent intent = new Intent(owner.getActivity(), Result.class);
                        intent.putExtra("keyR", owner.regionCode);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        owner.startActivity(intent);
                    } else if (owner.centerCode.equals("bluetooth")) {
                        // On the bluetooth path the fragment does not navigate from here, and the
                        // send button stays unclickable.
                        owner.printerManager.startPrint();
                    }
            }

            else if(resp.equals("Error") && "Invalied SecretKey ".equals(message)) {
                // The message must match exactly, including the trailing space. Clearing the
                // session before opening login means the next screen starts signed out.
                owner.sessionPrefs.clear();
                Intent intent = new Intent(owner.getActivity(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
            }
            else {
                // Any other status text makes the button clickable again and shows the server's
                // own message.
                owner.sendButton.setClickable(true);
                Toast.makeText(owner.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // This branch covers a non-2xx code or a null body.
            owner.sendButton.setClickable(true);
            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
