package app.adapters;

import android.view.View;

/**
 * Reports the tapped tile's label to the grid adapter's listener.
 */
public class TileClickListener implements View.OnClickListener {
    public final DonationAdapter adapter;
    public final int position;

    public TileClickListener(DonationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The screen receives the label, not the position, so two tiles with the same title act alike.
     */
    @Override
    public void onClick(View v) {
        // The position is fixed at bind time, so the list must not change under a bound row.
        adapter.clickListener.onItemClick(adapter.items.get(position).title);
    }
}
