/*
 * Fills the RenewFlex card-type spinner from the service-list request. On success, billList holds
 * the returned serviceList and pendingNames gets each entry's name in the same order, so spinner
 * position i names billList entry i. RenewSubmitClick depends on this pairing to read amount and
 * code. Failures and bad responses hide layoutProgress and show a toast, leaving layoutCharge
 * unchanged.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import app.adapters.StringSpinnerAdapter;
import app.pricing.services.ServiceListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.android.volley.ServerError;

public class RenewListCallback implements Callback<ServiceListResponse>
{

	public final RenewFlex screen;


	public RenewListCallback(RenewFlex aContext) { screen = aContext; }

	@Override
	public void onFailure(Call<ServiceListResponse> aCall, Throwable aThrowable)
	{
		screen.layoutProgress.setVisibility(View.GONE);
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
		// An unsuccessful response or missing body hides the loading layout and shows a retry message.
		if(aResponse.isSuccessful() && (aResponse.body() != null))
		{
			screen.layoutProgress.setVisibility(View.GONE);
			screen.billList = aResponse.body().serviceList;
			// A new list per response, so a repeated call replaces the names instead of appending
			// duplicates.
			screen.pendingNames = new ArrayList<>();
			// An empty serviceList leaves the spinner empty while layoutCharge is still made
			// visible.
			for(int i = 0; i < screen.billList.size(); i++)
			{
				screen.pendingNames.add(screen.billList.get(i).name);
			}
			StringSpinnerAdapter ad = new StringSpinnerAdapter(screen, screen.pendingNames);
			screen.cardTypeSpinner.setAdapter(ad);
			screen.layoutCharge.setVisibility(View.VISIBLE);
		}
		else
		{
			screen.layoutProgress.setVisibility(View.GONE);
			Toast.makeText(screen, screen.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
		}
	}
}
