/*
 * Turns the device's location into a country name using the platform Geocoder. getLocation does
 * this once from the newer of the last GPS and network fixes. registerListener gets continuous
 * updates from both providers, and each update is forwarded through onLocationChanged to the
 * stored listener. unregisterListener stops the updates and drops the listener. Any result may be
 * null.
 */
package com.dratara.fakegps.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GpsLocationManager implements LocationListener {

    private LocationManager mLocationManager;
    private Geocoder mGeocoder;
    private MyGpsListener mMyGpsListener;

    public GpsLocationManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mGeocoder = new Geocoder(context, Locale.getDefault());
    }

    /**
     * Returns null when permissionsGranted is false, when no provider has a fix, or when geocoding
     * finds nothing.
     */
    public String getLocation(boolean permissionsGranted) {
        String address = null;
        if (permissionsGranted) {
            Location gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location networkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // A value of 0 stands for "no fix", so a missing provider loses the comparison below.
            long lastGpsLocationTime = 0;

            if (gpsLocation != null) {
                lastGpsLocationTime = gpsLocation.getTime();
            }

            long lastNetworkLocationTime = 0;

            if (networkLocation != null) {
                lastNetworkLocationTime = networkLocation.getTime();
            }
            // Use whichever provider has the more recent fix
            if (0 < lastGpsLocationTime - lastNetworkLocationTime) {
                address = getState(gpsLocation);
            } else {
                address = getState(networkLocation);
            }
        }
        return address;
    }

    public String getState(Location location) {
        List<Address> addresses;
        String address = null;

        if (location == null) {
            return address;
        }
        try {
            // Asks for at most one address. An IOException is printed and leaves the result null.
            addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getCountryName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The country name may be null, and it is passed on unchanged.
        mMyGpsListener.locationChanged(getState(location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public void registerListener(MyGpsListener myGpsListener) {
        mMyGpsListener = myGpsListener;
        // A minimum time and distance of 0 request every update. Both providers feed the same
        // onLocationChanged, and these calls need location permission at runtime.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
    }

    public void unregisterListener() {
        mLocationManager.removeUpdates(this);
        mMyGpsListener = null;
    }

    public interface MyGpsListener {

        void locationChanged(String state);
    }
}
