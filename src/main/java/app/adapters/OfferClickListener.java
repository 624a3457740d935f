package app.adapters;

import android.view.View;

/**
 * Reports the tapped offer's position to the offers adapter's listener.
 */
public class OfferClickListener implements View.OnClickListener {
    public final OffersAdapter adapter;
    public final int position;

    public OfferClickListener(OffersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the position is passed, so the receiver must index the same list order this adapter
        // shows.
        adapter.listener.openOfferDetails(position);
    }
}
