package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.model.receipt.ReceiptModel;

/**
 * Read-only list of deposited receipts: depositor name, value and order number.
 */
public class ReceiptsAdapter extends RowAdapter<ReceiptModel> {
    public Context context;

    public ReceiptsAdapter(Context context, ArrayList<ReceiptModel> items) {
        super(items);
        this.context = context;
    }

    @Override
    protected void bind(RowHolder holder, ReceiptModel item, int position) {
        holder.bind(item.name, item.value, null, item.orderNo);
    }
}
