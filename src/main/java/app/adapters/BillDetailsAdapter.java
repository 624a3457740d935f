package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.model.billing.KeyValueItem;

/**
 * Read-only list of a bill's details as key and value rows.
 */
public class BillDetailsAdapter extends RowAdapter<KeyValueItem> {
    public Context context;

    /**
     * The context is kept but the rows do not use it.
     */
    public BillDetailsAdapter(Context context, ArrayList<KeyValueItem> items) {
        super(items);
        this.context = context;
    }

    @Override
    protected void bind(RowHolder holder, KeyValueItem item, int position) {
        // Only the key and value are shown; the date and note views get null and are hidden.
        holder.bind(item.key, item.value, null, null);
    }
}
