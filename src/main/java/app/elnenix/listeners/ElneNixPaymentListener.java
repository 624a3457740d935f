/*
 * Reads the JSON reply of a NewLineLand payment request and acts on its Response field. On Done it
 * stores the invoice id in the activity and prints through the path named by centerCode. On an
 * Error carrying the secret-key message it clears the session and restarts at Login. Any other
 * reply, or a reply missing a field, closes the dialog and re-enables the form.
 */
package app.elnenix.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.cashpay.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ElneNixPaymentListener implements Response.Listener {

    public final NewLineLand landActivity;

    public ElneNixPaymentListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException, which the JSONException handler below does not catch.
        JSONObject jsonObject = (JSONObject) response;
        try {
            String res = jsonObject.getString("Response");
            // Message is read even on success, so a reply without it throws and is handled as
            // malformed before any branch runs.
            String message = jsonObject.getString("Message");

            if (res.equals("Done")) {
                Toast.makeText(landActivity, landActivity.getResources().getString(R.string.paiddone), Toast.LENGTH_SHORT).show();
                landActivity.printHelper.dialog.dismiss();
                // The invoice id is set before printing because both print paths run after it; if
                // InvoiceId is absent, the catch runs after the success toast has already shown.
                landActivity.operationNumber = jsonObject.getString("InvoiceId");

                // A centerCode other than wireless or bluetooth closes the dialog but prints
                // nothing.
                if (landActivity.centerCode.equals("wireless")) {
                    NewLineLand.printReceipt(landActivity);
                } else if (landActivity.centerCode.equals("bluetooth")) {
                    landActivity.printer.print();
                }

            } else if (res.equals("Error")) {
                if (message.equals("Invalied SecretKey")) {
                    landActivity.sessionPrefs.clearSession();
                    Intent intent = new Intent(landActivity, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    landActivity.startActivity(intent);
                } else {
                    Toast.makeText(landActivity, message, Toast.LENGTH_LONG).show();
                    landActivity.printHelper.dialog.dismiss();
                    landActivity.addButton.setClickable(true);
                    landActivity.nameInput.setEnabled(true);
                    landActivity.govInput.setEnabled(true);
                    landActivity.phoneInput.setEnabled(true);
                }
            } else {
                Toast.makeText(landActivity, message, Toast.LENGTH_LONG).show();
                landActivity.printHelper.dialog.dismiss();
                landActivity.addButton.setClickable(true);
                landActivity.nameInput.setEnabled(true);
                landActivity.govInput.setEnabled(true);
                landActivity.phoneInput.setEnabled(true);
            }
        } catch (JSONException err) {
            // A malformed reply is logged, the progress dialog is closed and the form is enabled
            // again.
            err.printStackTrace();
            Log.e("** err json", err.toString());
            landActivity.printHelper.dialog.dismiss();
            landActivity.addButton.setClickable(true);
            landActivity.nameInput.setEnabled(true);
            landActivity.govInput.setEnabled(true);
            landActivity.phoneInput.setEnabled(true);
        }
    }
}
