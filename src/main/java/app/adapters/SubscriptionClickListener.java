/*
 * On click, looks up the NamedNote at the stored position in the adapter's current items and sends
 * its id to the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionAdapter adapter;
    public final int position;

    public SubscriptionClickListener(SubscriptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSubscriptionSelected(adapter.items.get(position).id);
    }
}
