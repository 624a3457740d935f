/*
 * Lets a seller send a bank-deposit receipt. onCreate reads the user id and token from the
 * session. When online, it shows a loading dialog, puts both values into a one-element JSON array
 * and queues a POST; the reply goes to BankListCallback and a failure to UploadErrorCallback. A
 * picked picture comes back through onActivityResult, which shows it and keeps it as Base64 text
 * in imageBase64. The submit button, back area, upload area and bank spinner each get a listener
 * built with this activity, and the public fields are the shared state those objects can reach.
 */
package com.drarevel.cashpay.Activities.SystemServices.SellerService;

import app.net.ServerSetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import app.seller.listeners.UploadReceiptHomeListener;
import c.app.main.activities.services.seller.UploadClickListener;
import app.seller.listeners.BankSpinnerListener;
import app.seller.listeners.BankListCallback;
import app.seller.listeners.UploadErrorCallback;
import app.seller.listeners.UploadReceiptSubmitListener;
import app.model.bank.BankInfoModel;
import app.utils.LoadingDialog;
import app.utils.SessionManager;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.HurlStack;

/**
 * Act responsible for UploadReceipt on bankAccount
 */
public class UploadReceipt extends BaseActivity {

    public Spinner bankSpinner;
    public EditText valueInput, orderNoInput, nameInput;
    public ImageView uploadImageView, receiptImageView;
    public LinearLayout backLayout, uploadLayout;
    public Button doneButton;
    public TextView titleView;
    /**
     * Empty until a PNG or JPEG image has been picked and encoded; it keeps its previous value
     * when decoding throws or the picked type is rejected.
     */
    public String imageBase64 = "";

    /**
     * These fields are not assigned in this class; being public, they can be reached by the
     * listener and callback objects that receive this activity.
     */
    public List<BankInfoModel> bankList;
    public ArrayList<String> bankNames;
    public int selectedIndex;
    public LoadingDialog loadingDialog;
    public SessionManager prefManager;
    public String userId, token, bankId, bankName, bankAccount;
    public String orderNo, value, name;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 that carries an Intent is handled, so
        // whatever starts the picker must use code 1; a cancelled pick leaves the screen
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String mimeType = getContentResolver().getType(selectedImage);
            // A null type becomes "", so the checks below fail and the toast shows instead of an
            // exception; lowercasing lets "image/PNG" match "png".
            mimeType = mimeType == null ? "" : mimeType.toLowerCase();
            // This is a substring test on the MIME type: "image/png" and "image/jpeg" pass, while
            // "image/gif" or "" fall through to the toast.
            if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                Bitmap bitmap;
                try {
                    // If decoding throws IOException, none of the view updates below run, so the
                    // upload placeholder stays visible and imageBase64 is not changed.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    receiptImageView.setVisibility(View.VISIBLE);
                    uploadImageView.setVisibility(View.GONE);
                    receiptImageView.setImageBitmap(bitmap);
                    //encoded bitmap to Base64
                    ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
                    // Every accepted image, PNG included, is re-encoded as JPEG at quality 100, so
                    // the stored text always holds JPEG bytes.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArray);
                    // Base64.DEFAULT wraps its output with line breaks, so the stored string
                    // contains newlines.
                    imageBase64 = Base64.encodeToString(byteArray.toByteArray(), Base64.DEFAULT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_receipt);

        bankSpinner = findViewById(R.id.spinnerBank);
        uploadImageView = findViewById(R.id.uploadImage);
        valueInput = findViewById(R.id.value_receipt);
        doneButton = findViewById(R.id.done_upload);
        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        receiptImageView = findViewById(R.id.imageReceipt);
        orderNoInput = findViewById(R.id.orderNo_receipt);
        nameInput = findViewById(R.id.name_receipt);
        uploadLayout = findViewById(R.id.upload);

        titleView.setText(getResources().getString(R.string.upload_receipts));

        prefManager = new SessionManager(this);
        token = prefManager.getToken();
        userId = prefManager.getUserId();

        // When offline, only a toast is shown: no dialog is opened and no bank list is requested,
        // though the listeners below are still attached.
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.showDialog(false);

            // If either exception below occurs, sf stays null and HurlStack then sets no custom
            // socket factory, leaving the platform default in use.
            SSLSocketFactory sf = null;
            SSLContext sslcontext;
            try {
                sslcontext = SSLContext.getInstance("TLS");
                // default trust managers: server certificates are verified
                sslcontext.init(null, null, new java.security.SecureRandom());
                sf = sslcontext.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                sf = null;
            }
            RequestQueue queue = app.network.RequestQueueProvider.newRequestQueue(UploadReceipt.this, new HurlStack(null, sf));
            JSONArray jsonArray = new JSONArray();

            JSONObject object = new JSONObject();
            try {
                // The request body is an array holding only this object, with the keys "Id" and
                // "tooken".
                object.put("Id", userId);
                object.put("tooken", token);
            } catch (JSONException e) {
                e.printStackTrace();
                // Only the dialog is dismissed here; the object is still added to the array and
                // the request is still queued below.
                loadingDialog.dialog.dismiss();
            }
            jsonArray.put(object);
            Log.e("** url", ServerSetting.url("https://payments.example//api/servicesapi/bindddlbanks"));

            // method 1 = POST
            queue.add(new JsonArrayRequest(1, ServerSetting.url("https://payments.example//api/servicesapi/bindddlbanks"), jsonArray, new BankListCallback(UploadReceipt.this), new UploadErrorCallback(UploadReceipt.this)));


        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
        }


        // These listeners are attached in both the online and offline branches.
        doneButton.setOnClickListener(new UploadReceiptSubmitListener(UploadReceipt.this));

        backLayout.setOnClickListener(new UploadReceiptHomeListener(UploadReceipt.this));

        uploadLayout.setOnClickListener(new UploadClickListener(UploadReceipt.this));

        bankSpinner.setOnItemSelectedListener(new BankSpinnerListener(UploadReceipt.this));


    }
}
