/*
 * Turns a tap on a report row's button into a requestReport call, carrying the row's
 * reseller-credit id, its notes and the fixed action number.
 */
package app.adapters;

import android.view.View;

/**
 * Asks the report adapter's listener to reprint or show the tapped operation.
 */
public class ReportActionClickListener implements View.OnClickListener {
    public final NewReportsAdapter adapter;
    public final int position;
    public final int action;

    public ReportActionClickListener(NewReportsAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The id is converted to text with String.valueOf. The action is passed through unchanged:
        // 0 for reprint and 1 for details, as NewReportsAdapter assigns them.
        adapter.listener.requestReport(String.valueOf(adapter.items.get(position).resellerCreditId),
                adapter.items.get(position).notes, action);
    }
}
