/*
 * Moves the user from the print prompt to the result screen in a fresh task; the charge callback
 * attaches it as the prompt's negative button.
 */
package app.evriza.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.Activities.Result;

public class ChargeVodafoneResultClickListener implements DialogInterface.OnClickListener {
    public final ChargeVodafoneMard vodafoneCharge;

    public ChargeVodafoneResultClickListener(ChargeVodafoneMard vodafoneCharge) {
        this.vodafoneCharge = vodafoneCharge;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(vodafoneCharge, Result.class);
        // NEW_TASK with CLEAR_TASK empties the back stack so Back cannot reach the charge screen;
        // the extra "typeR" is always set to the string "292".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("typeR", "292");
        vodafoneCharge.startActivity(intent);
    }
}
