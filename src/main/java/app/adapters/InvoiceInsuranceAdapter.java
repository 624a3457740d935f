/*
 * Lists BillItem invoices, each row showing the number, the vsa field as the amount, and the due
 * date, with a radio button for choosing one invoice. The adapter keeps the checked radio button
 * and selected position as shared state. Each bind attaches an InvoiceInsuranceClickListener that
 * updates that state and reports the invoice to the listener. The context must implement
 * OnInvoiceSelectedListener, since the constructor casts it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.enquiry.BillItem;

public class InvoiceInsuranceAdapter extends RecyclerView.Adapter {
    /**
     * The radio button selected most recently; the click listener unchecks it before recording a
     * new one, so only one row looks selected.
     */
    public RadioButton selectedRadio;
    /**
     * Position of the last invoice chosen by a click; it stays at the int default of 0 until a
     * click sets it.
     */
    public int selectedPosition;
    public final Context context;
    public final ArrayList<BillItem> invoices;
    /**
     * Receives the tapped invoice on every radio click, whether or not the selection changed.
     */
    public OnInvoiceSelectedListener listener;

    public interface OnInvoiceSelectedListener {
        void onInvoiceSelected(BillItem invoice);
    }

    public class InvoiceInsuranceHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public RadioButton checkBox;
        public TextView dateView;
        public TextView numberView;
        public View lineView;

        public InvoiceInsuranceHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.number);
            amountView = itemView.findViewById(R.id.amount);
            dateView = itemView.findViewById(R.id.paymentDate);
            checkBox = itemView.findViewById(R.id.checkItem);
            lineView = itemView.findViewById(R.id.viewLine);
        }
    }

    public InvoiceInsuranceAdapter(Context context, ArrayList<BillItem> invoices) {
        this.context = context;
        this.invoices = invoices;
        // Throws ClassCastException if the context does not implement OnInvoiceSelectedListener.
        this.listener = (OnInvoiceSelectedListener) context;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InvoiceInsuranceHolder newHolder = (InvoiceInsuranceHolder) holder;
        BillItem billItem = invoices.get(position);
        newHolder.numberView.setText(billItem.number);
        newHolder.amountView.setText(billItem.vsa);
        newHolder.dateView.setText(billItem.dueDate);
        // Hides the divider under the last row only; for example, with 3 invoices only position 2
        // loses it.
        if (invoices.size() - 1 == position) {
            newHolder.lineView.setVisibility(View.GONE);
        }
        // A first-row radio that is already checked at bind time is recorded as the selection, so
        // a later tap on another row unchecks it.
        if (position == 0 && newHolder.checkBox.isChecked()) {
            selectedRadio = newHolder.checkBox;
        }

        // A new listener on each bind captures this row's position, holder and invoice.
        newHolder.checkBox.setOnClickListener(new InvoiceInsuranceClickListener(this, position, newHolder, billItem));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_invoice_insurances, parent, false);
        return new InvoiceInsuranceHolder(view);
    }

    /**
     * Each row's id is its position, so row 3 has id 3.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Using the position as the view type gives every row its own type. A holder made for one
     * position is then never rebound to another, at the cost of one inflated row per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
