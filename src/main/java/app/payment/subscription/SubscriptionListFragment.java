/*
 * Fragment that lists subscription providers. When created, it reads the token and user id from
 * the stored session. When the device reports a connection, it shows a loader and requests the
 * providers, and ProvidersCallback fills providersList and shows subtitleView. Offline, it only
 * shows a toast and the list stays empty. The back button always goes to the home screen through
 * GoHomeClick.
 */
package app.payment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.SessionManager;
import app.net.ApiClientProvider;

public class SubscriptionListFragment extends Fragment {
    public SessionManager session;
    public String token, userId;
    public RecyclerView providersList;
    public TextView titleView, subtitleView;
    public LinearLayout backButton;
    public LoadingDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.frg_add_subscription, container, false);
        titleView = view.findViewById(R.id.titleToolbar);
        backButton = view.findViewById(R.id.back);
        providersList = view.findViewById(R.id.recycle_subscription);
        subtitleView = view.findViewById(R.id.text_title1);

        titleView.setText(getResources().getString(R.string.add_subscription));

        session = new SessionManager(getActivity());
        token = session.getToken();
        userId = session.getUserId();

        // The request is sent only when the connection check passes. The progress dialog is
        // created in the same branch because ProvidersCallback dismisses it.
        boolean isConnecting = NetworkUtils.getInstance(getActivity().getApplicationContext()).isConnected();
        if(isConnecting) {
            progress = new LoadingDialog(getActivity());
            // show(true) here differs from the show(false) used before the submit request.
            progress.show(true);
            ApiClientProvider.getInstance().createApi().getServicesProvider(userId, token).enqueue(new ProvidersCallback(this));
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        // The back listener is set on both paths, so it works even when the request was skipped.
        backButton.setOnClickListener(new GoHomeClick(this));

        return view;
    }

}
