/*
 * Leaves the send-my-location screen for Home, started from the screen this listener holds.
 */
package com.app.main.activities.services.other;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.OtherServices.SendMyPlace;

/**
 * Back button of the send-my-location screen: returns to Home and clears the task.
 */
public class SendMyPlaceBackClick implements View.OnClickListener {
    public final SendMyPlace place;

    public SendMyPlaceBackClick(SendMyPlace place) {
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(place, Home.class);
        // CLEAR_TOP finishes the screens stacked above an existing Home, so Back from Home does
        // not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        place.startActivity(intent);
    }
}
