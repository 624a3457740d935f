/*
 * Handles a failed Volley request made from the NewLineLand screen. It closes the progress dialog,
 * makes the add button and the name, gov and phone inputs usable again, and shows one of three
 * toasts chosen by the error's exact class.
 */
package app.elnenix.listeners;

import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.cashpay.R;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.Response;

public class ElneNixErrorListener implements Response.ErrorListener {

    public final NewLineLand landActivity;

    public ElneNixErrorListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        landActivity.printHelper.dialog.dismiss();
        landActivity.addButton.setClickable(true);
        landActivity.nameInput.setEnabled(true);
        landActivity.govInput.setEnabled(true);
        landActivity.phoneInput.setEnabled(true);

        // The exact class is compared rather than using instanceof, so a subclass of TimeoutError
        // or ServerError falls through to the generic try_again message.
        if (requestError.getClass().equals(TimeoutError.class)) {
            Toast.makeText(landActivity, landActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (requestError.getClass().equals(ServerError.class)) {
            Toast.makeText(landActivity, landActivity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(landActivity, landActivity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
