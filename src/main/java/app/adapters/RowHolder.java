package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

/**
 * Holder of the plain list row (item_row): a title, a value, a date and a note. A text that is
 * not given hides its view.
 */
public class RowHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView valueView;
    public TextView dateView;
    public TextView noteView;

    public RowHolder(@NonNull View itemView) {
        super(itemView);
        // A missing id leaves its field null and show then throws, so every layout used here needs
        // all four ids.
        titleView = itemView.findViewById(R.id.itemTitle);
        valueView = itemView.findViewById(R.id.itemValue);
        dateView = itemView.findViewById(R.id.itemDate);
        noteView = itemView.findViewById(R.id.itemNote);
    }

    public void bind(String title, String value, String date, String note) {
        show(titleView, title);
        show(valueView, value);
        show(dateView, date);
        show(noteView, note);
    }

    /**
     * Null hides the view while an empty string keeps it visible and blank; visibility is set both
     * ways so recycled rows reset.
     */
    public static void show(TextView view, String text) {
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
