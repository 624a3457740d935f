/*
 * Shows SearchReportItem entries as report rows with time, amount, net value and notes. Tapping
 * the notes shows or hides an extra data section for that row. onCreateViewHolder inflates the row
 * and caches its five views; onBindViewHolder fills the text and attaches the toggle. Each
 * position gets its own view type, and its id equals its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.List;

import app.model.search.SearchReportItem;

public class ReportDayAdapter extends RecyclerView.Adapter {
    /**
     * Read on each bind and count call, so every row shows the list's current content at that
     * index.
     */
    public List<SearchReportItem> items;
    public Context context;

    public class ReportDayHolder extends RecyclerView.ViewHolder{
        public TextView notesView,afterView,amountView,dateView;
        public LinearLayout dataLayout ;

        public ReportDayHolder(@NonNull View itemView) {
            super(itemView);
            notesView = itemView.findViewById(R.id.notes_day_report);
            amountView = itemView.findViewById(R.id.amount_day_report);
            afterView = itemView.findViewById(R.id.after_day_report);
            dateView = itemView.findViewById(R.id.date_day_report);
            dataLayout = itemView.findViewById(R.id.lin_data_report_num);
        }
    }

    public ReportDayAdapter(Context context,List<SearchReportItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReportDayHolder newHolder = (ReportDayHolder) holder;
        // Held in a one-element array so the lambda can increment it; each bind starts a fresh
        // counter at 0.
        final int[] clickCount = { 0 };
        newHolder.dateView.setText(items.get(position).time);
        // String.valueOf turns the numeric fields into text, so an amount of 250 shows as "250".
        newHolder.amountView.setText(String.valueOf(items.get(position).amount));
        newHolder.afterView.setText(String.valueOf(items.get(position).net));
        newHolder.notesView.setText(items.get(position).notes);

        newHolder.notesView.setOnClickListener(v -> {
            clickCount[0]++;
            // Odd tap counts show the section and even counts hide it, so taps 1 and 3 show it and
            // taps 2 and 4 hide it. Because the counter resets on rebind, the first tap after a
            // rebind always shows it.
            if (clickCount[0] % 2 == 1) {
                // Code to be executed on the first click
                newHolder.dataLayout
                        .setVisibility(View.VISIBLE);


            } else if (clickCount[0] % 2 == 0) {
                // Code to be executed on the second click
                newHolder.dataLayout
                        .setVisibility(View.GONE);

            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_item_report_day,
                parent,
                false);
        ReportDayAdapter.ReportDayHolder holder = new ReportDayAdapter.ReportDayHolder(view);
        return holder;
    }

    /**
     * The id equals the position, so row 5 has id 5.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A distinct type for each position keeps every holder tied to one row, so a toggled data
     * section is not carried to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return  position;
    }
}
