/*
 * Validates the new landline form and then posts it with both attached images. Validation needs
 * connectivity, the three text fields, and non-empty image strings. On success the inputs and the
 * add button are locked and a loading dialog is shown. A JSON body is then sent over a TLS context
 * that checks servers against the system trust store. The reply goes to the ElneNix success and
 * error listeners, and nothing in this listener unlocks the views.
 */
package app.elnenix.listeners;

import app.net.ServerSetting;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.cashpay.R;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.RequestQueueProvider;
import app.util.ViewUtils;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;

public class NewLineSubmitClickListener implements View.OnClickListener{

    private final NewLineLand newLine;

    public NewLineSubmitClickListener(NewLineLand newLine) {
        this.newLine = newLine;
    }

    @Override
    public void onClick(View view) {
        // check for internet
        if (NetworkUtils.getInstance(newLine.getApplicationContext()).isConnected()){ // if internet exists
            // if any field is empty, show a message to the user to fill all the fields
            if (ViewUtils.isEmpty(newLine.govInput) || ViewUtils.isEmpty(newLine.phoneInput) || ViewUtils.isEmpty(newLine.nameInput)){
                Toast.makeText(newLine, newLine.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // both images are required
                if (newLine.image1Data.equals("") || newLine.image2Data.equals("")) {
                    // An empty string means no image, which is what the two image toggle listeners
                    // set when an attachment is cleared.
                    Toast.makeText(newLine, newLine.getResources().getString(R.string.add_twoImage), Toast.LENGTH_SHORT).show();
                } else {
                    // disable all necessary views to avoid double clicks and entry of redundatnt data
                    newLine.addButton.setClickable(false);
                    // Locking the views before the request means the values read below cannot
                    // change, and the add button cannot be pressed twice.
                    newLine.nameInput.setEnabled(false);
                    newLine.govInput.setEnabled(false);
                    newLine.phoneInput.setEnabled(false);

                    newLine.printHelper = new LoadingDialog(newLine);
                    newLine.printHelper.show(false);
                    String gov = newLine.govInput.getText().toString();
                    String phone = newLine.phoneInput.getText().toString();
                    String customerName = newLine.nameInput.getText().toString();

                    // send a request to the server to save the new data
                    TrustManager[] managers = {new SystemTrustManager()};
                    SSLSocketFactory socketFactory;
                    try {
                        // If the TLS context cannot be created or initialised, socketFactory stays
                        // null and is passed to HurlStack unchanged.
                        SSLContext context = SSLContext.getInstance("TLS");
                        context.init(null, managers, new SecureRandom());
                        socketFactory = context.getSocketFactory();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        socketFactory = null;
                    } catch (KeyManagementException e) {
                        socketFactory = null;
                    }
                    // A new request queue is built on every submit, using the socket factory
                    // prepared above.
                    RequestQueue queue = RequestQueueProvider.newRequestQueue(newLine, new HurlStack(null, socketFactory));
                    JSONObject body = new JSONObject();
                    try {
                        // userName goes under SecretKey and userId under AgentId; the images are
                        // sent as the strings held in image1Data and image2Data.
                        body.put("CustomerName", customerName);
                        body.put("SecretKey", newLine.userName);
                        body.put("AgentId", newLine.userId);
                        body.put("Gov", gov);
                        body.put("Phone", phone);
                        body.put("FirstAttachment", newLine.image1Data);
                        body.put("SecondAttachment", newLine.image2Data);
                    } catch (JSONException e) {
                        // A failed put is only logged, and the request is still sent with whatever
                        // keys were added.
                        e.printStackTrace();
                    }
                    Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, ServerSetting.url("https://company.example//api/NewLandLine/Add"), body,
                            new ElneNixPaymentListener(newLine), new ElneNixErrorListener(newLine));
                    // Each attempt gets a 60000 ms timeout. With a retry count below zero,
                    // DefaultRetryPolicy allows no retry, so the request is sent once and the 0
                    // backoff multiplier never matters.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, -1, 0.0F));
                    queue.add(request);
                }
            }
        }
        else { // no internet connection
            Toast.makeText(newLine, newLine.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
