/*
 * Drives MainActivity with Robolectric as a user would. Before each test the location permissions
 * are granted and the default EventBus is dropped. Location fixes come from the shadow
 * LocationManager, and country names come from a shadow of the Geocoder held by App's
 * GpsLocationManager. Helpers read text and visibility by view id, open the list by clicking the
 * switch and building the requested activity by hand, and advance the main looper so that posted
 * and delayed work runs. A picked place travels as a state stored in AppInfo plus a sticky
 * FakeLocationEvent.
 */
package com.dratara.fakegps.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratara.fakegps.App;
import com.dratara.fakegps.AppInfo;
import com.dratara.fakegps.R;
import com.dratara.fakegps.databinding.ItemStateBinding;
import com.dratara.fakegps.model.FakeLocation;
import com.dratara.fakegps.model.FakeLocationEvent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The jobs of the app, each started where a user starts it: on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MainActivityTest {

    /**
     * JUnit builds a new instance for each test, so this field always holds the application
     * Robolectric created for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        // The process-wide bus outlives one test, with its sticky event and the screens still
        // registered on it, so each test starts with a new one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Granted for every test; the refusal test denies them again itself.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    }

    private void geocoderAnswers(String country) {
        // The Geocoder is read by reflection from the manager that App holds, so the shadow
        // answers the very instance the screen asks. Renaming the mGeocoder field breaks this
        // lookup. Every later lookup gets this single address.
        Geocoder geocoder = ReflectionHelpers.getField(((App) app).getGpsLocationManager(), "mGeocoder");
        Address address = new Address(Locale.getDefault());
        address.setCountryName(country);
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    private static Location fix(String provider, long time) {
        Location location = new Location(provider);
        // The coordinates only need to be valid; the country shown comes from the shadow Geocoder,
        // not from these numbers.
        location.setLatitude(45.8);
        location.setLongitude(15.97);
        // The time orders the fixes: of the two providers' last fixes, the newer one is used, and
        // a tie goes to the network.
        location.setTime(time);
        return location;
    }

    private static String text(ActivityController<?> controller, int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private static boolean shown(ActivityController<?> controller, int id) {
        return controller.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private AppInfo appInfo() {
        return (AppInfo) ((App) app).getAppInfo();
    }

    private static void assertShowsFakePlace(ActivityController<MainActivity> main, String name) {
        assertEquals("Your fake location", text(main, R.id.your_location_headline));
        assertEquals(name, text(main, R.id.gpsLocationText));
        assertTrue(shown(main, R.id.share_button));
        assertTrue(main.get().findViewById(R.id.switchButton).isSelected());
    }

    private static void idleFor(long seconds) {
        // Advances the looper clock by the given seconds and runs every task due by then, so a
        // delay posted by the screen passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Robolectric records a started activity but does not launch it. So the intent from the switch
     * click is read back and checked, the main screen is paused and stopped as the system would do
     * when the list covers it, and only then is the list built from that intent.
     */
    private static ActivityController<FakeGpsListActivity> openList(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.switchButton).performClick();
        // getNextStartedActivity returns and removes the oldest intent the activity started, so a
        // second call sees the next one.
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
        // Only a network fix is known before launch, so the screen must find the country without
        // any live update.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1000));
        geocoderAnswers("Croatia");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // With no fake place, the headline is the plain one and sharing is hidden.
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
        // All 18 rows are children at once only because the qualifier makes the screen 1500dp
        // tall, and a RecyclerView lays out just the rows that fit.
        assertEquals(18, names.size());
        // The rows must show the state strings in the exact order of FakeLocation.sFakeLocations.
        assertEquals(expected, names);
    }

    @Test
    public void followsTheLocationLiveUntilPaused() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoderAnswers("Croatia");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // No fix is known yet, so the prepared Geocoder answer is not used and the text says there
        // is no signal.
        assertEquals("No GPS signal", text(main, R.id.gpsLocationText));

        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 1000));
        // The update is delivered on the main looper, so the screen changes only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Croatia", text(main, R.id.gpsLocationText));

        // After pause the screen must stop updating. The Geocoder now answers Italy and a newer
        // fix arrives, yet the text stays Croatia.
        main.pause();
        geocoderAnswers("Italy");
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 2000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Croatia", text(main, R.id.gpsLocationText));
    }

    @Test
    public void pickedPlaceIsShownAfterLoadingAndOutlivesARestart() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<FakeGpsListActivity> list = openList(main);

        // Index 8 in list order is Cuba, which the assertion on the stored state below pins. The
        // click reaches the activity's onFakeGpsClicked through the row.
        recyclerView(list).getChildAt(8).performClick();
        assertEquals(FakeLocation.CUBA, appInfo().getFakeGpsState());
        assertNotNull(EventBus.getDefault().getStickyEvent(FakeLocationEvent.class));
        assertTrue(list.get().isFinishing());

        // restart then resume is the way back once the list has finished. The loading view must
        // show at first and be gone within two seconds of looper time.
        main.restart().resume();
        assertTrue(shown(main, R.id.loadingContainer));
        idleFor(2);
        assertFalse(shown(main, R.id.loadingContainer));
        assertShowsFakePlace(main, FakeLocation.CUBA);

        // With the sticky event gone, a fresh screen still shows Cuba, which proves the choice
        // lives in AppInfo and not only in the event.
        EventBus.getDefault().removeAllStickyEvents();
        assertShowsFakePlace(Robolectric.buildActivity(MainActivity.class).setup(), FakeLocation.CUBA);
    }

    @Test
    public void shareSendsTheMapLinkOnlyWhenAnAppTakesIt() throws Exception {
        // USA is stored before launch, so the screen opens on the fake place with no event posted.
        appInfo().setFakeGpsState(FakeLocation.USA);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View share = main.get().findViewById(R.id.share_button);

        share.performClick();
        // No activity can take a text/plain ACTION_SEND yet, so the click starts nothing rather
        // than failing.
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        // DEFAULT is needed because an implicit intent passed to startActivity matches only
        // activities whose filter declares that category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(messenger, filter);
        share.performClick();
        Intent sent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text is the stored place's map link, the same form that FakeLocation keeps in
        // gpsUrl.
        assertEquals("http://maps.google.com/maps?q=loc:37.7749,-122.4194", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void switchOnTurnsTheFakePlaceOffAndFollowsTheRealLocation() {
        appInfo().setFakeGpsState(FakeLocation.CUBA);
        // Cuba is stored and Croatia is ready from the Geocoder, so the fake and the real place
        // can be told apart after the switch.
        geocoderAnswers("Croatia");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertShowsFakePlace(main, FakeLocation.CUBA);

        // While a fake place is on, the switch resets the state to DEFAULT instead of opening the
        // list.
        main.get().findViewById(R.id.switchButton).performClick();
        assertEquals(FakeLocation.DEFAULT, appInfo().getFakeGpsState());
        assertTrue(shown(main, R.id.loadingContainer));
        idleFor(2);
        assertEquals("Your location", text(main, R.id.your_location_headline));
        // After the loading pause the screen waits for a real fix, and the Geocoder answer stays
        // unused until a location arrives.
        assertEquals("No GPS signal", text(main, R.id.gpsLocationText));
        assertFalse(shown(main, R.id.share_button));
        assertFalse(main.get().findViewById(R.id.switchButton).isSelected());

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix(LocationManager.GPS_PROVIDER, 1000));
        shadowOf(Looper.getMainLooper()).idle();
        // A live fix now shows the real country, so location updates run again once the fake place
        // is dropped.
        assertEquals("Croatia", text(main, R.id.gpsLocationText));
    }

    /**
     * Answers the last permission request as refused, with -1 (PackageManager.PERMISSION_DENIED)
     * for each of the two permissions asked. It calls onRequestPermissionsResult directly in place
     * of the system's answer and returns the newest dialog, which the refusal should have opened.
     */
    private static AlertDialog refuse(ActivityController<MainActivity> main) {
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusedPermissionsOfferAskingAgainOrClosing() {
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // Both permissions are denied before launch, so the first resume asks for them, coarse
        // before fine.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));

        AlertDialog dialog = refuse(main);
        assertEquals("App cannot work without location permissions",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Asking again makes a new request object, so assertNotSame shows that a second prompt was
        // made and the screen stays open.
        assertNotSame(asked, shadowOf(main.get()).getLastRequestedPermission());
        assertFalse(main.get().isFinishing());

        // The second refusal takes the negative choice, which must close the screen.
        refuse(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }
}
