/*
 * Click handler for a confirmation dialog on MechanicalMarriageFragment. When the network is
 * connected it locks printButton, shows the loading dialog, closes the confirmation dialog and
 * sends payMarriageRecord with the fragment's stored values, handing the reply to
 * RechargePaymentCallback. When offline it only shows a toast and leaves the dialog open.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.util.NetworkUtils;

public class MechanicalMarriageConfirmListener implements View.OnClickListener {
    public final MechanicalMarriageFragment fragment;
    public final Dialog dialog;

    public MechanicalMarriageConfirmListener(MechanicalMarriageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.getInstance(fragment.getActivity().getApplicationContext()).isConnected()) {
            // Disabled before the request so repeated taps cannot send a second payment;
            // RechargePaymentCallback re-enables it on its failure branches.
            fragment.printButton.setClickable(false);
            fragment.loadingDialog.show(Boolean.FALSE);
            dialog.dismiss();

            ApiClientProvider.getInstance().getApi()
                    .payMarriageRecord(fragment.sessionUserId, fragment.sessionToken, fragment.centuryPrefix, fragment.wifeNameValue,
                            fragment.husbandMotherValue, fragment.dateValue, fragment.nationalIdHusbandValue, fragment.husbandNameValue,
                            fragment.serviceCost)
                    .enqueue(new RechargePaymentCallback(fragment));
        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
