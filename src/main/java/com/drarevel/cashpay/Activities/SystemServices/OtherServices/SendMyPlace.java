/*
 * Shows a card for sending the user's place and sets up the toolbar and the back handler. onCreate
 * reads the user id and token from SessionManager, asks for fine location permission and creates a
 * fused location client. It then attaches SendMyPlaceClick, built with this activity, which can
 * reach these public fields.
 */
package com.drarevel.cashpay.Activities.SystemServices.OtherServices;

import android.Manifest;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.app.main.activities.services.other.SendMyPlaceBackClick;
import com.app.main.activities.services.other.SendMyPlaceClick;
import app.utils.LoadingDialog;
import app.utils.SessionManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

public class SendMyPlace extends BaseActivity {

    public CardView sendMyPlaceCard;
    public TextView toolbarTitle;
    public LinearLayout backButton;
    public SessionManager sessionManager;
    public String userId, userToken, userName, userPhone;
    public FusedLocationProviderClient locationClient;
    public LoadingDialog reportService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_my_place);

        sendMyPlaceCard = findViewById(R.id.send_myPlace);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        sendMyPlaceCard = findViewById(R.id.send_myPlace);

        sessionManager = new SessionManager(this);
        userId = sessionManager.getUserId();
        userToken = sessionManager.getToken();

        toolbarTitle.setText(getResources().getString(R.string.send_myPlace));
        backButton.setOnClickListener(new SendMyPlaceBackClick(this));

        // The prompt is raised on every create, and the client is made right after without waiting
        // for the answer. So permission may still be undecided or denied when the card is tapped.
        ActivityCompat.requestPermissions(SendMyPlace.this, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION }, 1);

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        sendMyPlaceCard.setOnClickListener(new SendMyPlaceClick(this));
    }
}
