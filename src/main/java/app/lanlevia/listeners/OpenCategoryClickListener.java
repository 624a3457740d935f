/*
 * Opens the category screen from the LanleVia screen when the bound view is tapped.
 */
package app.lanlevia.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleViaCategory;

public class OpenCategoryClickListener implements View.OnClickListener {
    public final LanleVia lanleVia;

    public OpenCategoryClickListener(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(lanleVia, LanleViaCategory.class);
        // These flags ask Android to reuse the existing category screen, clearing the activities
        // above it instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        lanleVia.startActivity(intent);
    }
}
