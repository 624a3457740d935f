/*
 * Reports a tapped package to the SpeedAdapter's listener. At click time it reads the adapter's
 * type, and the id and price of the item at the stored position.
 */
package app.adapters;

import android.view.View;

public class SpeedClickListener implements View.OnClickListener {
    public final SpeedAdapter adapter;
    public final int position;

    public SpeedClickListener(SpeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SpeedAdapter speedAdapter = adapter;
        speedAdapter.listener.onSpeedSelected(speedAdapter.type, speedAdapter.items.get(position).id, adapter.items.get(position).price);
    }
}
