package app.payment.handlers;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

public class OrangeMoneyResetClickListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyResetClickListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputLayout.setVisibility(View.GONE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.numberValue = "";
        activity.detailsLayout.setVisibility(View.GONE);
    }
}
