package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.billing.KeyValueItem;

/**
 * Read-only list of a bill's details as key and value rows.
 */
public class BillDetailsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<KeyValueItem> items;

    public BillDetailsAdapter(Context context, ArrayList<KeyValueItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder newHolder = (RowHolder) holder;
        KeyValueItem item = items.get(position);
        newHolder.bind(item.key, item.value, null, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }
}
