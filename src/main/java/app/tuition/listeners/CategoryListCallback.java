/*
 * Handles the reply to the university list request for the category screen. On success it builds a
 * UniversityCategoryAdapter from the returned list and attaches it to the screen's recycler view;
 * otherwise it shows a toast. Every path first hides the screen's progress layout, so the spinner
 * never outlives the request. The callback works only through public fields of the
 * UniversityExpensesCategory activity passed in.
 */
package app.tuition.listeners;

import android.view.View;
import android.widget.Toast;

import app.common.network.ApiException;
import app.util.ViewUtils;
import app.main.core.adapters.UniversityCategoryAdapter;
import app.model.university.UniversityListItem;
import app.model.university.UniversityListResponse;

import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListCallback implements Callback<UniversityListResponse> {

    private final UniversityExpensesCategory category;

    public CategoryListCallback(UniversityExpensesCategory category) {
        this.category = category;
    }

    @Override
    public void onFailure(Call<UniversityListResponse> call, Throwable t) {
        // Failures are told apart by exception type. A socket timeout, an ApiException and
        // anything else each map to their own string resource.
        category.progressLayout.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(category, category.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ApiException) {
            Toast.makeText(category, category.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(category, category.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<UniversityListResponse> call, Response<UniversityListResponse> response) {
        category.progressLayout.setVisibility(View.GONE);
        // A successful status with a null body falls to the else branch and shows the generic
        // retry toast instead of an empty list.
        if (response.isSuccessful() && response.body() != null) {
            List<UniversityListItem> universityList = response.body().universityList;
            UniversityCategoryAdapter adapter = new UniversityCategoryAdapter(category, universityList);
            // The list layout is configured before the adapter is attached. The arguments 1 and
            // false are passed to ViewUtils as they stand.
            ViewUtils.configureList(1, false, category.recyclerView);
            category.recyclerView.setAdapter(adapter);
            category.progressLayout.setVisibility(View.GONE);
        } else {
            Toast.makeText(category, category.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
