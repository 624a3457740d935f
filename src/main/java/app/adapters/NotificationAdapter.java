package app.adapters;

import java.util.ArrayList;

import app.model.AddressInfo;

/**
 * Stored notifications (title and text); a tap reports the notification to the listener.
 */
public class NotificationAdapter extends RowAdapter<AddressInfo> {
    public NotificationClickListener listener;

    public NotificationAdapter(ArrayList<AddressInfo> items, NotificationClickListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    protected void bind(RowHolder holder, AddressInfo item, int position) {
        // The address field is shown as the title and the description as the note; value and date
        // are hidden.
        holder.bind(item.address, null, null, item.description);
        // The listener is replaced on every bind so a recycled row reports its current item.
        holder.itemView.setOnClickListener(new NotificationRowClickListener(this, position));
    }

    /**
     * Receives the title and text of the tapped notification.
     */
    public interface NotificationClickListener {
        void onNotificationClicked(String title, String description);
    }
}
