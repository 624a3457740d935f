package app.adapters;

import android.view.View;

/**
 * Reports the tapped category's name and id to the category adapter's listener.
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
        // The position is fixed at bind time, so the list must not change under a bound row.
        categoryAdapter.listener.onCategorySelected(categoryAdapter.items.get(position).name, adapter.items.get(position).id);
    }
}
