/*
 * Moves the user from the print prompt to the result screen in a fresh task; the charge callback
 * attaches it as the prompt's negative button.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.Activities.Result;

public class ChargeOrangeResultClickListener implements DialogInterface.OnClickListener {
    public final ChargeOrangeAhsnNas orangeCharge;

    public ChargeOrangeResultClickListener(ChargeOrangeAhsnNas orangeCharge) {
        this.orangeCharge = orangeCharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(orangeCharge, Result.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot reach the charge screen
        // again; the extra "typeR" carries the fixed string "292".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("typeR", "292");
        orangeCharge.startActivity(intent);
    }
}
