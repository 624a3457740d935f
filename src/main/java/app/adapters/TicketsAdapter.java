/*
 * Shows support tickets in item_row rows, with title, date and description, and no tap action.
 */
package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.model.ticket.TicketModel;

/**
 * Read-only list of support tickets: title, date and text.
 */
public class TicketsAdapter extends RowAdapter<TicketModel> {
    public Context context;

    public TicketsAdapter(Context context, ArrayList<TicketModel> items) {
        super(items);
        this.context = context;
    }

    @Override
    protected void bind(RowHolder holder, TicketModel item, int position) {
        // The value slot gets null, so RowHolder hides that view in every ticket row.
        holder.bind(item.title, null, item.date, item.description);
    }
}
