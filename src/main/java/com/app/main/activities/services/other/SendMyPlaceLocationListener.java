package com.app.main.activities.services.other;

import android.location.Location;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.cashpay.R;
import com.google.android.gms.tasks.OnSuccessListener;

import app.net.ApiClientProvider;
import app.utils.LoadingDialog;

/**
 * Sends the last known location (longitude as "lang", latitude as "lut") with the agent's id and
 * token. No known location gives a "try again" message.
 */
public class SendMyPlaceLocationListener implements OnSuccessListener<Location> {
    public final SendMyPlace place;

    public SendMyPlaceLocationListener(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onSuccess(Location location) {
        // getLastLocation answers null when the device has no fix yet.
        if (location == null) {
            Toast.makeText(place, place.getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is made for each send and stored on the activity so SendMyPlaceCallback can
        // dismiss it.
        place.reportService = new LoadingDialog(place);
        place.reportService.show(false);
        // The argument order is token, id, longitude, latitude. Swapping the last two sends a
        // transposed position.
        ApiClientProvider.getInstance().createApi().getUserMap(place.userToken, place.userId,
                String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()))
                .enqueue(new SendMyPlaceCallback(place));
    }
}
