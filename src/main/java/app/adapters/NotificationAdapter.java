package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.AddressInfo;

/**
 * Stored notifications (title and text); a tap reports the notification to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter {
    public ArrayList<AddressInfo> items;
    public NotificationClickListener listener;

    public NotificationAdapter(ArrayList<AddressInfo> items, NotificationClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RowHolder newHolder = (RowHolder) holder;
        AddressInfo item = items.get(position);
        newHolder.bind(item.address, null, null, item.description);
        newHolder.itemView.setOnClickListener(new NotificationRowClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new RowHolder(view);
    }

    /**
     * Receives the title and text of the tapped notification.
     */
    public interface NotificationClickListener {
        void onNotificationClicked(String title, String description);
    }
}
