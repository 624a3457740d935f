/*
 * Collects a phone number and governorate and asks the server for the pending proforma that
 * matches them. onCreate binds the views, reads the session values and gives the activity itself
 * to the back and submit listeners, which work through its public fields. requestLoad sends the
 * query asynchronously and hands the reply to InquiryResponseCallback together with this activity.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Performa;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.ApiClientProvider;
import app.performa.listeners.InquiryHomeClickListener;
import app.performa.listeners.InquiryResponseCallback;
import app.performa.listeners.InquirySubmitClickListener;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class PerformaInquiry extends BaseActivity {
    // <editor-fold defaultstate="collapsed" desc="Instance fields">
    public TextView titleView;
    public LinearLayout backLayout;
    public EditText governmentInput;
    public String sessionId;
    public String sessionToken;
    public SessionManager userSession;
    public EditText teleNumberInput;
    public Button enquireBtn;
    public String extraText;
    public String extraValue;
    public LoadingDialog loadingDialog;
    /**
     * requestLoad sends these two as the query values; nothing in this class assigns them, so they
     * stay null until something sets them before the call.
     */
    public String governomentS, phoneS;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity lifecycle">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performa_inquiry);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        governmentInput = findViewById(R.id.gov_performa);
        teleNumberInput = findViewById(R.id.tele_performa);
        enquireBtn = findViewById(R.id.enq_performa);

        titleView.setText(getResources().getString(R.string.performa));
        userSession = new SessionManager(this);
        // sessionId holds the value of getToken and sessionToken the value of getUserId;
        // requestLoad passes them in that order as its last two arguments.
        sessionId = userSession.getToken();
        sessionToken = userSession.getUserId();

        // Both listeners receive the activity, so they can use its public views, fields and
        // methods.
        backLayout.setOnClickListener(new InquiryHomeClickListener(this));
        enquireBtn.setOnClickListener(new InquirySubmitClickListener(this));
    }
    // </editor-fold>

    /**
     * Asks the server for the pending proforma of the entered phone and governorate;
     * InquiryResponseCallback opens the payment screen.
     */
    public void requestLoad() {
        // enqueue returns at once, and the callback runs later when the response or failure
        // arrives.
        ApiClientProvider.getInstance().createApi()
                .getPendingProforma(phoneS, governomentS, sessionId, sessionToken)
                .enqueue(new InquiryResponseCallback(this));
    }
}
