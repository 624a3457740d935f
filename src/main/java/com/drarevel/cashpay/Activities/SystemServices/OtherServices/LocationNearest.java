/*
 * Shows a map and tries to read the device's last known location through the fused location
 * client. onCreate starts the asynchronous map load and then branches on whether the GPS provider
 * is enabled. If it is, the code either asks for location permission or, when a permission is
 * already held, reads the last location at once; if not, it shows a dialog offering the settings
 * page. A granted prompt arrives in onRequestPermissionsResult, which repeats the same read and
 * hands the result to LocationSuccessListener. The map object is kept once onMapReady delivers it.
 */
package com.drarevel.cashpay.Activities.SystemServices.OtherServices;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.main.activities.services.other.GpsCancelClick;
import com.app.main.activities.services.other.GpsSettingsClick;
import com.app.main.activities.services.other.LocationSuccessListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

public class LocationNearest extends FragmentActivity implements OnMapReadyCallback,
        LocationListener {

    public String longitude;
    public String latitude;

    public FusedLocationProviderClient locationClient;
    public SharedPreferences preferences;

    /**
     * This stays null until onMapReady runs, because getMapAsync returns at once and delivers the
     * map later.
     */
    public GoogleMap googleMap;
    public ArrayList<LatLng> markerPoints = new ArrayList<LatLng>();
    public MarkerOptions locationCallback = new MarkerOptions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_nearest);

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(LocationNearest.this, "GPS is Enabled in your device", Toast.LENGTH_SHORT).show();

            // The prompt is shown only when both fine and coarse are missing. Holding either one
            // goes straight to the read in the else branch.
            if (ContextCompat.checkSelfPermission(LocationNearest.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(LocationNearest.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Request code 1 is the value onRequestPermissionsResult matches in its switch.
                // Changing one without the other leaves the grant unhandled.
                ActivityCompat.requestPermissions(LocationNearest.this, new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION },
                        1);
            } else {
                locationClient = LocationServices.getFusedLocationProviderClient(this);
                // The last location is read here when permission is already held; a grant given
                // later through the prompt triggers the same read.
                locationClient.getLastLocation().addOnSuccessListener(this, new LocationSuccessListener(this));
            }
        }else{
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LocationNearest.this);
            // With setCancelable(false), the back key and outside taps do not close the dialog. It
            // can only be left through its settings or cancel button handlers.
            alertDialogBuilder
                    .setMessage("GPS is disabled in your device. Would you like to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Goto Settings Page To Enable GPS",
                            new GpsSettingsClick(this));
            alertDialogBuilder.setNegativeButton("Cancel",
                    new GpsCancelClick(this));
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                    // Results for any other request code go only to super and are otherwise
                    // ignored.
                    switch (requestCode) {
                        // The read happens only when both entries are granted. A grant of coarse
                        // alone, or any denial, takes the else branch and no location is read.
                        case 1:
                            // an interrupted request delivers empty results
                            if (grantResults.length > 1
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(LocationNearest.this, "Done Take permission", Toast.LENGTH_SHORT).show();
                                locationClient = LocationServices.getFusedLocationProviderClient(this);
                                // Passing the activity ties the listener to it, so the Tasks
                                // library drops the callback when the activity stops. The result
                                // can be a null Location when no fix is cached.
                                locationClient.getLastLocation().addOnSuccessListener(this, new LocationSuccessListener(this));
                            } else {
                                Toast.makeText(LocationNearest.this, "No Permitions Granted", Toast.LENGTH_SHORT).show();
                            }
                        }

    }

    @Override
    public void onMapReady(GoogleMap gmap) {
        this.googleMap = gmap;
    }

    /**
     * Updates delivered through LocationListener are not acted on; the position comes only from
     * the fused client's last-known read.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
