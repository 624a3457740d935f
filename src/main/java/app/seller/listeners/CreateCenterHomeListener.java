/*
 * Leaves the CreateNewCenter screen when the bound view is clicked, going to Login when
 * operationType is exactly "outSystem" and to Home for any other value. Both destinations get the
 * CLEAR_TOP and CLEAR_TASK flags.
 */
package app.seller.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreateNewCenter;

public class CreateCenterHomeListener implements View.OnClickListener {

    public final CreateNewCenter center;
    public CreateCenterHomeListener(CreateNewCenter center){
        this.center=center;
    }

    @Override
    public void onClick(View v) {
        Intent i;
        if (center.operationType.equals("outSystem")){
            i = new Intent(center, Login.class);
        }else {
            i= new Intent(center, Home.class);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        center.startActivity(i);
    }

}
