/*
 * Shows NamedCount entries as item_tile tiles with a label and an icon, and reports taps by label.
 * onCreateViewHolder inflates a TileHolder, and onBindViewHolder fills it and attaches a
 * TileClickListener. That listener reads this adapter's items and clickListener at tap time, so
 * both fields are shared state. clickListener is not set by the constructor and must be assigned
 * before the first tap.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.List;

import app.model.NamedCount;

/**
 * Grid of tiles (icon and label) used by Home and the category screens; a tap reports the tile's
 * label to clickListener, which the screen sets to itself.
 */
public class DonationAdapter extends RecyclerView.Adapter {
    public List<NamedCount> items;
    public DonationClickListener clickListener;

    public DonationAdapter(List<NamedCount> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TileHolder instances.
        TileHolder newHolder = (TileHolder) holder;
        NamedCount item = items.get(position);
        newHolder.titleView.setText(item.title);
        newHolder.iconView.setImageResource(item.drawableRes);
        // Recycled holders show different items, so a new listener is set on every bind. It keeps
        // this bind's position and looks up the item only when tapped.
        newHolder.itemView.setOnClickListener(new TileClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false);
        return new TileHolder(view);
    }

    public class TileHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public TileHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itemTitle);
            iconView = itemView.findViewById(R.id.itemIcon);
        }
    }

    /**
     * Receives the label of the tapped tile.
     */
    public interface DonationClickListener {
        void onItemClick(String title);
    }
}
