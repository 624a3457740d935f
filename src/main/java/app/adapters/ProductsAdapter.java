package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.model.products.ProductItem;

/**
 * Products with name, price and description; a tap requests the product through the context,
 * which must implement ProductSelectedListener.
 */
public class ProductsAdapter extends RowAdapter<ProductItem> {
    public Context context;
    /**
     * Taken from the context in the constructor, so it is never null after construction.
     */
    public ProductSelectedListener listener;

    public ProductsAdapter(Context context, ArrayList<ProductItem> items) {
        super(items);
        this.context = context;
        // The cast fails at construction if the context does not implement the listener.
        this.listener = (ProductSelectedListener) context;
    }

    @Override
    protected void bind(RowHolder holder, ProductItem item, int position) {
        // Name is the title, price the value and description the note; the date view is hidden.
        holder.bind(item.name, item.price, null, item.description);
        // The listener is replaced on every bind so a recycled row requests its current product.
        holder.itemView.setOnClickListener(new ProductClickListener(this, position));
    }

    /**
     * Receives the code of the chosen product.
     */
    public interface ProductSelectedListener {
        void onProductSelected(String productId);
    }
}
