package app.main.core.ui.payment.financial;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

/**
 * Opens the gallery to pick the first ID image (request code 1).
 */
public class OrangeMoneyUpload1ClickListener implements View.OnClickListener {
    public final ActiveOrangeMoney activity;

    public OrangeMoneyUpload1ClickListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images collection returns the chosen image as a content URI
        // in the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code tells onActivityResult which image slot the picked image fills.
        activity.startActivityForResult(intent, 1);
    }
}
