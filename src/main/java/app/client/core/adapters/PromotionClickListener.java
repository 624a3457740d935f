package app.client.core.adapters;

import android.view.View;

/**
 * Reports the tapped promotion's key and value to the promotion adapter's listener.
 */
public class PromotionClickListener implements View.OnClickListener {
    public final PromotionAdapter adapter;
    public final int position;

    public PromotionClickListener(PromotionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Key and value are read at tap time using the position fixed at bind, so the list must
        // not change meanwhile.
        adapter.listener.onPromotionClick(adapter.items.get(position).key, adapter.items.get(position).value);
    }
}
