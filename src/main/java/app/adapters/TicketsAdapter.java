package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.ticket.TicketModel;

/**
 * Read-only list of support tickets: title, date and text.
 */
public class TicketsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TicketModel> items;

    public TicketsAdapter(Context context, ArrayList<TicketModel> items) {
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
        TicketModel item = items.get(position);
        newHolder.bind(item.title, null, item.date, item.description);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }
}
