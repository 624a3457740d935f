/*
 * Shows a list of NameValue pairs, each row holding a key view for the name and a value view for
 * the value. onCreateViewHolder inflates a row and caches both views in a DynamicHolder, and
 * onBindViewHolder fills them from the item at the bound position. Both fields are final, so the
 * adapter always reads the list given to its constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.enquiry.NameValue;

public class DynamicAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<NameValue> items;

    public DynamicAdapter(Context context, ArrayList<NameValue> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only creates DynamicHolder instances.
        DynamicHolder newHolder = (DynamicHolder) holder;
        newHolder.keyView.setText(items.get(position).name);
        newHolder.valueView.setText(items.get(position).value);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_dynamic,
                parent,
                false);
        DynamicAdapter.DynamicHolder holder = new DynamicAdapter.DynamicHolder(view);
        return holder;
    }

    /**
     * Static, so a holder keeps no reference to the adapter and only caches the key and value
     * views.
     */
    public static class DynamicHolder extends RecyclerView.ViewHolder{
        public TextView keyView, valueView;

        public DynamicHolder(@NonNull View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.key);
            valueView = itemView.findViewById(R.id.value);
        }
    }
}
