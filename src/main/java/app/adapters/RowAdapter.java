package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.List;

/**
 * A list shown in item_row rows (RowHolder); each subclass says what a row shows and what a tap on
 * it does.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter {
    /**
     * The list is held, not copied; changes to it need a notify call before the next bind.
     */
    public List<T> items;

    public RowAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Fills the row of the item at the given position.
     */
    protected abstract void bind(RowHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RowHolder; a subclass
        // overriding it must keep returning one.
        bind((RowHolder) holder, items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every subclass shares item_row, which must contain all four of RowHolder's view ids.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }
}
