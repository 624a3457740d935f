/*
 * Runs the donation flow inside frame_donations. onCreate builds five fragments, sets this
 * activity into each one's host, listener or callback field, and shows the donation list.
 * showDonationDetails puts a service's id, name and child flag into a bundle on the shared
 * donationFragment and swaps that fragment in.
 */
package com.drarevel.cashpay.Activities.PaymentServices;

import android.os.Bundle;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.donation.BeitZakahFragment;
import app.donation.DonationTotalFragment;
import app.donation.DonationsFragment;
import app.donation.EgyptDonationFragment;
import app.donation.FoodBankFragment;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class Donations extends BaseActivity implements DonationsFragment.DonationHost, FoodBankFragment.FoodBankListener, EgyptDonationFragment.Host, BeitZakahFragment.Host, DonationTotalFragment.DonationCallback {

    public DonationsFragment listFragment;
    public FoodBankFragment categoriesFragment;
    public DonationTotalFragment donationFragment;
    public EgyptDonationFragment paymentFragment;
    /**
     * Created after the other fragments but still before the first transaction, so its host is set
     * before anything can show it.
     */
    public BeitZakahFragment childrenFragment;

    /**
     * hasChaild is a Boolean that putBoolean unboxes, so passing null throws NullPointerException.
     * For example, ("5", "Food", true) stores ServiceID "5", ServiceName "Food" and hasChildren
     * true.
     */
    public void showDonationDetails(String Id, String Name, Boolean hasChaild) {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        bundle.putString("ServiceID", Id );
        bundle.putString("ServiceName", Name);
        bundle.putBoolean("hasChildren", hasChaild);
        // donationFragment is reused, so these arguments replace those from any earlier call.
        donationFragment.setArguments(bundle);
        transaction.replace(R.id.frame_donations, donationFragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donations);

        listFragment = new DonationsFragment();
        categoriesFragment = new FoodBankFragment();
        paymentFragment = new EgyptDonationFragment();
        donationFragment = new DonationTotalFragment();


        listFragment.host = this;
        paymentFragment.host = this;
        categoriesFragment.listener = this;
        childrenFragment = new BeitZakahFragment();
        childrenFragment.host=this;
        donationFragment.callback=this;


        // The list is shown with replace and no back stack entry, so back leaves the activity.
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        transaction.replace(R.id.frame_donations, listFragment);

        transaction.commit();
    }

}
