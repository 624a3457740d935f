/*
 * Lists NamedNote entries as subscription rows, each with a name, an optional note and a next
 * icon. The constructor casts the context to SubscriptionSelectListener and keeps it. Each bind
 * attaches a SubscriptionClickListener to the icon, and that listener passes the tapped entry's id
 * on.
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

import app.model.notes.NamedNote;

public class SubscriptionAdapter extends RecyclerView.Adapter {
    public ArrayList<NamedNote> items;
    public Context context;
    public SubscriptionSelectListener listener;

    public SubscriptionAdapter(Context context, ArrayList<NamedNote> items) {
        this.items = items;
        this.context = context;
        // Throws ClassCastException if the context does not implement SubscriptionSelectListener.
        this.listener = (SubscriptionSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubscriptionHolder newHolder = (SubscriptionHolder) holder;
        newHolder.nameView.setText(items.get(position).name);
        // A null note hides the view; a row with notes makes it visible again on recycled holders.
        if (items.get(position).notes == null) {
            newHolder.noteView.setVisibility(View.GONE);
        } else {
            newHolder.noteView.setVisibility(View.VISIBLE);
            newHolder.noteView.setText(items.get(position).notes);
        }
        // Only the icon triggers selection; the listener captures this row's position.
        newHolder.nextIcon.setOnClickListener(new SubscriptionClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_subscription, parent, false);
        return new SubscriptionHolder(view);
    }

    public class SubscriptionHolder extends RecyclerView.ViewHolder {
        public TextView noteView;
        public TextView nameView;
        public ImageView nextIcon;

        public SubscriptionHolder(@NonNull View itemView) {
            super(itemView);
            noteView = itemView.findViewById(R.id.note_sub);
            nameView = itemView.findViewById(R.id.name_sub);
            nextIcon = itemView.findViewById(R.id.next);
        }
    }

    public interface SubscriptionSelectListener {
        /**
         * SubscriptionClickListener passes the tapped NamedNote's id as this argument.
         */
        void onSubscriptionSelected(String packageName);
    }
}
