package app.main.core.adapters;

import android.view.View;

/**
 * Reports the tapped university's service id and name to the adapter's listener.
 */
public class UniversityClickListener implements View.OnClickListener {
    public final UniversityCategoryAdapter adapter;
    public final int position;

    public UniversityClickListener(UniversityCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The entry's value becomes the service id and its key the name; both are read from the
        // adapter's list at tap time.
        adapter.listener.onServiceSelected(String.valueOf(adapter.items.get(position).value), adapter.items.get(position).key);
    }
}
