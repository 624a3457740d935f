package com.drarevel.cashpay.Activities.PaymentServices;

import android.os.Bundle;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.ui.AdministrativeServicesFragment;
import app.payment.ui.AlexIdCardFragment;
import app.payment.ui.BirthCertificateFragment;
import app.payment.ui.CommercialRegisterExtractFragment;
import app.payment.ui.ExternalDocumentFragment;
import app.payment.ui.ExtractSuccessFragment;
import app.payment.ui.MechanicalBirthFragment;
import app.payment.ui.MechanicalDeathFragment;
import app.payment.ui.MechanicalDivorceFragment;
import app.payment.ui.MechanicalMarriageFragment;
import app.payment.ui.NationalIdCardFragment;
import app.payment.ui.PassportFragment;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * One frame hosts the service menu and every form fragment. Each fragment calls back into this
 * activity through its own host or callback interface.
 */
public class AdministrativeServices extends BaseActivity  implements AdministrativeServicesFragment.Host, PassportFragment.PassportCallback,
        ExtractSuccessFragment.PrintCallbackListener, NationalIdCardFragment.FormHost, CommercialRegisterExtractFragment.FragmentHost,
        BirthCertificateFragment.FormHost, MechanicalDeathFragment.PrintCallbackListenerMechanical, AlexIdCardFragment.Host,
        MechanicalMarriageFragment.ServiceHost, MechanicalBirthFragment.ServiceHost, MechanicalDivorceFragment.FormHost, ExternalDocumentFragment.ExternalDocumentCallback {

    /**
     * Field names do not match the fragment types. Go by the type when wiring callbacks.
     */
    public PassportFragment billsFragment;
    public ExtractSuccessFragment paymentsFragment;
    public NationalIdCardFragment receiptsFragment;
    public BirthCertificateFragment statementsFragment;
    public CommercialRegisterExtractFragment recordsFragment;
    public AdministrativeServicesFragment mainFragment;
    public MechanicalDeathFragment transfersFragment;
    public AlexIdCardFragment chargesFragment;
    public MechanicalMarriageFragment feesFragment;
    public MechanicalBirthFragment invoicesFragment;
    public MechanicalDivorceFragment reportsFragment;
    public ExternalDocumentFragment ordersFragment;


    public void showMainFragment() {
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrative_services);

        // All fragments are created up front and kept for the life of the activity, so switching
        // reuses the same instances.
        billsFragment = new PassportFragment();
        paymentsFragment = new ExtractSuccessFragment();
        receiptsFragment = new NationalIdCardFragment();
        mainFragment = new AdministrativeServicesFragment();
        recordsFragment =new CommercialRegisterExtractFragment();
        statementsFragment = new BirthCertificateFragment();
        transfersFragment = new MechanicalDeathFragment();
        chargesFragment = new AlexIdCardFragment();
        feesFragment = new MechanicalMarriageFragment();
        invoicesFragment = new MechanicalBirthFragment();
        reportsFragment = new MechanicalDivorceFragment();
        ordersFragment = new ExternalDocumentFragment();

        // Each fragment uses its own field name for the host, either callback, printCallback, host
        // or serviceHost. Every one must be set here before the fragment is shown.
        paymentsFragment.printCallback = this;
        billsFragment.callback = this;
        mainFragment.host = this;
        receiptsFragment.host = this;
        recordsFragment.host = this;
        statementsFragment.host = this;
        transfersFragment.host = this;
        chargesFragment.host = this;
        feesFragment.serviceHost = this;
        invoicesFragment.serviceHost = this;
        reportsFragment.host = this;
        ordersFragment.callback = this;

        // Opens on the menu. showMainFragment repeats this same replace to return to it.
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }
}
