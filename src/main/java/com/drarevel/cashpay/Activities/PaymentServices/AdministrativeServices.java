/*
 * Hosts the administrative-service forms inside frame_adminstrative_service. onCreate creates one
 * instance of each of the twelve fragment types and sets this activity into each fragment's
 * callback field, then shows mainFragment, the service menu. The activity implements every
 * fragment's host interface, so the fragments call back into it. showMainFragment puts the menu
 * back in the frame.
 */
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

public class AdministrativeServices extends BaseActivity  implements AdministrativeServicesFragment.Host, PassportFragment.PassportCallback,
        ExtractSuccessFragment.PrintCallbackListener, NationalIdCardFragment.FormHost, CommercialRegisterExtractFragment.FragmentHost,
        BirthCertificateFragment.FormHost, MechanicalDeathFragment.PrintCallbackListenerMechanical, AlexIdCardFragment.Host,
        MechanicalMarriageFragment.ServiceHost, MechanicalBirthFragment.ServiceHost, MechanicalDivorceFragment.FormHost, ExternalDocumentFragment.ExternalDocumentCallback {

    /**
     * Each form fragment field is named after its type; mainFragment holds the service menu.
     */
    public PassportFragment passportFragment;
    public ExtractSuccessFragment extractSuccessFragment;
    public NationalIdCardFragment nationalIdCardFragment;
    public BirthCertificateFragment birthCertificateFragment;
    public CommercialRegisterExtractFragment commercialRegisterExtractFragment;
    public AdministrativeServicesFragment mainFragment;
    public MechanicalDeathFragment mechanicalDeathFragment;
    public AlexIdCardFragment alexIdCardFragment;
    public MechanicalMarriageFragment mechanicalMarriageFragment;
    public MechanicalBirthFragment mechanicalBirthFragment;
    public MechanicalDivorceFragment mechanicalDivorceFragment;
    public ExternalDocumentFragment externalDocumentFragment;


    /**
     * replace swaps out whatever form is showing. No back stack entry is added, so back navigation
     * inside the flow depends on calling this.
     */
    public void showMainFragment() {
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrative_services);

        // Every form is created up front, even if it is never shown. Each onCreate builds a fresh
        // set, so after recreation the fields refer to new instances.
        passportFragment = new PassportFragment();
        extractSuccessFragment = new ExtractSuccessFragment();
        nationalIdCardFragment = new NationalIdCardFragment();
        mainFragment = new AdministrativeServicesFragment();
        commercialRegisterExtractFragment =new CommercialRegisterExtractFragment();
        birthCertificateFragment = new BirthCertificateFragment();
        mechanicalDeathFragment = new MechanicalDeathFragment();
        alexIdCardFragment = new AlexIdCardFragment();
        mechanicalMarriageFragment = new MechanicalMarriageFragment();
        mechanicalBirthFragment = new MechanicalBirthFragment();
        mechanicalDivorceFragment = new MechanicalDivorceFragment();
        externalDocumentFragment = new ExternalDocumentFragment();

        // Each fragment must have its callback set before it is displayed, because it reaches this
        // activity through that field. The field name varies by type: printCallback, callback,
        // host or serviceHost.
        extractSuccessFragment.printCallback = this;
        passportFragment.callback = this;
        mainFragment.host = this;
        nationalIdCardFragment.host = this;
        commercialRegisterExtractFragment.host = this;
        birthCertificateFragment.host = this;
        mechanicalDeathFragment.host = this;
        alexIdCardFragment.host = this;
        // The mechanical marriage and birth fragments take serviceHost instead of host.
        mechanicalMarriageFragment.serviceHost = this;
        mechanicalBirthFragment.serviceHost = this;
        mechanicalDivorceFragment.host = this;
        externalDocumentFragment.callback = this;

        // The first screen is always the menu, put in with the same replace used by
        // showMainFragment.
        FragmentTransaction transaction = ((FragmentManager) Objects.requireNonNull(getSupportFragmentManager())).beginTransaction();
        transaction.replace(R.id.frame_adminstrative_service, mainFragment);
        transaction.commit();
    }
}
