/*
 * Fragment that shows the new-subscription form and holds all of its state in public fields.
 * SubmitSubscriptionClick fills the text fields and sends the request, and AddSubscriptionCallback
 * reads the session, button and loader back from here. Provider, package and price come from the
 * fragment arguments, while the token and user id come from the stored session. Back navigation is
 * delegated to the hosting activity through NavigationHost.
 */
package app.payment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.utils.SessionManager;

public class AddSubscriptionFragment extends Fragment {
    /**
     * These string fields are written by SubmitSubscriptionClick just before sending. providerId,
     * packageId and price stay null when no arguments were given.
     */
    public String token, userId, providerId, address, governorate, agent, mobile, owner, number, price, packageId;
    public EditText addressInput, governorateInput, ownerInput, mobileInput, numberInput, priceInput, agentInput;
    /**
     * This is null until the first submit creates it, so only code that runs after a submit may
     * dismiss it.
     */
    public LoadingDialog progressHelper;
    public TextView titleView;
    public LinearLayout backButton;
    public Button sendButton;
    public SessionManager session;
    public NavigationHost listener;

    /**
     * The hosting activity must implement this interface. onCreateView casts the activity to it,
     * and that cast fails otherwise.
     */
    public interface NavigationHost {
        void onBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.frg_add_new_subscription, container, false);
        titleView = view.findViewById(R.id.titleToolbar);
        backButton = view.findViewById(R.id.back);
        addressInput = view.findViewById(R.id.add_sub);
        governorateInput = view.findViewById(R.id.gov_sub);
        numberInput = view.findViewById(R.id.num_sub);
        mobileInput = view.findViewById(R.id.mob_sub);
        ownerInput = view.findViewById(R.id.owner_sub);
        priceInput = view.findViewById(R.id.price_sub);
        agentInput = view.findViewById(R.id.agent_sub);
        sendButton = view.findViewById(R.id.send_new_sub);
        titleView.setText(getResources().getString(R.string.add_subscription));
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The argument keys must match the sender's spelling exactly, including
            // "ServiecProviderId".
            providerId = getArguments().getString("ServiecProviderId");
            packageId = getArguments().getString("ServicePackageId");
            price = getArguments().getString("price");
        }
        // Price is shown from the arguments but is never read back on submit, so an edit to this
        // field is not sent.
        priceInput.setText(price);
        session = new SessionManager(getActivity());
        token = session.getToken();
        userId = session.getUserId();
        // The cast happens at view creation, so a host without NavigationHost fails here rather
        // than when Back is tapped.
        listener = (NavigationHost) getActivity();

        sendButton.setOnClickListener(new SubmitSubscriptionClick(this));
        backButton.setOnClickListener(new BackClick(this));

        return view;
    }

}
