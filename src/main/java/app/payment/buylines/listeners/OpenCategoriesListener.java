/*
 * Opens the category screen from BuyLines with CLEAR_TOP and CLEAR_TASK, the same flags
 * HomeNavListener uses, so Android is asked to clear activities rather than stack a new screen.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.CategoryBuyLines;

public class OpenCategoriesListener implements View.OnClickListener{
    private final BuyLines buyLines;

    public OpenCategoriesListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    @Override
    public void onClick(View v) {
        buyLines.startActivity(new Intent(buyLines, CategoryBuyLines.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

    }
}
