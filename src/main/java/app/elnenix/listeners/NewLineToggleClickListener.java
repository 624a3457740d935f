package app.elnenix.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;

// clears the first attached image
public class NewLineToggleClickListener implements View.OnClickListener{

    private final NewLineLand newLine;

    public NewLineToggleClickListener(NewLineLand newLine) {
        this.newLine = newLine;
    }

    @Override
    public void onClick(View view) {
        // show the image upload view and hide the preview image
        newLine.previewImage1.setVisibility(View.GONE);
        // Shows the upload view again and hides the preview for the first image.
        newLine.uploadImageView1.setVisibility(View.VISIBLE);
        // set the image to empty and set the cancel view to invisible
        newLine.image1Data = "";
        // An empty image1Data counts as missing in NewLineSubmitClickListener, so the form cannot
        // be submitted until a new first image is attached.
        newLine.cancelImage1.setVisibility(View.GONE);
    }
}
