/*
 * Sends the payment request for the bill on the payment screen and passes the reply to
 * PayResponseCallback. When online it disables the pay button and shows a loading dialog, and that
 * callback undoes both. When offline it only shows a toast.
 */
package app.welletia.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;
import com.drarevel.cashpay.R;

import retrofit2.Callback;

/**
 * Handler for clicking the "Pay" button on payment screen
 */
public class PayClickListener implements View.OnClickListener {
    private final AddWelletiaPay pay;

    public PayClickListener(AddWelletiaPay pay)
    {
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        //檢查網路狀態
        if (NetworkUtils.getInstance(pay.getApplicationContext()).isConnected())
        {
            //暫停畫面按鈕功能
            pay.payButton.setClickable(false);

            //建立等待畫面類別
            pay.dialog = new LoadingDialog(pay);
            //顯示等待畫面
            pay.dialog.show(false);
            
            // pay.dialog must be set before this callback runs, since the callback dismisses it in
            // every branch.
            Callback respcb = new PayResponseCallback(pay);

            //開始發出網路請求
            
            String secretKey =pay.userPhone;
            String userId=pay.userId;

            // The secret key argument is the stored userPhone value. Phone, amount, total and
            // commission are passed as the screen holds them.
            ApiClientProvider.getInstance().createApi().payInvoice(secretKey,
                    userId,
                    "35",
                    pay.phone,
                    "",
                    pay.amount,
                    pay.total,
                    pay.commission,
                    "",
                    "",
                    "")
                    .enqueue(respcb);
        }else{
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect_internet),Toast.LENGTH_SHORT).show();
        }
    }
}
