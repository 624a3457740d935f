/*
 * Moves the user from the print prompt to the result screen in a fresh task; the renewal callback
 * attaches it as the prompt's negative button.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.Activities.Result;

public class RenewFlexResultClickListener implements DialogInterface.OnClickListener {
    public final RenewFlex renewFlex;

    public RenewFlexResultClickListener(RenewFlex renewFlex) {
        this.renewFlex = renewFlex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(renewFlex, Result.class);
        // CLEAR_TASK with NEW_TASK empties the back stack so Back cannot reach the renewal screen;
        // "typeR" is always set to "292".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("typeR", "292");
        renewFlex.startActivity(intent);
    }
}
