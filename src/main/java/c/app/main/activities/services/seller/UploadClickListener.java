package c.app.main.activities.services.seller;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;

/**
 * Opens the gallery to pick the deposit receipt image (request code 1).
 */
public class UploadClickListener implements View.OnClickListener {
    public final UploadReceipt activity;

    public UploadClickListener(UploadReceipt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images collection lets the user choose one image. Its
        // content URI comes back to this activity's onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code tells onActivityResult which image slot the picked image fills.
        activity.startActivityForResult(intent, 1);
    }
}
