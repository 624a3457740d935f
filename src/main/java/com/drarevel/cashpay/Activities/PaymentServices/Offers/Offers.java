/*
 * Lists the user's offers and opens one offer's details on tap. onCreate reads two session values
 * and, only when NetworkUtils reports a connection, enqueues an asynchronous getOffers call whose
 * response goes to OffersResponseCallback; otherwise it shows a long toast and sends no request.
 * When a row is tapped, the adapter calls openOfferDetails with its position, which copies that
 * offer's image address, title and details into extras for OfferDetails.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Offers;

import app.net.ServerSetting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import c.d.a.a.offers.OffersHomeClickListener;
import c.d.a.a.offers.OffersResponseCallback;
import app.adapters.OffersAdapter;
import app.util.NetworkUtils;
import app.utils.SessionManager;
import app.offers.remote.Offer;
import app.net.ApiClientProvider;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

/**
 * Displays available offers fetched from the API.
 * Shows offers in a RecyclerView with images and details.
 */
public class Offers extends BaseActivity implements OffersAdapter.OnOfferClickListener {

    public TextView titleToolbar;
    public LinearLayout back, linNoOffer, progressLayout;
    public RecyclerView Offers;
    public String id, access;
    /**
     * openOfferDetails indexes this list by adapter position, and nothing in this class assigns
     * it, so it must hold every listed offer before any row can be tapped.
     */
    public ArrayList<Offer> offers;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        titleToolbar = findViewById(R.id.titleToolbar);
        back = findViewById(R.id.back);
        progressLayout = findViewById(R.id.linProgress);
        Offers = findViewById(R.id.OffersRecycle);
        linNoOffer = findViewById(R.id.linNoOffer);

        titleToolbar.setText(getResources().getString(R.string.offer));

        session = new SessionManager(this);
        id = session.getToken();
        access = session.getUserId();

        // The connection is checked once, at creation; without one, no request is sent and nothing
        // retries it later in this class.
        if (NetworkUtils.from(getApplicationContext()).isConnected()) {
            ApiClientProvider.getInstance().createApi().getOffers(id, access).enqueue(new OffersResponseCallback(this));
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }

        // The back control is wired whether or not the request was sent.
        back.setOnClickListener(new OffersHomeClickListener(this));

    }

    @Override
    public void openOfferDetails(int position) {
        Intent myIntent = new Intent(this, OfferDetails.class);
        // The image address is the server base path from ServerSetting.url with the offer's
        // relative imgUrl appended, so an imgUrl of a.jpg gives the base path followed by a.jpg.
        String image = ViewUtils.newBuilder(ServerSetting.url("https://payments.example//DepositsPhoto/")).append(this.offers.get(position).imgUrl).toString();
        // The three keys must match what OfferDetails reads, or that screen shows empty fields.
        myIntent.putExtra("ImageUrl", image);
        myIntent.putExtra("Title", this.offers.get(position).title);
        myIntent.putExtra("Details", this.offers.get(position).details);
        startActivity(myIntent);
    }
}
