package app.client.core.adapters;

import java.util.ArrayList;

import app.adapters.RowAdapter;
import app.adapters.RowHolder;
import app.model.KeyValueRecord;

/**
 * Promotions offered for an ADSL speed change (name and value); a tap reports the chosen
 * promotion to the listener.
 */
public class PromotionAdapter extends RowAdapter<KeyValueRecord> {
    /**
     * The constructor does not set it; it must be assigned before a row is tapped.
     */
    public OnPromotionClickListener listener;

    public PromotionAdapter(ArrayList<KeyValueRecord> items) {
        super(items);
    }

    @Override
    protected void bind(RowHolder holder, KeyValueRecord item, int position) {
        // Only the key is shown; the value is passed on a tap but never displayed.
        holder.bind(item.key, null, null, null);
        holder.itemView.setOnClickListener(new PromotionClickListener(this, position));
    }

    /**
     * Receives the key and value of the chosen promotion.
     */
    public interface OnPromotionClickListener {
        void onPromotionClick(String keyPromotion, String valuePromotion);
    }
}
