package app.main.core.ui.payment.financial;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

/**
 * Opens the gallery to pick the second ID image (request code 2).
 */
public class OrangeMoneyUpload2ClickListener implements View.OnClickListener {
    public final ActiveOrangeMoney activity;

    public OrangeMoneyUpload2ClickListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Code 2 must differ from code 1 used by the first-image listener, or both picks would
        // fill the same slot.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code tells onActivityResult which image slot the picked image fills.
        activity.startActivityForResult(intent, 2);
    }
}
