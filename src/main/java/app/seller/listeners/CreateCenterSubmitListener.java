/*
 * Collects, validates and submits the new agent form on the CreateNewCenter screen. After a
 * connectivity check it copies each input into the screen's fields, maps the language spinner to a
 * code, and sets the session values and flag from operationType. It then validates in order: all
 * required fields, an 11-character mobile, a 14-character national ID, then the email pattern, and
 * reports only the first failing check. When all pass it disables the add button, opens a new
 * loading dialog and enqueues createAgent with a CreateCenterCallback, which dismisses that dialog
 * and re-enables the button unless creation succeeds.
 */
package app.seller.listeners;

import android.view.View;
import android.widget.Toast;

import app.net.ApiClientProvider;

import app.utils.LoadingDialog;
import app.util.NetworkUtils;

import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.cashpay.R;

public class CreateCenterSubmitListener implements View.OnClickListener {

    public final CreateNewCenter center;
    public CreateCenterSubmitListener(CreateNewCenter center){
        this.center=center;
    }


    @Override
    public void onClick(View v) {
        // find text inputs of each field and save its value
        boolean isNetworkAvailable = NetworkUtils.getInstance(center.getApplicationContext()).isConnected();
        if (isNetworkAvailable) {

            center.agentName = center.agentNameInput.getText().toString();
            center.agentPassword =center. agentPasswordInput.getText().toString();
            center.agentCenterName =center. agentCenterNameInput.getText().toString();
            center.agentFullName =center. agentFullNameInput.getText().toString();
            center.agentEmail =center. agentEmailInput.getText().toString();
            center.agentMobile =center. agentMobileInput.getText().toString();
            center.agentNationalId = center.nationalIdInput.getText().toString();
            // govName is read from cityInput, villageName from govInput and villageText from
            // villageInput; createAgent receives them in that order as its last three arguments.
            center.govName = center.cityInput.getText().toString();
            center.villageName = center.govInput.getText().toString();
            center.villageText = center.villageInput.getText().toString();

            // get selected item from language spinner and get its value
            if (center.languageSpinner.getSelectedItem().toString().equals("English")) {
                // A selection other than English or Arabic leaves cityName at its previous value,
                // and that value is what createAgent sends as the language code.
                center.cityName = "en";
            } else if (center.languageSpinner.getSelectedItem().toString().equals("Arabic")) {
                center.cityName = "ar";
            }

            // check if throw home or from login to set session and token values
            if (!center.operationType.equals("outSystem")) {
                // Any operationType other than "outSystem" keeps the stored session id and token
                // and sends flag true; "outSystem" blanks both and sends false.
                center.flag = true;
            } else {
                center.sessionUserId = "";
                center.sessionToken = "";
                center.flag = false;
            }

            // Emptiness is tested with equals(""), so fields holding only spaces count as filled;
            // the language code is not part of this check.
            if (center.agentName.equals("") || center.agentPassword.equals("") || center.agentCenterName.equals("") || center.agentFullName.equals("") || center.agentEmail.equals("")
                    || center.agentMobile.equals("") || center.agentNationalId.equals("") || center.govName.equals("")
                    || center.villageName.equals("") || center.villageText.equals("")) {
                Toast.makeText(center, center.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else if (center.agentMobile.length()!=11) {
                // Only the length is checked, so any 11-character string passes, such as
                // "01234567890"; non-digit characters are not rejected here.
                Toast.makeText(center, center.getResources().getString(R.string.num_11), Toast.LENGTH_LONG).show();
            } else if (center.agentNationalId.length() != 14) {
                // As with the mobile number, any 14 characters pass; the content is not checked.
                Toast.makeText(center, center.getResources().getString(R.string.num_14), Toast.LENGTH_LONG).show();
            } else if (!center.agentEmail.matches(center.emailPattern)) {
                // String.matches needs the whole email to fit the screen's emailPattern, not just
                // a part of it.
                Toast.makeText(center, center.getResources().getString(R.string.invalidemail), Toast.LENGTH_LONG).show();
            } else {
                // The button is disabled before the call so repeated clicks cannot send duplicate
                // create requests while it is pending.
                center.addAgentButton.setClickable(false);
                center.loader = new LoadingDialog(center);
                center.loader.show(false);
                ApiClientProvider.getInstance().getApi()
                        .createAgent(center.agentName, center.agentPassword, center.agentCenterName, center.agentFullName,
                                center.agentEmail, center.agentMobile, center.agentNationalId, center.cityName,
                                center.sessionUserId, center.sessionToken, center.flag, center.govName,
                                center.villageName, center.villageText)
                        .enqueue(new CreateCenterCallback(center));

            }
        } else {
            Toast.makeText(center, center.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
