package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.invoice.InvoiceRecord;

/**
 * Operations report rows (service, amount, time, customer phone) with two actions: reprint the
 * receipt (action 0) and show the details (action 1). Both go to the listener with the record's
 * reseller-credit id and its notes.
 */
public class NewReportsAdapter extends RecyclerView.Adapter {
    public ArrayList<InvoiceRecord> items;
    /**
     * Must be set before either button is tapped.
     */
    public ReportActionCallback listener;

    public NewReportsAdapter(ArrayList<InvoiceRecord> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReportHolder.
        ReportHolder newHolder = (ReportHolder) holder;
        InvoiceRecord item = items.get(position);
        // The amount is shown through String.valueOf, with no number formatting; the customer
        // phone fills the note slot.
        newHolder.bind(item.serviceName, String.valueOf(item.amount), item.time, item.customerPhone);
        // Both buttons get new listeners on every bind so a recycled row acts on its current
        // record: 0 reprints, 1 shows details.
        newHolder.printButton.setOnClickListener(new ReportActionClickListener(this, position, 0));
        newHolder.detailsButton.setOnClickListener(new ReportActionClickListener(this, position, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new ReportHolder(view);
    }

    /**
     * ReportHolder reuses RowHolder's four text views, so item_report must hold RowHolder's view
     * ids as well as the two buttons.
     */
    public class ReportHolder extends RowHolder {
        public Button printButton;
        public Button detailsButton;

        public ReportHolder(@NonNull View itemView) {
            super(itemView);
            printButton = itemView.findViewById(R.id.itemAction);
            detailsButton = itemView.findViewById(R.id.itemAction2);
        }
    }

    /**
     * Fetches one operation's details and reprints it (action 0) or shows it (other actions).
     */
    public interface ReportActionCallback {
        void requestReport(String reportId, String detailsText, int action);
    }
}
