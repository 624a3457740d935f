/*
 * Reads the six editable fields of AddSubscriptionFragment into its string fields and sends the
 * add-contract request only when none of them is empty. Before sending, it locks the send button
 * and creates and shows a loader stored on the fragment. AddSubscriptionCallback later dismisses
 * that loader and unlocks the button.
 */
package app.payment.subscription;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.R;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;

public class SubmitSubscriptionClick implements View.OnClickListener {
    public final AddSubscriptionFragment fragment;

    public SubmitSubscriptionClick(AddSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The values are stored on the fragment instead of in locals because
        // AddSubscriptionCallback and later taps read the same fields.
        fragment.address = fragment.addressInput.getText().toString();
        fragment.governorate = fragment.governorateInput.getText().toString();
        fragment.owner = fragment.ownerInput.getText().toString();
        fragment.mobile = fragment.mobileInput.getText().toString();
        fragment.number = fragment.numberInput.getText().toString();
        fragment.agent = fragment.agentInput.getText().toString();

        // The check is for exact emptiness, so a field holding only spaces passes. Price is not
        // part of the check.
        if (fragment.agent.equals("") || fragment.mobile.equals("") || fragment.address.equals("") || fragment.owner.equals("") || fragment.governorate.equals("") || fragment.number.equals("")) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
        } else {
            // The button is locked before the request so that repeated taps cannot send duplicate
            // contracts. Only AddSubscriptionCallback makes it clickable again.
            fragment.sendButton.setClickable(false);
            // A new loader is created on each submit and assigned before enqueueing, so the
            // callback always dismisses the current one.
            fragment.progressHelper = new LoadingDialog(fragment.getActivity());
            fragment.progressHelper.show(false);
            // Provider and package ids come from the fragment arguments, and the last two
            // arguments are sent as empty strings.
            ApiClientProvider.getInstance().createApi().addContract(fragment.userId, fragment.token, fragment.agent, fragment.providerId,
                    fragment.packageId, fragment.owner, fragment.governorate, fragment.mobile, fragment.address, fragment.number, "", "")
                    .enqueue(new AddSubscriptionCallback(fragment));
        }
    }
}
