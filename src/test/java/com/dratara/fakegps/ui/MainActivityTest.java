package com.dratara.fakegps.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratara.fakegps.App;
import com.dratara.fakegps.R;
import com.dratara.fakegps.databinding.ItemStateBinding;
import com.dratara.fakegps.model.FakeLocation;
import com.dratara.fakegps.ui.FakeGpsList.FakeGpsListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The jobs of the app, each started where a user starts it: on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        // The sticky event lives in the process-wide bus, which outlives one test.
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    private void geocoderAnswers(String country) {
        Geocoder geocoder = ReflectionHelpers.getField(((App) app).getGpsLocationManager(), "mGeocoder");
        Address address = new Address(Locale.getDefault());
        address.setCountryName(country);
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    private static Location fix(String provider, long time) {
        Location location = new Location(provider);
        location.setLatitude(45.8);
        location.setLongitude(15.97);
        location.setTime(time);
        return location;
    }

    private static String text(ActivityController<?> controller, int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private static boolean shown(ActivityController<?> controller, int id) {
        return controller.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ActivityController<FakeGpsListActivity> openList(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.switchButton).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FakeGpsListActivity.class.getName(), started.getComponent().getClassName());
        main.pause().stop();
        ActivityController<FakeGpsListActivity> list = Robolectric.buildActivity(FakeGpsListActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static RecyclerView recyclerView(ActivityController<FakeGpsListActivity> list) {
        return (RecyclerView) ((ViewGroup) list.get().findViewById(R.id.adContainer).getParent()).getChildAt(1);
    }

    @Test
    public void showsTheCountryOfTheNewestFix() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1000));
        geocoderAnswers("Croatia");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("Your location", text(main, R.id.your_location_headline));
        assertEquals("Croatia", text(main, R.id.gpsLocationText));
        assertFalse(shown(main, R.id.share_button));
    }

    @Test
    public void switchOffOpensTheListOfAllPlaces() {
        ActivityController<FakeGpsListActivity> list = openList(Robolectric.buildActivity(MainActivity.class).setup());

        RecyclerView rows = recyclerView(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((ItemStateBinding) DataBindingUtil.getBinding(rows.getChildAt(i))).title.getText().toString());
        }
        List<String> expected = new ArrayList<>();
        for (FakeLocation fakeLocation : FakeLocation.sFakeLocations) {
            expected.add(fakeLocation.state);
        }
        assertEquals(18, names.size());
        assertEquals(expected, names);
    }

    @Test
    public void followsTheLocationLiveUntilPaused() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoderAnswers("Croatia");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("No GPS signal", text(main, R.id.gpsLocationText));

        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 1000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Croatia", text(main, R.id.gpsLocationText));

        main.pause();
        geocoderAnswers("Italy");
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 2000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Croatia", text(main, R.id.gpsLocationText));
    }
}
