/*
 * Goes back to Home from the category screen, starting it with CLEAR_TOP and CLEAR_TASK so Android
 * is asked to clear activities rather than stack another screen on top.
 */
package app.payment.buylines.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.CategoryBuyLines;

public class HomeNavListener implements View.OnClickListener{
    private final CategoryBuyLines categoryBuyLines;

    public HomeNavListener(CategoryBuyLines categoryBuyLines) {
        this.categoryBuyLines = categoryBuyLines;
    }

    @Override
    public void onClick(View v) {
        categoryBuyLines.startActivity(new Intent(categoryBuyLines, Home.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
