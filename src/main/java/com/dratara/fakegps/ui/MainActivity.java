/*
 * Shows either the device's real location text or the name of the chosen fake location, with a
 * toggle and a share button. The mode lives in AppInfo's stored fake GPS name, and "Default" means
 * real location. Tapping the unselected switch opens the location list. Tapping it while selected
 * stores Default and shows the loading screen. A sticky FakeLocationEvent sets a flag so the next
 * onReadyResume shows a two-second loading screen before the fake view. Without it, the stored
 * name is resolved and drawn at once. mAppInfo is assigned only in initActivityPermissionManager,
 * so every method that reads it depends on that having run first.
 */
package com.dratara.fakegps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratara.fakegps.App;
import com.dratara.fakegps.AppInfo;
import com.dratara.fakegps.R;
import com.dratara.fakegps.model.FakeLocation;
import com.dratara.fakegps.model.FakeLocationEvent;
import com.dratara.fakegps.ui.FakeGpsList.FakeGpsListActivity;
import com.dratara.fakegps.utils.GpsLocationManager;

import eu.valics.library.Base.BaseActivity;
import eu.valics.library.Utils.permissionmanagement.Permission.AccessCoarseLocation;
import eu.valics.library.Utils.permissionmanagement.Permission.AccessFineLocation;
import eu.valics.library.Utils.permissionmanagement.PermissionGroup;
import eu.valics.library.Utils.permissionmanagement.PermissionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener so GpsLocationManager can push real-location text into locationChanged
 * while no fix was available.
 */
public class MainActivity extends BaseActivity implements GpsLocationManager.MyGpsListener {
    private static final String INCOMING_EVENTS_GROUP_TITLE = "INCOMING_EVENTS_GROUP_TITLE";

    private RelativeLayout mRootView;
    private LinearLayoutCompat mLoadingContainer;
    private LinearLayoutCompat mGpsTextContainer;
    private ImageView mSwitchButton;
    private TextView mLocationHeadline;
    private TextView mGpsLocationTW;
    private FrameLayout mShareButton;
    private GpsLocationManager mGpsLocationManager;

    /**
     * Null or a Default entry means real-location mode; setFakeGpsView and the share button
     * dereference it, so it must hold a non-default entry whenever the fake view is shown.
     */
    private FakeLocation mFakeLocation;
    /**
     * Set by the sticky event and cleared at the end of onReadyResume, so one event produces at
     * most one loading screen.
     */
    private boolean showLoading = false;
    private AppInfo mAppInfo;
    /**
     * Lets the delayed loading callback skip drawing after the screen has been paused.
     */
    private boolean isFrontActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init ui components
        mRootView = findViewById(R.id.rootView);
        mSwitchButton = findViewById(R.id.switchButton);
        mLoadingContainer = findViewById(R.id.loadingContainer);
        mLocationHeadline = findViewById(R.id.your_location_headline);
        mGpsTextContainer = findViewById(R.id.gpsTextContainer);
        mGpsLocationTW = findViewById(R.id.gpsLocationText);
        mShareButton = findViewById(R.id.share_button);

        // gps location manager
        App app = (App) App.getInstance();
        mGpsLocationManager = app.getGpsLocationManager();

        mSwitchButton.setOnClickListener(v -> {
            // An unselected switch means real mode, so the user picks a fake location; a selected
            // one switches back to real mode.
            if (!mSwitchButton.isSelected()) {
                startActivity(new Intent(MainActivity.this, FakeGpsListActivity.class));
            } else {
                // The state is stored before the loading screen starts, so its delayed callback
                // reads Default and draws the real view.
                mAppInfo.setFakeGpsState(FakeLocation.DEFAULT);
                mFakeLocation = null;
                mSwitchButton.setSelected(false);
                showLoadingScreen();
            }
        });

