/*
 * Starts the package enquiry. When online it records the region code and the phone on the enquiry
 * screen, shows a loading dialog and requests the package list. EnquiryResponseCallback handles
 * the reply and dismisses the loadingDialog stored here.
 */
package app.welletia.listeners;

import android.view.View;
import android.widget.Toast;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.net.ApiClientProvider;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.R;

import retrofit2.Callback;

/**
 * Handles clicking on the enquiry screen's "Enquire" Button
 */
public class EnquirySubmitListener implements View.OnClickListener
{
    private final AddWelletiaEnquiry enquiry;

    public EnquirySubmitListener(AddWelletiaEnquiry enquiry)
    {
        this.enquiry = enquiry;
    }

    /**
     * Handle enquire button clicks
     */
    @Override
    public void onClick(View view)
    {
        // When offline, the click shows a toast and sends nothing.
        if (NetworkUtils.getInstance(enquiry.getApplicationContext()).isConnected())
        {
            //取得選擇的地區數據
            enquiry.operatorName=enquiry.dateTimeHelper.toCode(enquiry.governorateSpinner.getSelectedItem().toString());
            //手機號碼
            enquiry.billNumber=enquiry.phoneEdit.getText().toString();

            //展示讀取過度畫面
            enquiry.loadingDialog = new LoadingDialog(enquiry);
            // The dialog must be assigned before the request is enqueued, because the callback
            // dismisses it in every branch.
            enquiry.loadingDialog.show(false);

            Callback respcb = new EnquiryResponseCallback(enquiry);
            
            //進行網路請求回呼設定
            ApiClientProvider.getInstance().createApi().getTeDataPackages(enquiry.userId,enquiry.userPhone,enquiry.operatorName,enquiry.billNumber).enqueue(respcb);
        }else{
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect_internet),Toast.LENGTH_SHORT).show();
        }

    }
}
