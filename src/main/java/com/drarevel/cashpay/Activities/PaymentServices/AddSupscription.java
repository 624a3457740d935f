/*
 * Runs a subscription flow inside frameAddSubscrip, swapping in one fragment per step. Selecting a
 * provider calls onSubscriptionSelected, which shows the speed step. Selecting a speed calls
 * onSpeedSelected, which shows the add form. onBack returns from the form to the speed step, and
 * showProviders returns to the list. All three fragments are created once in onCreate and reused,
 * so each new selection overwrites the arguments set by the previous one.
 */
package com.drarevel.cashpay.Activities.PaymentServices;

import android.os.Bundle;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.SpeedAdapter;
import app.adapters.SubscriptionAdapter;
import app.payment.subscription.AddSubscriptionFragment;
import app.payment.subscription.SpeedFragment;
import app.payment.subscription.SubscriptionListFragment;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class AddSupscription extends BaseActivity  implements SubscriptionAdapter.SubscriptionSelectListener , SpeedAdapter.SpeedSelectListener, SpeedFragment.Listener, AddSubscriptionFragment.NavigationHost {
    /**
     * providersFragment holds the list, subscriptionFragment the speed step and packagesFragment
     * the add form.
     */
    public SubscriptionListFragment providersFragment;
    public SpeedFragment subscriptionFragment;
    public AddSubscriptionFragment packagesFragment;

    public void showProviders() {
        // The fragment manager returned by getSupportFragmentManager() must be non-null; requireNonNull fails fast with a
        // NullPointerException otherwise.
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        // replace drops whatever step is in the frame. With no addToBackStack, the system back
        // button leaves the activity instead of stepping back.
        transaction.replace(R.id.frameAddSubscrip, providersFragment);
        transaction.commit();
    }

    @Override
    public void onSubscriptionSelected(String id) {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        bundle.putString("id_sub", id);
        // The bundle is passed through setArguments before the transaction commits, so the fragment has the
        // id when it is shown.
        subscriptionFragment.setArguments(bundle);
        transaction.replace(R.id.frameAddSubscrip, subscriptionFragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_supscription);

        providersFragment = new SubscriptionListFragment();
        subscriptionFragment = new SpeedFragment();
        packagesFragment = new AddSubscriptionFragment();

        // The listeners are wired before any step is shown. providersFragment gets no listener
        // here.
        subscriptionFragment.listener = this;
        packagesFragment.listener = this;

        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        transaction.replace(R.id.frameAddSubscrip, providersFragment);
        transaction.commit();
    }

    @Override
    public void onSpeedSelected(String mainId, String subId, String price) {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        bundle.putString("ServiecProviderId", mainId);
        bundle.putString("ServicePackageId", subId);
        bundle.putString("price", price);
        // Any change to these three key strings must be matched wherever the arguments are read.
        packagesFragment.setArguments(bundle);
        transaction.replace(R.id.frameAddSubscrip, packagesFragment);
        transaction.commit();
    }

    @Override
    public void onBack() {
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        // The speed fragment comes back with the arguments from the last onSubscriptionSelected,
        // so it still holds the previously chosen id_sub.
        transaction.replace(R.id.frameAddSubscrip, subscriptionFragment);
        transaction.commit();
    }
}
