/*
 * Built once per category row. It stores the adapter and the row's position, and on each click
 * reads that row's data from CategoryAdapter.
 */
package app.adapters;

import android.view.View;

/**
 * Reports the tapped category's id and name to the category adapter's listener.
 */
public class ItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public ItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryAdapter categoryAdapter = adapter;
        // The items are read at click time, so the id and name come from whatever the list holds
        // at that index when tapped.
        categoryAdapter.listener.onServiceSelected(categoryAdapter.items.get(position).serviceId, adapter.items.get(position).serviceName);
    }
}
