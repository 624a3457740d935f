/*
 * Validates and sends a new ticket from the AddTicket screen when its submit button is clicked.
 * After a connectivity check it copies the title and details inputs into the screen's unusedText2
 * and unusedText fields. Only when both are non-empty does it disable the button, show a fresh
 * loading dialog and enqueue addTicket with an AddTicketCallback, which later dismisses that
 * dialog and re-enables the button on failure.
 */
package app.seller.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.SystemServices.SellerService.AddTicket;
import com.drarevel.cashpay.R;

public class AddTicketSubmitListener implements View.OnClickListener {
    public final AddTicket ticket;
    public AddTicketSubmitListener(AddTicket ticket){
        this.ticket=ticket;
    }

    @Override
    public void onClick(View v) {
        boolean isNetworkAvailable = NetworkUtils.getInstance(ticket.getApplicationContext()).isConnected();
        if (isNetworkAvailable) {
            ticket.unusedText2 = ticket.titleInput.getText().toString();
            ticket.unusedText = ticket.detailsInput.getText().toString();

            // Only emptiness is tested, so input made of spaces passes.
            if(!ticket.unusedText2.isEmpty()&&!ticket.unusedText.isEmpty()) {

                // The button is disabled before enqueuing so a second click cannot send a
                // duplicate ticket while the call is pending.
                ticket.addTicketButton.setClickable(false);
                ticket.loader = new LoadingDialog(ticket);
                ticket.loader.show(false);

                ApiClientProvider.getInstance().getApi()
                        .addTicket(ticket.sessionUserId, ticket.sessionToken, ticket.unusedText2, ticket.unusedText)
                        .enqueue(new AddTicketCallback(ticket));

            }else{
                Toast.makeText(ticket,ticket.getResources().getString(R.string.fill_all_f),Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(ticket,ticket.getResources().getString(R.string.notConnect),Toast.LENGTH_LONG).show();
        }
    }
}
