package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.List;

import app.model.returned.ReportsItem;

/**
 * Read-only list of returned (refunded) operations: service, amount, date and customer phone.
 */
public class ReturnedReportsAdapter extends RecyclerView.Adapter {
    public List<ReportsItem> items;

    public ReturnedReportsAdapter(List<ReportsItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder newHolder = (RowHolder) holder;
        ReportsItem item = items.get(position);
        newHolder.bind(item.serviceName, String.valueOf(item.amount), item.actionDate, item.customerPhone);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }
}
