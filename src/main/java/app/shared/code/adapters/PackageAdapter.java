package app.shared.code.adapters;

import java.util.ArrayList;

import app.adapters.RowAdapter;
import app.adapters.RowHolder;

/**
 * Read-only list of the package names of a subscription.
 */
public class PackageAdapter extends RowAdapter<String> {
    public PackageAdapter(ArrayList<String> items) {
        super(items);
    }

    @Override
    protected void bind(RowHolder holder, String item, int position) {
        // Only the first slot gets the package name; the other three row fields are bound with
        // null.
        holder.bind(item, null, null, null);
    }
}
