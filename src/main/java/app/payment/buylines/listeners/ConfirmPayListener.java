/*
 * Handles the form's pay button. After checking the network and that the three text inputs are not
 * empty, it copies the chosen line id and the input texts into fields on the BuyLines screen. It
 * then builds a confirmation dialog that shows the fee values LinesResponseCallback stored
 * earlier. The dialog's buttons get CancelDialogListener and ConfirmPaymentListener, which read
 * these same screen fields, so the fields must be set before the dialog is shown.
 */
package app.payment.buylines.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

public class ConfirmPayListener implements View.OnClickListener{

    private final BuyLines buyLines;

    public ConfirmPayListener(BuyLines buyLines) {
        this.buyLines = buyLines;
    }

    /**
     * Only zero-length text counts as empty, so an input holding just spaces passes the check.
     */
    private static boolean isEmpty(TextView input) {
        return input.getText().toString().isEmpty();
    }

    @Override
    public void onClick(View view) {
        // The network check comes first; with no connection nothing is copied and no dialog is
        // built, and only a long toast is shown.
        if (NetworkUtils.getInstance(buyLines.getApplicationContext()).isConnected()) {
            if (!isEmpty(buyLines.nationalIdInput) && !isEmpty(buyLines.clientNameInput) && !isEmpty(buyLines.serialInput)) {
                // the spinner's item id is the index into the loaded lines
                buyLines.selectedLine = buyLines.lines.get(Integer.parseInt("" + buyLines.linesSpinner.getSelectedItemId())).id;
                // These copies are what ConfirmPaymentListener later sends, so the order uses the
                // texts as they were at this click, not any edits made while the dialog is open.
                buyLines.lineType = buyLines.serialInput.getText().toString();
                buyLines.amountText = buyLines.nationalIdInput.getText().toString();
                buyLines.lineCode = buyLines.clientNameInput.getText().toString();

                // Each click builds a new Dialog and replaces the one in progressDialog, so
                // CancelDialogListener cancels the most recent dialog.
                buyLines.progressDialog = new Dialog(buyLines);
                Window window = buyLines.progressDialog.getWindow();

                // Removes the window's default background so that only the inflated layout is
                // drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Window features must be requested before setContentView, or Android throws, so
                // this call has to stay above the layout inflation.
                buyLines.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                buyLines.progressDialog.setContentView(R.layout.diaolg_evriza);
                TextView bill = buyLines.progressDialog.findViewById(R.id.passport_bill);
                TextView total = buyLines.progressDialog.findViewById(R.id.passport_totalCost);
                TextView serviceCost = buyLines.progressDialog.findViewById(R.id.passport_serviceCost);
                TextView commission = buyLines.progressDialog.findViewById(R.id.passport_commision);
                buyLines.secondaryButton = buyLines.progressDialog.findViewById(R.id.yes);
                Button btnCancel = buyLines.progressDialog.findViewById(R.id.no);

                // These texts come from the fee fields LinesResponseCallback filled when the lines
                // loaded, not from the form inputs just read.
                bill.setText(buyLines.clientName);
                total.setText(buyLines.phoneNumber);
                serviceCost.setText(buyLines.nationalId);
                commission.setText(buyLines.serialNumber);

                btnCancel.setOnClickListener(new CancelDialogListener(buyLines));
                // The confirm button is kept in secondaryButton so that ConfirmPaymentListener and
                // PaymentResponseCallback can disable it and enable it again.
                buyLines.secondaryButton.setOnClickListener(new ConfirmPaymentListener(buyLines));
                buyLines.progressDialog.show();

            } else
                Toast.makeText(buyLines, buyLines.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();


        } else {
            Toast.makeText(buyLines, buyLines.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }

    }
}
