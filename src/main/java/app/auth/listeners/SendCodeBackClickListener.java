/*
 * Click handler that abandons code verification. It blanks the center id, ip record and verified
 * flag that LoginResultCallback stored, then restarts Login in a cleared task so SendCode does not
 * stay on the back stack.
 */
package app.auth.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Authorization.SendCode;

public class SendCodeBackClickListener implements View.OnClickListener {

    public final SendCode sendCode;

    public SendCodeBackClickListener(SendCode sendCode) {
        this.sendCode = sendCode;
    }

    @Override
    public void onClick(View v) {
        sendCode.sessionHelper.setCenterId("");
        sendCode.sessionHelper.setIpRecord("");
        sendCode.sessionHelper.setVerified("");
        Intent intent = new Intent(sendCode, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        sendCode.startActivity(intent);
    }
}
