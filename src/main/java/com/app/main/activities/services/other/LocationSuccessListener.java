package com.app.main.activities.services.other;

import android.location.Location;

import com.drarevel.cashpay.Activities.SystemServices.OtherServices.LocationNearest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the last known location: keeps it on the screen and, once the map is ready, marks it
 * and moves the camera there.
 */
public class LocationSuccessListener implements OnSuccessListener<Location> {
    public final LocationNearest nearest;

    public LocationSuccessListener(LocationNearest nearest) {
        this.nearest = nearest;
    }

    @Override
    public void onSuccess(Location location) {
        // getLastLocation answers null when the device has no fix yet.
        if (location == null) {
            return;
        }
        // Kept as String.valueOf text; a latitude of 30.0444 is stored as "30.0444".
        nearest.latitude = String.valueOf(location.getLatitude());
        nearest.longitude = String.valueOf(location.getLongitude());
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        nearest.markerPoints.add(point);
        // The location may arrive before the map is ready. Then the point is only added to
        // markerPoints and nothing is drawn here.
        if (nearest.googleMap != null) {
            nearest.googleMap.addMarker(nearest.locationCallback.position(point));
            // moveCamera jumps without animation; zoom 15 shows a few streets around the point.
            nearest.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
        }
    }
}
