package app.main.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.List;

import app.adapters.RowHolder;
import app.model.university.UniversityListItem;

/**
 * Lists universities by name; the context must implement UniversityServiceAdapterListener and is
 * told the service id (the entry's value) and name of the tapped one.
 */
public class UniversityCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<UniversityListItem> items;
    public UniversityServiceAdapterListener listener;

    public UniversityCategoryAdapter(Context context, List<UniversityListItem> items) {
        this.context = context;
        this.items = items;
        // The cast fails at construction if the context does not implement the listener.
        this.listener = (UniversityServiceAdapterListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder newHolder = (RowHolder) holder;
        newHolder.bind(items.get(position).key, null, null, null);
        newHolder.itemView.setOnClickListener(new UniversityClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }

    /**
     * Receives the id and name of the chosen university service.
     */
    public interface UniversityServiceAdapterListener {
        void onServiceSelected(String serviceId, String serviceName);
    }
}
