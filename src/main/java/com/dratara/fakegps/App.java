/*
 * Application subclass that, when the process starts, stores itself in the base class's shared
 * instance field and creates the one GpsLocationManager that getGpsLocationManager hands out. The
 * other overrides only feed the base class its ad unit ids, app info and ad frequency.
 */
package com.dratara.fakegps;

import com.dratara.fakegps.utils.GpsLocationManager;

import eu.valics.library.Base.BaseApplication;

public class App extends BaseApplication {

    private GpsLocationManager mGpsLocationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mGpsLocationManager = new GpsLocationManager(getApplicationContext());
    }

    @Override
    protected String getBannerAdId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    protected String getInterstitialAdId() {
        return "ca-app-pub-0000000000000000/1111111111";
    }

    @Override
    protected AppInfo initAppInfo() {
        return new AppInfo(getApplicationContext());
    }

    @Override
    protected int getAdFrequency() {
        return 1;
    }

    public GpsLocationManager getGpsLocationManager() {
        return mGpsLocationManager;
    }
}
