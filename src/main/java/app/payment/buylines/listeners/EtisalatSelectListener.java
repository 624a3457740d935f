/*
 * Opens BuyLines from the category screen with the "key_card" extra set to a fixed operator
 * string. Among the four select listeners, that string is the only thing that differs.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.CategoryBuyLines;

public class EtisalatSelectListener implements View.OnClickListener{
    private final CategoryBuyLines categoryBuyLines;

    public EtisalatSelectListener(CategoryBuyLines categoryBuyLines) {
        this.categoryBuyLines = categoryBuyLines;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categoryBuyLines, BuyLines.class);
        intent.putExtra("key_card", "etisalat");
        categoryBuyLines.startActivity(intent);
    }
}
