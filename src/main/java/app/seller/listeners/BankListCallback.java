/*
 * Handles the bank-list response for the receipt-upload screen. When the server reports an invalid
 * token, it ends the session and opens Login. Otherwise it fills the screen's bankList and
 * bankNames and binds the names to the bank spinner. The two lists are filled in step, so a
 * spinner position indexes the same bank in bankList, which BankSpinnerListener relies on.
 */
package app.seller.listeners;

import android.content.Intent;

import app.adapters.StringSpinnerAdapter;
import app.model.bank.BankInfoModel;
import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class BankListCallback implements Response.Listener {
    public final UploadReceipt uploadReceipt;

    public BankListCallback(UploadReceipt uploadReceipt) {
        this.uploadReceipt = uploadReceipt;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray objResult = (JSONArray) response;
        BankInfoModel bankInfo;
        JSONObject jsonObject;

        try {
            // An empty array makes getString(0) throw JSONException, which the outer catch handles
            // by only dismissing the dialog and leaving the spinner unchanged.
            if (objResult.getString(0).equals("tookeen not found")){
                uploadReceipt.loadingDialog.progressDialog.dismiss();
                uploadReceipt.prefManager.clearSession();
                Intent intent = new Intent(uploadReceipt, Login.class);
                // These flags start Login in a fresh task with the old back stack cleared, so Back
                // cannot return to the receipt screen after the session is cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                uploadReceipt.startActivity(intent);
            }else {
                // The lists are replaced rather than appended to, so a repeated response does not
                // duplicate banks in the spinner.
                uploadReceipt.bankList = new ArrayList<>(objResult.length());
                uploadReceipt.bankNames = new ArrayList<>();
                for (int i = 0 ; i < objResult.length() ; i++){
                    // A malformed element is skipped. Both fields are read before anything is
                    // added, so an element missing ID or BankName goes into neither list and the
                    // indices stay aligned. The dialog dismissed here is dismissed again after the
                    // loop.
                    try {
                        jsonObject = (JSONObject) objResult.get(i);
                        bankInfo = new BankInfoModel();
                        bankInfo.id = jsonObject.getInt("ID");
                        bankInfo.bankName = jsonObject.getString("BankName");
                        uploadReceipt.bankList.add(bankInfo);
                        uploadReceipt.bankNames.add(jsonObject.getString("BankName"));

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        uploadReceipt.loadingDialog.progressDialog.dismiss();
                    }
                }
                StringSpinnerAdapter adapter = new StringSpinnerAdapter(uploadReceipt
                        , uploadReceipt.bankNames);
                uploadReceipt.bankSpinner.setAdapter(adapter);
                uploadReceipt.loadingDialog.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uploadReceipt.loadingDialog.progressDialog.dismiss();
        }

    }
}
