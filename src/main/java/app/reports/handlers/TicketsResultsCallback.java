/*
 * Handles the ticket list returned for the TicketsResults screen, storing it on the screen and
 * binding it to a vertical RecyclerView. Both callbacks dismiss results.loader first, so the
 * loader must be created before the call is enqueued. Failures, unsuccessful or bodiless responses
 * and empty lists all end in a toast and leave the current list untouched.
 */
package app.reports.handlers;

import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TicketsAdapter;

import app.model.ticket.TicketModel;

import com.drarevel.cashpay.Activities.SystemServices.Reports.TicketsResults;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class TicketsResultsCallback implements Callback<ArrayList<TicketModel>> {

        /**
         * Screen that owns the loader, the tickets field, the adapter and the list this callback
         * writes into.
         */
        public final TicketsResults results;
        public TicketsResultsCallback(TicketsResults results){
            this.results=results;
        }

        @Override
        public void onFailure(Call<ArrayList<TicketModel>> call, Throwable t) {
            results.loader.dialog.dismiss();
            // A socket timeout gets the not-connected text, a ServerError the error text, and any
            // other failure the generic retry text.
            if (t instanceof SocketTimeoutException) {

                Toast.makeText(results,results.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
            } else if (t instanceof ServerError) {
                Toast.makeText(results,results.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(results,results.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onResponse(Call<ArrayList<TicketModel>> call, Response<ArrayList<TicketModel>> response) {
            results.loader.dialog.dismiss();
            if (response.isSuccessful()&&response.body()!=null) {
                // The body is the ticket list itself, so emptiness is tested by its size; an empty
                // list only shows the no-ticket toast and keeps any earlier tickets and adapter.
                if(response.body().size()!=0){
                    // The screen's tickets field is set first and the adapter is then built from
                    // that field.
                    results.tickets = response.body();
                    results.adapter = new TicketsAdapter(results,results.tickets);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(results, LinearLayoutManager.VERTICAL, false);
                    results.ticketsList.setLayoutManager(layoutManager);
                    results.ticketsList.setItemAnimator(new DefaultItemAnimator());
                    results.ticketsList.setAdapter(results.adapter);
                }else{
                    Toast.makeText(results,results.getResources().getString(R.string.no_ticket),Toast.LENGTH_LONG).show();
                }

            }else{
                Toast.makeText(results,results.getResources().getString(R.string.pleaseTryagain),Toast.LENGTH_LONG).show();
            }
        }
    }
