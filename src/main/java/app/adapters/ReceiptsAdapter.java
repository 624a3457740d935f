package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.receipt.ReceiptModel;

/**
 * Read-only list of deposited receipts: depositor name, value and order number.
 */
public class ReceiptsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ReceiptModel> items;

    public ReceiptsAdapter(Context context, ArrayList<ReceiptModel> items) {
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
        ReceiptModel item = items.get(position);
        newHolder.bind(item.name, item.value, null, item.orderNo);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }
}
