package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.products.ProductItem;

/**
 * Products with name, price and description; a tap requests the product through the context,
 * which must implement ProductSelectedListener.
 */
public class ProductsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ProductItem> items;
    public ProductSelectedListener listener;

    public ProductsAdapter(Context context, ArrayList<ProductItem> items) {
        this.context = context;
        this.items = items;
        // The cast fails at construction if the context does not implement the listener.
        this.listener = (ProductSelectedListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder newHolder = (RowHolder) holder;
        ProductItem item = items.get(position);
        newHolder.bind(item.name, item.price, null, item.description);
        newHolder.itemView.setOnClickListener(new ProductClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }

    /**
     * Receives the code of the chosen product.
     */
    public interface ProductSelectedListener {
        void onProductSelected(String productId);
    }
}
