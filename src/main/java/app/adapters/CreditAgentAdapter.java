/*
 * Displays a list of CreditCenter records in a RecyclerView, one row per record showing its center
 * name, center number and credit. RecyclerView calls onCreateViewHolder to inflate a row and look
 * up its three text views once, then calls onBindViewHolder to copy a record's fields into them
 * each time a row is shown or reused. The list is held by reference, so each bind reads whatever
 * the list holds at that moment.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import java.util.ArrayList;

import app.model.credit.agents.CreditCenter;

public class CreditAgentAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read on every getItemCount and bind call, so its size sets how many rows exist; an empty
     * list shows no rows.
     */
    public ArrayList<CreditCenter> items;

    public CreditAgentAdapter(Context context, ArrayList<CreditCenter> items) {
        this.context = context;
        this.items = items;
    }

    public class CreditAgentHolder extends RecyclerView.ViewHolder {
        public TextView centerNameView;
        public TextView centerNumberView;
        public TextView creditView;

        public CreditAgentHolder(@NonNull View itemView) {
            super(itemView);
            centerNameView = itemView.findViewById(R.id.CenterName);
            centerNumberView = itemView.findViewById(R.id.CenterNumber);
            // The ids are looked up once per holder, so binding a reused row only sets text.
            creditView = itemView.findViewById(R.id.creadit);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder only creates CreditAgentHolder
        // instances.
        CreditAgentHolder newHolder = (CreditAgentHolder) holder;
        CreditCenter creditCenter = items.get(position);
        newHolder.centerNameView.setText(creditCenter.centerName);
        newHolder.centerNumberView.setText(creditCenter.centerNumber);
        newHolder.creditView.setText(creditCenter.credit);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).
                inflate(R.layout.list_item_credit_agent,
                        parent,
                        false);
        return new CreditAgentHolder(view);
    }
}
