package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.services.general.ServiceItem;

/**
 * Lists service categories by name; the context must implement ServiceAdapterListener and is told
 * the id and name of the tapped one.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ServiceItem> items;
    public ServiceAdapterListener listener;

    public CategoryAdapter(Context context, ArrayList<ServiceItem> items) {
        this.context = context;
        this.items = items;
        // The cast fails at construction if the context does not implement the listener.
        this.listener = (ServiceAdapterListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder newHolder = (RowHolder) holder;
        newHolder.bind(items.get(position).serviceName, null, null, null);
        newHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }

    /**
     * Receives the id and name of the chosen service.
     */
    public interface ServiceAdapterListener {
        void onServiceSelected(String serviceId, String serviceName);
    }
}
