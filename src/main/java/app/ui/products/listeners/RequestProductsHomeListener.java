/*
 * Click handler that starts Home from the RequestProducts screen with CLEAR_TOP set. If a Home
 * instance already exists in the task, it is brought forward and the activities above it are
 * finished.
 */
package app.ui.products.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Products.RequestProducts;

public class RequestProductsHomeListener implements View.OnClickListener {

    private final RequestProducts activity;

    public RequestProductsHomeListener(RequestProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }

}
