package com.drarevel.cashpay.screens.payments.elnenix;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;

/**
 * Opens the gallery to pick the first ID image (request code 1).
 */
public class NewLineUploadClickListener implements View.OnClickListener {
    public final NewLineLand activity;

    public NewLineUploadClickListener(NewLineLand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on this URI returns the chosen image's content URI in the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code tells onActivityResult which image slot the picked image fills.
        activity.startActivityForResult(intent, 1);
    }
}
