/*
 * Checks the connection, then the fine-location permission, and only with both asks the location
 * client for the last known location, which SendMyPlaceLocationListener then sends.
 */
package com.app.main.activities.services.other;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drarevel.cashpay.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.cashpay.R;

import app.util.NetworkUtils;

/**
 * Reads the device's last known location and sends it for the logged-in agent. Without the
 * location permission it asks for it again and sends nothing.
 */
public class SendMyPlaceClick implements View.OnClickListener {
    public final SendMyPlace place;

    public SendMyPlaceClick(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.getInstance(place.getApplicationContext()).isConnected()) {
            Toast.makeText(place, place.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        } else if (ContextCompat.checkSelfPermission(place, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 marks this request in the screen's permission result; nothing is sent
            // on this tap.
            ActivityCompat.requestPermissions(place, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            // Passing the activity scopes the listener to its lifecycle, so the listener is
            // removed when the screen stops.
            place.locationClient.getLastLocation().addOnSuccessListener(place, new SendMyPlaceLocationListener(place));
        }
    }
}
