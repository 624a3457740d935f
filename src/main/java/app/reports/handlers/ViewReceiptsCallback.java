/*
 * Fills the ViewReceipts screen's receipt list from the server's reply, or shows a toast when the
 * request fails, the response is unsuccessful or has no body, or the list is empty. Every path
 * dismisses receipts.loader, so it has to be set before the call is enqueued; in onResponse the
 * dismissal sits inside each branch rather than up front. A non-empty result replaces the screen's
 * receipts and adapter fields and attaches a new vertical layout manager and item animator.
 */
package app.reports.handlers;

import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReceiptsAdapter;

import app.model.receipt.ReceiptModel;

import com.drarevel.cashpay.Activities.SystemServices.Reports.ViewReceipts;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class ViewReceiptsCallback implements Callback<ArrayList<ReceiptModel>> {

        /**
         * Screen that owns the loader, receipts field, adapter and list this callback updates.
         */
        public final ViewReceipts receipts;
        public ViewReceiptsCallback(ViewReceipts receipts){
            this.receipts=receipts;
        }
        @Override
        public void onFailure(Call<ArrayList<ReceiptModel>> call, Throwable t) {
            receipts.loader.dialog.dismiss();
            // A socket timeout gets the not-connected text, a ServerError the error text, and any
            // other failure the generic retry text.
            if (t instanceof SocketTimeoutException) {

                Toast.makeText(receipts,receipts.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
            } else if (t instanceof ServerError) {
                Toast.makeText(receipts,receipts.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(receipts,receipts.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onResponse(Call<ArrayList<ReceiptModel>> call, Response<ArrayList<ReceiptModel>> response) {
            if (response.isSuccessful()&&response.body()!=null) {
                receipts.loader.dialog.dismiss();
                // An empty list keeps the earlier receipts and adapter and only shows the
                // no-receipt toast.
                if(response.body().size()!=0){
                    receipts.receipts = response.body();
                    receipts.adapter = new ReceiptsAdapter(receipts,receipts.receipts);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(receipts, LinearLayoutManager.VERTICAL, false);
                    receipts.receiptsList.setLayoutManager(layoutManager);
                    receipts.receiptsList.setItemAnimator(new DefaultItemAnimator());
                    receipts.receiptsList.setAdapter(receipts.adapter);

                }else{
                    Toast.makeText(receipts,receipts.getResources().getString(R.string.noReceipt),Toast.LENGTH_SHORT).show();
                }

            }else{
                // The loader is dismissed here as well because the dismissal in the success branch
                // is not reached for an error status or a null body.
                receipts.loader.dialog.dismiss();
                Toast.makeText(receipts,receipts.getResources().getString(R.string.pleaseTryagain),Toast.LENGTH_LONG).show();
            }
        }
    }
