package app.adapters;

import java.util.List;

import app.model.returned.ReportsItem;

/**
 * Read-only list of returned (refunded) operations: service, amount, date and customer phone.
 */
public class ReturnedReportsAdapter extends RowAdapter<ReportsItem> {
    public ReturnedReportsAdapter(List<ReportsItem> items) {
        super(items);
    }

    @Override
    protected void bind(RowHolder holder, ReportsItem item, int position) {
        // The customer phone fills the note slot; the amount is shown through String.valueOf,
        // unformatted.
        holder.bind(item.serviceName, String.valueOf(item.amount), item.actionDate, item.customerPhone);
    }
}
