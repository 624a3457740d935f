/*
 * Back handler on AlexIdCardFragment that casts the fragment's host to AdministrativeServices and
 * asks it to show the main services fragment.
 */
package app.payment.ui;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;

public class ReturnToServicesFromPaymentClick implements View.OnClickListener {
    final public AlexIdCardFragment paymentFragment;

    public ReturnToServicesFromPaymentClick(
            final AlexIdCardFragment payMobFragment
    ) {
        this.paymentFragment = payMobFragment;
    }

    @Override
    public void onClick(View v) {
        ((AdministrativeServices) paymentFragment.host).showMainFragment();
    }
}
