package app.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.services.general.ServiceItem;

/**
 * Lists service categories by name; the context must implement ServiceAdapterListener and is told
 * the id and name of the tapped one.
 */
public class CategoryAdapter extends RowAdapter<ServiceItem> {
    public Context context;
    public ServiceAdapterListener listener;

    public CategoryAdapter(Context context, ArrayList<ServiceItem> items) {
        super(items);
        this.context = context;
        // The cast fails at construction if the context does not implement the listener.
        this.listener = (ServiceAdapterListener) context;
    }

    @Override
    protected void bind(RowHolder holder, ServiceItem item, int position) {
        // Only the category name is shown; the other three row texts are null and so hidden.
        holder.bind(item.serviceName, null, null, null);
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // now shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Receives the id and name of the chosen service.
     */
    public interface ServiceAdapterListener {
        void onServiceSelected(String serviceId, String serviceName);
    }
}
