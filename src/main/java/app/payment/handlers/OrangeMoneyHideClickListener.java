package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class OrangeMoneyHideClickListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyHideClickListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previewLayout.setVisibility(View.GONE);
        activity.buttonLayout.setVisibility(View.VISIBLE);
        activity.codeValue = "";
        activity.errorLayout.setVisibility(View.GONE);
    }
}
