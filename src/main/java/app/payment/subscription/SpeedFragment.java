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

import app.net.ApiClientProvider;
import app.util.NetworkUtils;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

/**
 * Speed (package) list of one internet provider, step 2 of adding a subscription. The provider id
 * comes in the argument "id_sub"; a picked package goes to the host through SpeedAdapter.
 */
public class SpeedFragment extends Fragment {
    public Listener listener;
    public SessionManager session;
    public String token, userId, providerId;
    public RecyclerView packagesList;
    public TextView titleView;
    public LinearLayout backButton;
    public LoadingDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_speed, container, false);
        titleView = view.findViewById(R.id.titleToolbar);
        backButton = view.findViewById(R.id.back);
        packagesList = view.findViewById(R.id.recycle_speed);

        titleView.setText(getResources().getString(R.string.add_subscription));

        session = new SessionManager(getActivity());
        token = session.getToken();
        userId = session.getUserId();
        // The fragment must be created with arguments holding "id_sub". Without a Bundle,
        // getArguments() returns null and this line throws.
        providerId = getArguments().getString("id_sub");

        if (NetworkUtils.getInstance(getActivity().getApplicationContext()).isConnected()) {
            // progress is assigned only on this branch, and SpeedPackagesCallback dismisses it, so
            // it must exist before the request is enqueued.
            progress = new LoadingDialog(getActivity());
            progress.show(true);
            // The callback keeps this fragment and fills packagesList when the reply arrives.
            ApiClientProvider.getInstance().createApi().getServicePackages(providerId, userId, token)
                    .enqueue(new SpeedPackagesCallback(this));
        } else {
            // When offline, no request is sent and the list stays empty. Back is still wired
            // below.
            Toast.makeText(getActivity(), getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        // Back returns to the providers list.
        backButton.setOnClickListener(new AddSupscriptionClick(this));
        return view;
    }

    /**
     * The host activity (AddSupscription), which also receives the picked package.
     */
    public interface Listener {
    }
}
