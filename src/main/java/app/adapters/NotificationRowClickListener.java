package app.adapters;

import android.view.View;

/**
 * Reports the tapped notification's title and text to the notification adapter's listener.
 */
public class NotificationRowClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;

    public NotificationRowClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both texts are read at tap time using the position fixed at bind, so the list must not
        // change under a bound row.
        adapter.listener.onNotificationClicked(adapter.items.get(position).address, adapter.items.get(position).description);
    }
}
