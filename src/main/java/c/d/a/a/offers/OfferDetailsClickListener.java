/*
 * Goes from an offer's detail screen back to the offers list on click. It starts Offers with
 * clear-top and clear-task flags and passes no extras, so no offer data travels back.
 */
package c.d.a.a.offers;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.Offers.OfferDetails;
import com.drarevel.cashpay.Activities.PaymentServices.Offers.Offers;

public class OfferDetailsClickListener implements View.OnClickListener {
    /**
     * The detail activity, used as context and to start the list.
     */
    public final OfferDetails offerDetails;

    public OfferDetailsClickListener(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    @Override
    public void onClick(View v) {
        Intent offers = new Intent(offerDetails, Offers.class);
        offers.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        offerDetails.startActivity(offers);
    }
}
