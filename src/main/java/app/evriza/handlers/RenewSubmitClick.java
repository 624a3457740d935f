/*
 * Enquire-button listener for the renew form. When online it validates the phone field and
 * spinner, then stores the phone number and the selected billList entry's amount and code on
 * RenewFlex. It then enqueues getInvoiceWithShipping, whose reply goes to RenewDetailsCallback.
 * When offline it only shows a toast.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.R;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.util.ViewUtils;

public class RenewSubmitClick implements View.OnClickListener
{

	public final RenewFlex screen;


	public RenewSubmitClick(RenewFlex screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View view)
	{
		if(NetworkUtils.getInstance(screen.getApplicationContext()).isConnected())
		{
			// The first failing check shows its toast and stops: an empty phone, a length other
			// than exactly 11 characters, then a negative spinner id meaning no selection.
			if(ViewUtils.isEmpty(screen.phoneNumberEdtxt))
			{
				Toast.makeText(screen, screen.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
			}
			else if(!(screen.phoneNumberEdtxt.getText().toString().length() == 11))
			{
				Toast.makeText(screen, screen.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
			}
			else if(screen.cardTypeSpinner.getSelectedItemId() < 0)
			{
				Toast.makeText(screen, screen.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
			}
			else
			{
				// enquiryButton stays unclickable until RenewDetailsCallback makes it clickable
				// again on any outcome.
				screen.enquiryButton.setClickable(false);
				//this is our enquire api calling section
				screen.progressHelper = new LoadingDialog(screen);
				screen.progressHelper.setCancelable(false);
				screen.phoneNumber = screen.phoneNumberEdtxt.getText().toString();
				// The long id is turned into an int through a string (id 3 becomes "3", then 3)
				// and used as the billList index. The entry's amount becomes extraInfo for the
				// enquiry.
				screen.extraInfo = screen.billList.get(Integer.parseInt(screen.cardTypeSpinner.getSelectedItemId() + "")).amount;
				// The entry's code is kept in lastQuery and later becomes the last argument of
				// payInvoice in RenewConfirmClick.
				screen.lastQuery = screen.billList.get(Integer.parseInt(screen.cardTypeSpinner.getSelectedItemId() + "")).code;
				screen.requestCall.getInvoiceWithShipping("v2", screen.extraInfo, screen.accountNumber, screen.customerName, screen.ServiceID, "", "").enqueue(new RenewDetailsCallback(screen));
			}
		}
		else
		{
			Toast.makeText(screen, screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
		}
	}
}
