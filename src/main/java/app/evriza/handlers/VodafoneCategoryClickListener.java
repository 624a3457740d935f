/*
 * Click handler that leaves the Vodafone charge screen for the EvriZa category list, using the
 * activity passed at construction both as the intent's context and to start it.
 */
package app.evriza.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

public class VodafoneCategoryClickListener implements View.OnClickListener {
    public final ChargeVodafoneMard activity;

    public VodafoneCategoryClickListener(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EvriZaCategory.class);
        // CLEAR_TOP finishes any activities above an existing EvriZaCategory instead of stacking
        // another copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
