/*
 * Closes the cost confirmation dialog on the LanleVia screen when its no button is tapped, without
 * sending any request.
 */
package app.lanlevia.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;

public class DismissClickListener implements View.OnClickListener {
    public final LanleVia lanleVia;

    public DismissClickListener(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onClick(View view) {
        lanleVia.dialog.dismiss();
    }
}
