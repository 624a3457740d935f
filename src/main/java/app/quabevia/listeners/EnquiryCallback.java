/*
 * Handles the response that lists the codes available to the enquiry screen. On success it stores
 * the list on the enquiry activity and fills the spinner with each entry's amount text, in list
 * order, so spinner position i names codeList entry i. EnquirySubmitListener relies on that
 * mapping when it turns the selected id back into an entry. On failure it only dismisses the
 * loading dialog and shows a toast.
 */
package app.quabevia.listeners;

import android.widget.Toast;

import com.android.volley.ServerError;
import app.adapters.StringSpinnerAdapter;
import app.offers.placeholders.ServiceListPlaceholder;

import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesEnquiry;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryCallback implements Callback<ServiceListPlaceholder> {
    public final InternetCodesEnquiry enquiry;

    public EnquiryCallback(InternetCodesEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<ServiceListPlaceholder> call, Throwable t) {
        // Unlike the bill-details callback, no button is re-enabled here. The submit listener
        // returns early anyway while codeList has not been filled.
        enquiry.loadingDialog.dialog.dismiss();

        // Timeouts, errors of type ServerError and all other failures each get their own message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect)
                    , Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try)
                    , Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again)
                    , Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ServiceListPlaceholder> call, Response<ServiceListPlaceholder> response) {
        enquiry.loadingDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            // The previous list is replaced outright. An empty list gives an empty spinner, and
            // later submits then return early because no id is below size 0.
            enquiry.codeList = response.body().getcodeList();
            ArrayList<String> codes = new ArrayList<>();
            for (int i = 0; i < enquiry.codeList.size(); i++) {
                codes.add(enquiry.codeList.get(i).getamountText());
            }
            StringSpinnerAdapter dataAdapter = new StringSpinnerAdapter(enquiry, codes);
            enquiry.quabeViaSpinner.setAdapter(dataAdapter);
        } else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain)
                    , Toast.LENGTH_LONG).show();
        }
    }
}
