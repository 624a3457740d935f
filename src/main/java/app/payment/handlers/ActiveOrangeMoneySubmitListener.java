/*
 * Validates the activation form and sends the payPreparatoryFees request, and
 * ActiveOrangeMoneyCallback handles the reply. The checks run in order: connectivity, the three
 * text fields, then both encoded images. Each failed check shows a toast and sends nothing.
 */
package app.payment.handlers;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.cashpay.R;

public class ActiveOrangeMoneySubmitListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public ActiveOrangeMoneySubmitListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.getInstance(activity.getApplicationContext()).isOnline()) {

            // The inputs are copied onto the activity before validation; the amount is read from
            // nameEditText.
            activity.phone = activity.phoneEditText.getText().toString();
            activity.amount = activity.nameEditText.getText().toString();
            activity.nationalId = activity.nationalIdEditText.getText().toString();

            if (activity.phone.isEmpty() || activity.amount.isEmpty() || activity.nationalId.isEmpty()){
                Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Both images must be present as non-empty encoded strings before anything is
                // sent.
                if (activity.image1Encoded.equals("") || activity.image2Encoded.equals("")){
                    Toast.makeText(activity, activity.getResources().getString(R.string.add_twoImage), Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling submit blocks a second request while this one is pending; the
                    // callback re-enables it on failure or on a reply other than Done.
                    activity.submitButton.setClickable(false);
                    // The dialog must be assigned before enqueue, because the callback's first
                    // step dismisses activity.loadingDialog.dialog.
                    activity.loadingDialog = new LoadingDialog(activity);
                    activity.loadingDialog.setLoading(false);
                    ApiClientProvider.getInstance().getApi().payPreparatoryFees(activity.amount, activity.userName, activity.userCode,
                            activity.phone, activity.nationalId, activity.image1Encoded, activity.image2Encoded)
                            .enqueue(new ActiveOrangeMoneyCallback(activity));
                }
            }

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
