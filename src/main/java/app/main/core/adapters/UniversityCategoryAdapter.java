package app.main.core.adapters;

import android.content.Context;

import java.util.List;

import app.adapters.RowAdapter;
import app.adapters.RowHolder;
import app.model.university.UniversityListItem;

/**
 * Lists universities by name; the context must implement UniversityServiceAdapterListener and is
 * told the service id (the entry's value) and name of the tapped one.
 */
public class UniversityCategoryAdapter extends RowAdapter<UniversityListItem> {
    public Context context;
    /**
     * listener is the same object as context, kept under the interface type for click reports.
     */
    public UniversityServiceAdapterListener listener;

    public UniversityCategoryAdapter(Context context, List<UniversityListItem> items) {
        super(items);
        this.context = context;
        // The cast fails at construction if the context does not implement the listener.
        this.listener = (UniversityServiceAdapterListener) context;
    }

    @Override
    protected void bind(RowHolder holder, UniversityListItem item, int position) {
        // Only the university name is shown; the other three slots of the row stay empty.
        holder.bind(item.key, null, null, null);
        // The position is fixed when the row is bound; if items changes without rebinding, a tap
        // reports another entry.
        holder.itemView.setOnClickListener(new UniversityClickListener(this, position));
    }

    /**
     * Receives the id and name of the chosen university service.
     */
    public interface UniversityServiceAdapterListener {
        void onServiceSelected(String serviceId, String serviceName);
    }
}
