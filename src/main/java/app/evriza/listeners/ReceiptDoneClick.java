/*
 * Handles the no-print choice of the payment success dialog. It opens Result in a fresh task and
 * passes chargeType as typeR and the string 1 as keyR.
 */
package app.evriza.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.Activities.Result;

public class ReceiptDoneClick implements DialogInterface.OnClickListener {

    public final EvriZa charge;

    public ReceiptDoneClick(EvriZa charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Intent intent = new Intent(charge, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("typeR", charge.chargeType);
        // keyR is a String extra, so Result has to read it with getStringExtra.
        intent.putExtra("keyR", "1");
        charge.startActivity(intent);
    }
}
