package app.client.core.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.adapters.RowHolder;
import app.model.KeyValueRecord;

/**
 * Promotions offered for an ADSL speed change (name and value); a tap reports the chosen
 * promotion to the listener.
 */
public class PromotionAdapter extends RecyclerView.Adapter {
    public ArrayList<KeyValueRecord> items;
    public OnPromotionClickListener listener;

    public PromotionAdapter(ArrayList<KeyValueRecord> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder newHolder = (RowHolder) holder;
        newHolder.bind(items.get(position).key, null, null, null);
        newHolder.itemView.setOnClickListener(new PromotionClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }

    /**
     * Receives the key and value of the chosen promotion.
     */
    public interface OnPromotionClickListener {
        void onPromotionClick(String keyPromotion, String valuePromotion);
    }
}
