package com.app.main.activities.services.other;

import android.content.DialogInterface;

import com.drarevel.cashpay.Activities.SystemServices.OtherServices.LocationNearest;

/**
 * Negative button of the "GPS is disabled" dialog: closes the dialog and leaves the map as it is.
 */
public class GpsCancelClick implements DialogInterface.OnClickListener {
    public final LocationNearest nearest;

    public GpsCancelClick(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes. Location stays off, and the map keeps whatever it already shows.
        dialog.cancel();
    }
}
