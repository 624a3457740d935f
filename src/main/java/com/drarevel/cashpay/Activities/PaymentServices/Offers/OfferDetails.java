/*
 * Shows one offer's image, title and description, which arrive as the intent extras ImageUrl,
 * Title and Details that Offers.openOfferDetails fills, and hands the back control's clicks to
 * OfferDetailsClickListener.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Offers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.d.a.a.offers.OfferDetailsClickListener;
import com.squareup.picasso.Picasso;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * Presents the details of a single offer.
 * Displays the offer image, title, and detailed description.
 */
public class OfferDetails extends BaseActivity {

    public ImageView Image;
    public TextView Title, DetailsOffer;
    public String imageUrl, title, details;
    public TextView titleToolbar;
    public LinearLayout back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);
        Image = findViewById(R.id.Offer_Image);
        Title = findViewById(R.id.Title_Offer);
        DetailsOffer = findViewById(R.id.DetailsOffer);
        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);

        Intent intent = getIntent();
        // The extra keys must match the ones Offers.openOfferDetails writes; an absent key gives
        // null here, and setText(null) leaves the view empty.
        imageUrl = intent.getStringExtra("ImageUrl");
        title = intent.getStringExtra("Title");
        details = intent.getStringExtra("Details");
        titleToolbar.setText(getResources().getString(R.string.detailsOff));
        // Picasso loads the image asynchronously, so the title and description appear before the
        // image does, and the null callback means no success or error notification.
        Picasso.with(this).load(imageUrl).into(Image, null);
        Title.setText(title);
        DetailsOffer.setText(details);

        back.setOnClickListener(new OfferDetailsClickListener(this));
    }
}
