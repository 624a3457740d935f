package com.app.main.activities.services.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.drarevel.cashpay.Activities.SystemServices.OtherServices.LocationNearest;

/**
 * Positive button of the "GPS is disabled" dialog: opens the system location settings.
 */
public class GpsSettingsClick implements DialogInterface.OnClickListener {
    public final LocationNearest nearest;

    public GpsSettingsClick(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Started without a request code, so the choice made in system settings is never reported
        // back to this listener.
        nearest.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
