/*
 * Tests how GpsLocationManager chooses between the last GPS fix and the last network fix. getState
 * is overridden to return the provider's name, so getLocation's result shows which fix was chosen.
 * Each test seeds both providers' last known fixes through the shadow LocationManager, and only
 * their times differ.
 */
package com.dratara.fakegps.utils;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GpsLocationManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // Names the provider of the fix that it is asked about, so the tests see which fix was chosen.
    private final GpsLocationManager manager = new GpsLocationManager(app) {
        @Override
        public String getState(Location location) {
            // A missing fix stays null instead of naming a provider.
            return location == null ? null : location.getProvider();
        }
    };

    private void lastFixes(long gpsTime, long networkTime) {
        ShadowLocationManager locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        for (String provider : new String[]{GPS_PROVIDER, NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            // Both fixes sit at latitude and longitude 0, so only their times can decide the
            // choice.
            location.setTime(provider.equals(GPS_PROVIDER) ? gpsTime : networkTime);
            locationManager.setLastKnownLocation(provider, location);
        }
    }

    @Test
    public void newerFixWins() {
        lastFixes(2000, 1000);
        // GPS at 2000 against network at 1000: the GPS fix is newer, so it wins.
        assertEquals(GPS_PROVIDER, manager.getLocation(true));
    }

    @Test
    public void tieGoesToTheNetwork() {
        lastFixes(1000, 1000);
        // Equal times of 1000 go to the network fix, so GPS wins only when it is strictly newer.
        assertEquals(NETWORK_PROVIDER, manager.getLocation(true));
    }

    @Test
    public void noLocationWithoutPermissions() {
        lastFixes(2000, 1000);
        // With false, null comes back even though both fixes are set.
        assertNull(manager.getLocation(false));
    }
}
