/*
 * Handles the package list returned for the enquiry sent by EnquirySubmitListener. On "Success" it
 * stores the packages as chargeTypes and builds the type spinner from their names in the same
 * order. It then locks the phone and region inputs and shows the type selector and the confirm
 * button. EnquiryConfirmListener later indexes chargeTypes by the spinner selection. Failures and
 * other replies only dismiss the loading dialog and show a message, so the form stays editable.
 */
package app.welletia.listeners;

import android.view.View;
import android.widget.Toast;

import app.common.network.ApiException;
import app.adapters.StringSpinnerAdapter;
import app.services.packages.PackagesResponse;

import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Response callback to handle Retrofit2 responses for <code>AddWelletiaEnquiry</code>
 */
public class EnquiryResponseCallback implements retrofit2.Callback<PackagesResponse> {
    private final AddWelletiaEnquiry enquiry;

    public EnquiryResponseCallback(AddWelletiaEnquiry enquiry)
    {
        this.enquiry = enquiry;
    }

    @Override
    public void onFailure(Call<PackagesResponse> call, Throwable anyError) {
        //關閉過場畫面

        enquiry.loadingDialog.dialog.dismiss();
        //根據錯誤顯示訊息
        if (anyError instanceof SocketTimeoutException)
        {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.notConnect),Toast.LENGTH_LONG).show();
        }else if (anyError instanceof ApiException )
        {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.err_try),Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.try_again),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PackagesResponse> call, Response<PackagesResponse> response) {
        // loadingDialog is the one EnquirySubmitListener created before it enqueued the call.
        enquiry.loadingDialog.dialog.dismiss();
        if(response.isSuccessful() && response.body()!=null){
            //獲取回傳的結果
            String response_message=response.body().response;
            String response_reason=response.body().message;

            // Only the exact value "Success" rebuilds the menu. Any other value shows the server's
            // reason text.
            if (response_message.equals("Success")){
                //進行選單重新構造
                enquiry.governorates = new ArrayList<>();
                enquiry.chargeTypes = response.body().packages;
                // Names are added in package order, so spinner position n names chargeTypes entry
                // n. An empty package list gives an empty spinner.
                for(int x=0;x<enquiry.chargeTypes.size();x++){
                    enquiry.governorates.add(enquiry.chargeTypes.get(x).name);
                }

                //設置選單內容
                enquiry.adapter = new StringSpinnerAdapter(enquiry, enquiry.governorates);
                enquiry.typeSpinner.setAdapter(enquiry.adapter);

                //設置選項不可點選
                enquiry.phoneEdit.setClickable(false);
                enquiry.governorateSpinner.setClickable(false);
                //顯示隱藏欄位
                enquiry.typeSpinner.setVisibility(View.VISIBLE);
                // The enquire button is swapped for the package spinner, its label and the confirm
                // button, which moves the form to its second step.
                enquiry.submitButton.setVisibility(View.VISIBLE);
                enquiry.chooseChargeButton.setVisibility(View.GONE);
                enquiry.TypeCcharge.setVisibility(View.VISIBLE);
            } else {
                enquiry.loadingDialog.dialog.dismiss();
                //將錯誤原因顯示給使用者
                Toast.makeText(enquiry, response_reason,Toast.LENGTH_LONG).show();
            }
        } else{
            Toast.makeText(enquiry, enquiry.getResources().getString(R.string.pleaseTryagain),Toast.LENGTH_LONG).show();
        }
    }
}
