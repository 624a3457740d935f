/*
 * Requests and lists the user's receipts. onCreate reads the id and token from the "userinfo"
 * preferences. When connected, it shows a loader, wraps the credentials in a single AuthTokenModel
 * inside a list and sends that list as the request, with a callback that receives this activity.
 * When offline, it shows a long toast instead.
 */
package com.drarevel.cashpay.Activities.SystemServices.Reports;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReceiptsAdapter;
import app.model.receipt.AuthTokenModel;
import app.model.receipt.ReceiptModel;
import app.net.ApiClientProvider;
import app.reports.handlers.ViewReceiptsCallback;
import app.reports.handlers.ViewReceiptsHomeListener;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class ViewReceipts extends BaseActivity {
    // user information, receipts [recycle], loader
    public String userId, userToken;
    /**
     * receipts and adapter are not set here.
     */
    public ArrayList<ReceiptModel> receipts;
    public ReceiptsAdapter adapter;
    public LoadingDialog loader;

    // main layout components
    public TextView titleText;
    public LinearLayout backButton;
    public RecyclerView receiptsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_receipts);

        titleText = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        receiptsList = findViewById(R.id.recycle_receipts);

        titleText.setText(getResources().getString(R.string.view_receipts));

        userToken = getSharedPreferences("userinfo", MODE_PRIVATE).getString("usertoken", "");
        // Defaults are an empty token and the id "x" when nothing is stored.
        userId = getSharedPreferences("userinfo", MODE_PRIVATE).getString("userid", "x");

        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            loader = new LoadingDialog(this);
            // The loader is created only on the connected path, so it is null offline.
            loader.show(false);

            // auth information
            AuthTokenModel auth = new AuthTokenModel();
            auth.id = userId;
            auth.token = userToken;

            // auth information as list
            ArrayList<AuthTokenModel> models = new ArrayList<>();
            models.add(auth);
            ApiClientProvider.getInstance()
                    .createApi()
                    .addBenDeposit(models)
                    .enqueue(new ViewReceiptsCallback(this));
        } else {
            // LENGTH_LONG is used here, unlike the short toasts on the other report screens.
            Toast.makeText(this, this.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }

        backButton.setOnClickListener(new ViewReceiptsHomeListener(this));
    }
}
