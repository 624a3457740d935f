package com.drarevel.cashpay.screens.payments.elnenix;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;

/**
 * Opens the gallery to pick the second ID image (request code 2).
 */
public class NewLineUploadTwoClickListener implements View.OnClickListener {
    public final NewLineLand activity;

    public NewLineUploadTwoClickListener(NewLineLand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request code must differ from the first image's code 1, or both picks would fill the
        // same slot.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code tells onActivityResult which image slot the picked image fills.
        activity.startActivityForResult(intent, 2);
    }
}
