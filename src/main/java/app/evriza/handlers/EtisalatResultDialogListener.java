/*
 * Handles the "no" answer to the print question by opening the Result screen, with the which
 * argument ignored.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.Activities.Result;

public class EtisalatResultDialogListener implements DialogInterface.OnClickListener {
    public final ChargeEtisalatMard activity;
    public EtisalatResultDialogListener(ChargeEtisalatMard context) {
        this.activity = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, Result.class);
        // The new task replaces the old one, so back cannot return to the payment screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The typeR extra is always sent with this fixed value.
        intent.putExtra("typeR", "292");
        this.activity.startActivity(intent);
    }

}
