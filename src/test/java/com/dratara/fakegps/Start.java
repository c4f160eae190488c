/*
 * Reads the launcher activity's class from the package's launch intent instead of naming it, so
 * the run follows the manifest. It then builds that activity through the full launch sequence,
 * settles the main looper and prints what four views of the main screen hold.
 */
package com.dratara.fakegps;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its Android host would, with Robolectric as the host: App comes from the
 * manifest, the location permissions are granted as a user answers the prompt, the launcher
 * activity is launched, and what the main screen shows is printed. It asserts nothing, so the plain
 * test run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity exists, so the first permission check on resume already
        // succeeds.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // If the manifest declares no launcher, getLaunchIntentForPackage gives null and the next
        // line throws a NullPointerException.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName with asSubclass turns the manifest's class name into a type that
        // buildActivity accepts. A launcher class that is not an Activity fails here with
        // ClassCastException.
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible in that order, as a launch by
        // the host would.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Idling runs what the screen posted during setup, so the printed views show the settled
        // state rather than the first frame.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("App: " + app.getClass().getName() + ", screen: " + activity.getClass().getName());
        System.out.println("Headline: " + ((TextView) activity.findViewById(R.id.your_location_headline)).getText());
        System.out.println("Location: " + ((TextView) activity.findViewById(R.id.gpsLocationText)).getText());
        // The switch reports its position through isSelected, as the main-screen tests assert it.
        System.out.println("Switch on: " + activity.findViewById(R.id.switchButton).isSelected());
        System.out.println("Share button shown: " + (activity.findViewById(R.id.share_button).getVisibility() == View.VISIBLE));
    }
}
