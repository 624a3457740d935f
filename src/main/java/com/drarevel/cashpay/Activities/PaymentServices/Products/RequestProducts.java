/*
 * Fetches the product list from the server when the screen opens and places an order when the
 * adapter reports a chosen product. Both requests check connectivity first and show a long
 * no-internet toast instead of calling when offline. Each call is enqueued asynchronously with a
 * callback that receives this activity and so has its public fields at hand.
 */
package com.drarevel.cashpay.Activities.PaymentServices.Products;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductsAdapter;
import app.model.products.ProductItem;
import app.net.ApiClientProvider;
import app.ui.products.listeners.ProductsResponseCallback;
import app.ui.products.listeners.RequestProductsHomeListener;
import app.ui.products.listeners.SendRequestCallback;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class RequestProducts extends BaseActivity
        implements ProductsAdapter.ProductSelectedListener {

    // <editor-fold defaultstate="collapsed" desc="Instance fields">
    public RecyclerView productsList;
    public LinearLayout progressLayout;
    public TextView titleView;
    public LinearLayout backLayout;
    public String sessionToken;
    /**
     * sessionId comes from getToken and sessionToken from getUserId; both requests pass sessionId
     * first.
     */
    public String sessionId;
    public LoadingDialog loadingDialog;
    public SessionManager userSession;
    public ArrayList<ProductItem> products;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity lifecycle">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_products);

        productsList = findViewById(R.id.recycleProduct);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        progressLayout = findViewById(R.id.linProgressProduct);

        titleView.setText(getResources().getString(R.string.reqProduct));
        userSession = new SessionManager(this);
        sessionId = userSession.getToken();
        sessionToken = userSession.getUserId();

        // Connectivity is checked only once here; when offline, nothing in this class asks for the
        // list again, so the screen has to be reopened.
        if (NetworkUtils.from(
                getApplicationContext()).isConnected()) {
            ApiClientProvider.getInstance()
                    .createApi()
                    .getProducts(sessionId, sessionToken)
                    .enqueue(new ProductsResponseCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_LONG).show();
        }

        // The back listener is attached whether or not the fetch was started.
        backLayout.setOnClickListener(new RequestProductsHomeListener(this));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Interface implementation">
    @Override
    public void onProductSelected(String productId) {
        if (NetworkUtils.from(getApplicationContext()).isConnected()) {
            // A new dialog is made on every selection and stored in the public field, where the
            // callback, given this activity, can reach it.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show(Boolean.FALSE);
            // productId is passed through unchanged from the adapter.
            ApiClientProvider.getInstance()
                    .createApi()
                    .orderProduct(sessionId, sessionToken, productId)
                    .enqueue(new SendRequestCallback(this));
        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet),
                    Toast.LENGTH_LONG).show();
        }
    }
    // </editor-fold>
}
