/*
 * Checks the phone field on the enquiry screen, then sends the invoice request for the chosen
 * package and passes the reply to EnquiryPayResponseCallback. It reads chargeTypes, which
 * EnquiryResponseCallback stores on the screen, so a package enquiry must have succeeded first.
 * The submit button stays disabled until that callback turns it back on.
 */
package app.welletia.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.R;

import retrofit2.Callback;

/**
 * Handles clicking the "Confirm" button after enquiry
 */
public class EnquiryConfirmListener implements View.OnClickListener {

    private final AddWelletiaEnquiry enquiry;

    public EnquiryConfirmListener(AddWelletiaEnquiry enquiry)
    {
        this.enquiry = enquiry;
    }

    /**
     * Handle enquiry confirmation button submissions
     */
    @Override
    public void onClick(View view)
    {
        // When offline, a click only shows a toast and nothing on the screen changes.
        if (NetworkUtils.getInstance(enquiry.getApplicationContext()).isConnected())
        {
            //驗證輸入格式
            if(enquiry.phoneEdit.getText().toString().isEmpty()){
                Toast.makeText(enquiry, enquiry.getResources().getString(R.string.fill_all_f),Toast.LENGTH_SHORT).show();
            }else{
                // Disabling the button before the request stops a second click from sending a
                // duplicate request. EnquiryPayResponseCallback turns it back on when the request
                // fails or is rejected.
                enquiry.submitButton.setClickable(false);
                enquiry.progressDialog = new LoadingDialog(enquiry);
                // The selected type's id is used as an index into chargeTypes, so it must match
                // the spinner position that EnquiryResponseCallback built in package order.
                enquiry.progressDialog.show(true);
                //取得服務編碼
                enquiry.serviceCode=enquiry.chargeTypes.get(Integer.parseInt(""+enquiry.typeSpinner.getSelectedItemId())).value;

                // The reference is "0", the code for the chosen region, a dash and the phone. For
                // example, a code of "2" and phone "12345678" give "02-12345678". It is kept on
                // the screen so the reply callback can forward it.
                String prefix = "0";
                enquiry.billAmount = prefix
                        + enquiry.dateTimeHelper.toCode(enquiry.governorateSpinner.getSelectedItem().toString())
                        +"-"+enquiry.phoneEdit.getText().toString();

                Callback respcb = new EnquiryPayResponseCallback(enquiry);

                //進行網路請求回呼設定
                ApiClientProvider.getInstance().createApi().getInvoiceWithShipping("v2",
                        enquiry.serviceCode,
                        enquiry.userPhone,
                        enquiry.userId,
                        "35",
                        enquiry.billAmount,
                        "")
                        .enqueue(respcb);
            }
        }else{
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet),Toast.LENGTH_SHORT).show();
        }
    }


}
