/*
 * Handles the reply to the product-list request made from the RequestProducts screen. Both
 * callbacks first hide the activity's progressLayout. The handler then does one of three things:
 * it fills the activity's products field and productsList view, it ends the session and opens
 * Login, or it shows a toast. It writes straight into public fields of the activity it was built
 * with, so progressLayout, productsList and userSession must exist before the call is enqueued.
 */
package app.ui.products.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.ViewUtils;
import com.android.volley.ServerError;

import app.adapters.ProductsAdapter;
import app.model.products.ProductListResponse;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsResponseCallback implements Callback<ProductListResponse> {

    private final RequestProducts activity;

    public ProductsResponseCallback(RequestProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
        // Hidden before any branch, so the spinner goes away whatever the outcome.
        activity.progressLayout.setVisibility(View.GONE);
        // An HTTP error status or a missing body skips the API checks and shows the generic
        // pleaseTryagain message.
        if (response.isSuccessful() && response.body() != null) {
            String message;
            String apiResponse = response.body().response;
            message = response.body().message;
            // Only the exact text "Success" counts; any other value falls through to the later
            // branches.
            if (apiResponse.equals("Success")) {
                // Stored on the activity as well as handed to the adapter, so other code in the
                // activity works on the same list that is displayed.
                activity.products = response.body().products;
                ProductsAdapter productsAdapter = new ProductsAdapter(activity, activity.products);
                ViewUtils.configureList(1, false, activity.productsList);
                activity.productsList.setAdapter(productsAdapter);
            } else if (apiResponse.equals("Error") && message.equals("Agent Not Found")) {
                activity.userSession.logout();
                Intent intent = new Intent(activity, Login.class);
                // CLEAR_TASK combined with NEW_TASK empties the current task, so Back cannot
                // return to the signed-in screens after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

    }

    /**
     * Transport failures. A timeout, a ServerError and anything else each get a different message
     * string.
     */
    @Override
    public void onFailure(Call<ProductListResponse> call, Throwable e) {
        activity.progressLayout.setVisibility(View.GONE);
        if (e instanceof SocketTimeoutException)
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        else if (e instanceof ServerError)
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
}
