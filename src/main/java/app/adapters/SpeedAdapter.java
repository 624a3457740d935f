/*
 * Lists ServicePackage options. Each row shows a price, a package name and optional notes, with an
 * icon that selects the package. The type string given to the constructor is sent back with every
 * selection. Binding attaches a SpeedClickListener to the icon, which reports the type, package id
 * and price through SpeedSelectListener; the context must implement that interface.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.servicepackage.ServicePackage;

public class SpeedAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ServicePackage> items;
    public SpeedSelectListener listener;
    /**
     * Passed unchanged as serviceType to onSpeedSelected for every row.
     */
    public String type;

    public SpeedAdapter(Context context, ArrayList<ServicePackage> items, String t) {
        this.context = context;
        this.items = items;
        this.type = t;
        // Throws ClassCastException if the context does not implement SpeedSelectListener.
        this.listener = (SpeedSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpeedHolder newHolder = (SpeedHolder) holder;
        newHolder.priceView.setText(items.get(position).price);
        newHolder.packageNameView.setText(items.get(position).servicePackageName);
        // A null note hides the view; a non-null note makes it visible again.
        if (items.get(position).notes != null) {
            newHolder.noteView.setText(items.get(position).notes);
            newHolder.noteView.setVisibility(View.VISIBLE);
        } else {
            newHolder.noteView.setVisibility(View.GONE);
        }
        // Only the icon triggers selection; the new listener captures this row's position.
        newHolder.nextIcon.setOnClickListener(new SpeedClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_speed, parent, false);
        return new SpeedHolder(view);
    }

    public class SpeedHolder extends RecyclerView.ViewHolder {
        public TextView noteView;
        public TextView priceView;
        public TextView packageNameView;
        public ImageView nextIcon;

        public SpeedHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.Price);
            noteView = itemView.findViewById(R.id.note_speed);
            packageNameView = itemView.findViewById(R.id.ServicePackageName);
            nextIcon = itemView.findViewById(R.id.next_add);

        }
    }

    /**
     * Called with the adapter's type, the tapped package's id, and its price as the amount.
     */
    public interface SpeedSelectListener {
        void onSpeedSelected(String serviceType, String packageId, String amount);
    }
}
