/*
 * Handles a tap on an invoice row's radio button. It keeps a single selection across rows through
 * the adapter's shared selectedRadio and selectedPosition, then passes the tapped invoice to the
 * adapter's listener.
 */
package app.adapters;

import android.view.View;
import android.widget.RadioButton;

import app.model.enquiry.BillItem;

public class InvoiceInsuranceClickListener implements View.OnClickListener {
    public final InvoiceInsuranceAdapter adapter;
    public final int position;
    public final InvoiceInsuranceAdapter.InvoiceInsuranceHolder holder;
    public final BillItem invoice;

    public InvoiceInsuranceClickListener(InvoiceInsuranceAdapter adapter, int position, InvoiceInsuranceAdapter.InvoiceInsuranceHolder holder, BillItem invoice) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v) {
        int pos = position;
        // The radio button toggles itself before this listener runs, so a checked state means it
        // was just selected.
        if (holder.checkBox.isChecked()) {
            if (adapter.selectedRadio != null) {
                // Unchecks the previous row's button so two rows never appear checked together.
                adapter.selectedRadio.setChecked(false);
            }
            RadioButton radioButton = holder.checkBox;
            adapter.selectedRadio = radioButton;
            radioButton.setChecked(true);
            adapter.selectedPosition = pos;
        } else {
            // The button is only remembered here, and selectedPosition keeps its earlier value.
            adapter.selectedRadio = holder.checkBox;
        }
        // Runs after either branch, so the listener hears about every tap.
        adapter.listener.onInvoiceSelected(invoice);
    }
}