        mShareButton.setOnClickListener(v -> {
            Intent shareIntent = ShareCompat.IntentBuilder.from(MainActivity.this).setType("text/plain")
                    .setText(mFakeLocation.gpsUrl).getIntent();
            // The share intent is started only if some activity can handle it; the inherited
            // interstialAdHandled flag is set just before leaving.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                interstialAdHandled = true;
                startActivity(shareIntent);
            }
        });
    }

    /**
     * After 2000 ms the stored state is read again rather than captured now, so a change during
     * the wait is honored. If the screen was paused meanwhile, the callback does nothing and the
     * next resume redraws.
     */
    private void showLoadingScreen() {
        mLoadingContainer.setVisibility(View.VISIBLE);
        mGpsTextContainer.setVisibility(View.GONE);
        mSwitchButton.setSelected(true);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (isFrontActivity) {
                if (mAppInfo.getFakeGpsState().equals(FakeLocation.DEFAULT)) {
                    setRealGpsView();
                } else {
                    setFakeGpsView();
                }
            }
        }, 2000L);
    }

    private void showGpsScreen() {
        // An unknown or Default name resolves to a Default entry, which leads to the real-location
        // view.
        mFakeLocation = FakeLocation.getFakeLocationByState(mAppInfo.getFakeGpsState());
        if (FakeLocation.isDefault(mFakeLocation.state)) {
            setRealGpsView();
        } else {
            setFakeGpsView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFrontActivity = false;
        // Stops live location updates while not in the foreground; setRealGpsView registers again
        // when needed.
        mGpsLocationManager.unregisterListener();
        mAdPresenter.hideBanner();
    }

    @Override
    protected void onReadyResume() {
        mAdPresenter.showBanner(this, mRootView);
        isFrontActivity = true;
        // The loading screen appears only when an event arrived and the stored name is a real
        // catalog entry; otherwise the view is drawn straight away.
        if (getIntent() != null && showLoading) {
            FakeLocation fakeLocation = FakeLocation.getFakeLocationByState(mAppInfo.getFakeGpsState());
            if (!FakeLocation.isDefault(fakeLocation.state)) {
                mFakeLocation = fakeLocation;
                showLoadingScreen();
            } else {
                mFakeLocation = null;
                showGpsScreen();
            }
        } else {
            showGpsScreen();
        }
        showLoading = false;
    }

    @Override
    protected PermissionManager initActivityPermissionManager() {
        mAppInfo = (AppInfo)App.getInstance().getAppInfo();
        AccessCoarseLocation coarseLocation = new AccessCoarseLocation(mAppInfo);
        AccessFineLocation fineLocation = new AccessFineLocation(mAppInfo);
        PermissionGroup providerPermissionGroup = new PermissionGroup.Builder()
                .title(INCOMING_EVENTS_GROUP_TITLE)
                .addPermission(coarseLocation)
                .addPermission(fineLocation).build();
        providerPermissionGroup.setFatal(true, getString(R.string.location_permission_group_title),
                getString(R.string.location_permission_group_description));
        return new PermissionManager.Builder()
                .with(this,mAppInfo)
                .addPermissionGroup(providerPermissionGroup).build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky delivery on register means an event posted while this screen was stopped still
        // reaches it here.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFakeLocationEvent(FakeLocationEvent event) {
        // Removing the sticky event stops it from being delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event);
        showLoading = true;
    }

    private void setFakeGpsView() {
        mLoadingContainer.setVisibility(View.GONE);
        mGpsTextContainer.setVisibility(View.VISIBLE);
        mLocationHeadline.setText(R.string.your_fake_location);
        mGpsLocationTW.setText(mFakeLocation.state);
        mShareButton.setVisibility(View.VISIBLE);
        mSwitchButton.setSelected(true);
    }

    private void setRealGpsView() {
        // The argument tells the manager whether all fatal location permissions are granted. A
        // null result shows the no-signal text and keeps this activity registered for updates,
        // while a real location stops listening.
        String location = mGpsLocationManager.getLocation(mActivityPermissionManager.enabledAllFatalPermissions());
        if (location == null) {
            mGpsLocationManager.registerListener(this);
            location = getString(R.string.no_gps_signal);
        } else {
            mGpsLocationManager.unregisterListener();
        }

        mLoadingContainer.setVisibility(View.GONE);
        mGpsTextContainer.setVisibility(View.VISIBLE);
        mLocationHeadline.setText(R.string.your_location);
        mGpsLocationTW.setText(location);
        mShareButton.setVisibility(View.GONE);
        mSwitchButton.setSelected(false);
    }

    @Override
    public void onPermissionInvalidated() {
        super.onPermissionInvalidated();
        // The dialog cannot be dismissed; Ok asks for permissions again and Close finishes the
        // activity.
        if (!mActivityPermissionManager.enabledAllFatalPermissions()) {
            new AlertDialog.Builder(this)
                    .setMessage("App cannot work without location permissions")
                    .setPositiveButton("Ok", (dialog, which) -> {
                        mActivityPermissionManager.invalidatePermissions(true);
                    })
                    .setNegativeButton("Close", (dialog, which) -> finish())
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void locationChanged(String location) {
        // Updates are ignored while a fake location is displayed, so they cannot overwrite its
        // name.
        if (mFakeLocation == null || FakeLocation.isDefault(mFakeLocation.state)) {
            mGpsLocationTW.setText(location);
        }
    }
}
