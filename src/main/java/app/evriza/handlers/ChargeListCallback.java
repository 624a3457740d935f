/*
 * Fills the charge screen's card-type spinner from the service-list request. On success it stores
 * the returned serviceList as billList and builds pendingNames from each entry's name in the same
 * order, so spinner position i names billList entry i. ChargeSubmitClick relies on that pairing
 * when it reads amount and code by the selected id. Failures and bad responses hide the loading
 * layout and show a toast.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import app.adapters.StringSpinnerAdapter;
import app.pricing.services.ServiceListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class ChargeListCallback implements Callback<ServiceListResponse>
{

	public final ChargeOrangeAhsnNas screen;


	public ChargeListCallback(ChargeOrangeAhsnNas aContext) { screen = aContext; }

	@Override
	public void onFailure(Call<ServiceListResponse> aCall, Throwable aThrowable)
	{
		// chargeLayout is not made visible on a failure, so only a successful list reveals the
		// form.
		screen.progressLayout.setVisibility(View.GONE);
		if(aThrowable instanceof SocketTimeoutException)
		{
			Toast.makeText(screen , screen.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
		}
		else if(aThrowable instanceof ServerError)
		{
			Toast.makeText(screen, screen.getResources().getString(R.string.err_try),Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(screen, screen.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResponse(Call<ServiceListResponse> aCall, Response<ServiceListResponse> aResponse)
	{
		// An HTTP error or empty body is treated the same as a failure: the loading layout is hidden
		// and a toast shown.
		if(aResponse.isSuccessful() && (aResponse.body() != null))
		{
			screen.progressLayout.setVisibility(View.GONE);
			screen.billList = aResponse.body().serviceList;
			// A new list on each response means a repeated call replaces the names instead of
			// appending duplicates.
			screen.pendingNames = new ArrayList<>();
			// An empty serviceList gives an empty spinner, yet chargeLayout is still shown below.
			for(int i = 0; i < screen.billList.size(); i++)
			{
				screen.pendingNames.add(screen.billList.get(i).name);
			}
			StringSpinnerAdapter ad = new StringSpinnerAdapter(screen, screen.pendingNames);
			screen.cardTypeSpinner.setAdapter(ad);
			screen.chargeLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			screen.progressLayout.setVisibility(View.GONE);
			Toast.makeText(screen, screen.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
		}
	}
}
