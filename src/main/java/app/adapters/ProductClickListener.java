package app.adapters;

import android.view.View;

/**
 * Reports the tapped product's code to the products adapter's listener.
 */
public class ProductClickListener implements View.OnClickListener {
    public final ProductsAdapter adapter;
    public final int position;

    public ProductClickListener(ProductsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The product's code is what is passed; the listener receives it under the name productId.
        adapter.listener.onProductSelected(adapter.items.get(position).code);
    }
}
