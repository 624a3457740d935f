/*
 * Fills the enquiry screen's amount choices from the service-list reply. On success the reply's
 * code list is stored in containedItems, and its amount texts become the labels of a
 * StringSpinnerAdapter on typesSpinner. The types layout and result card are then shown.
 * PaySubmitClickListener later indexes containedItems by the spinner selection, so the two must
 * stay in step. On a failure or unusable reply, the progress layout is still hidden and only a
 * message is shown.
 */
package app.payment.listeners2;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.cashpay.R;

import app.offers.placeholders.ServiceListPlaceholder;

import app.adapters.StringSpinnerAdapter;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class EnquiryResponseCallback implements Callback<ServiceListPlaceholder> {
    /**
     * The enquiry activity whose progress layout, spinner, list and cards this callback updates.
     */
    public final EnquiryOnlinePayment enquiryActivity;

    public EnquiryResponseCallback(EnquiryOnlinePayment enquiryOnlinePayment) {
        this.enquiryActivity = enquiryOnlinePayment;
    }

    @Override
    public void onFailure(Call<ServiceListPlaceholder> call, Throwable t) {
        // Hiding the progress layout before branching means it never stays visible after a failed
        // call.
        enquiryActivity.progressLayout.setVisibility(View.GONE);
        // A timeout, an exception of type ServerError and anything else each get a different message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ServiceListPlaceholder> call, Response<ServiceListPlaceholder> response) {
        // The progress layout is hidden on every response, whether or not the body can be used.
        enquiryActivity.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            // Each entry's amount text becomes a spinner label, in the same order as the list.
            enquiryActivity.containedItems = response.body().getcodeList();
            // Each assignment replaces any earlier list, so spinner position n always refers to
            // containedItems entry n from this reply.
            ArrayList<String> types = new ArrayList<String>();
            for (int i = 0; i < enquiryActivity.containedItems.size(); i++) {
                types.add(enquiryActivity.containedItems.get(i).getamountText());
            }
            StringSpinnerAdapter arrayAdapter = new StringSpinnerAdapter(enquiryActivity, types);
            enquiryActivity.typesSpinner.setAdapter(arrayAdapter);
            // These views become visible only here. With an empty code list they still appear,
            // holding a spinner with no entries.
            enquiryActivity.typesLayout.setVisibility(View.VISIBLE);
            enquiryActivity.resultCard.setVisibility(View.VISIBLE);
        } else {
            // On a non-2xx status or an empty body, the spinner, containedItems and layouts keep
            // their earlier state.
            Toast.makeText(enquiryActivity, enquiryActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
