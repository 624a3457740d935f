/*
 * Binds Offer entries to item_offer rows: the title goes to a text view and the image is loaded by
 * Picasso from the server's photo folder plus the offer's imgUrl. onCreateViewHolder inflates an
 * OfferHolder with the stored context, and onBindViewHolder fills it and attaches an
 * OfferClickListener. That listener calls back through the listener field, which the constructor
 * takes from the context.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.net.ServerSetting;
import app.offers.remote.Offer;

/**
 * Offers with their image and title; a tap asks the context (which must implement
 * OnOfferClickListener) to open the offer's details.
 */
public class OffersAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Offer> items;
    public OnOfferClickListener listener;

    public OffersAdapter(Context context, ArrayList<Offer> items) {
        this.context = context;
        this.items = items;
        // If the context does not implement OnOfferClickListener, this cast throws
        // ClassCastException and the adapter is never built.
        this.listener = (OnOfferClickListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OfferHolder newHolder = (OfferHolder) holder;
        Offer offer = items.get(position);
        newHolder.titleView.setText(offer.title);
        // The same image address Offers builds for the details screen.
        Picasso.with(context).load(ServerSetting.url("https://payments.example//DepositsPhoto/") + offer.imgUrl).into(newHolder.imageView);
        // Only the position is passed on, so the receiver must resolve it against a list in the
        // same order as items.
        newHolder.itemView.setOnClickListener(new OfferClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offer, parent, false);
        return new OfferHolder(view);
    }

    public class OfferHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public OfferHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.itemIcon);
            titleView = itemView.findViewById(R.id.itemTitle);
        }
    }

    /**
     * Opens the details of the offer at the given position.
     */
    public interface OnOfferClickListener {
        void openOfferDetails(int position);
    }
}
