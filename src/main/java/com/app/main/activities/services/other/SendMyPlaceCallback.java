/*
 * Handles the server's answer to a sent location. Both paths first close the loading dialog that
 * SendMyPlaceLocationListener opened before the request. A failure shows a connection or retry
 * message, a status of "tookeen not found" ends the session and opens Login, and any other status
 * is shown as the server sent it.
 */
package com.app.main.activities.services.other;

import android.content.Intent;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.cashpay.R;

import java.net.SocketTimeoutException;

import app.model.status.StatusModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the sent location: shows the server's status, or logs out when the token is no longer
 * known.
 */
public class SendMyPlaceCallback implements Callback<StatusModel> {
    public final SendMyPlace place;

    public SendMyPlaceCallback(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onFailure(Call<StatusModel> call, Throwable t) {
        // reportService is assigned before the request is enqueued, so it is set whenever this
        // runs.
        place.reportService.dialog.dismiss();
        // A timeout gets the "not connected" text; every other failure gets the generic retry
        // text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(place, place.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(place, place.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
        place.reportService.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().status;
            if (status.equals("tookeen not found")) {
                // clear removes the agent id, key, name, verification and credit; the flags then
                // start Login in a fresh task with no screen behind it.
                place.sessionManager.clear();
                Intent intent = new Intent(place, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                place.startActivity(intent);
            } else {
                // Any other status text, success or error alike, is shown as it stands.
                Toast.makeText(place, status, Toast.LENGTH_LONG).show();
            }
        } else {
            // An HTTP error code or an empty body lands here.
            Toast.makeText(place, place.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
