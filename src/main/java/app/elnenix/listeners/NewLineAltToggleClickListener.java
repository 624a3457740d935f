package app.elnenix.listeners;

import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;

// clears the second attached image
public class NewLineAltToggleClickListener implements View.OnClickListener{

    private final NewLineLand newLine;

    public NewLineAltToggleClickListener(NewLineLand newLine) {
        this.newLine = newLine;
    }

    @Override
    public void onClick(View view) {
        // show the image upload view and hide the preview image
        newLine.previewImage2.setVisibility(View.GONE);
        // Shows the upload view again and hides the preview for the second image.
        newLine.uploadImageView2.setVisibility(View.VISIBLE);
        // set the image to empty and set the cancel view to invisible
        newLine.image2Data = "";
        // An empty image2Data counts as missing in NewLineSubmitClickListener, so the form cannot
        // be submitted until a new second image is attached.
        newLine.cancelImage2.setVisibility(View.GONE);
    }
}
