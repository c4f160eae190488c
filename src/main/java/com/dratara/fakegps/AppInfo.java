/*
 * Persists one string, the fake GPS state, in the app's private shared preferences, under a key
 * built from the base class's preferences name.
 */
package com.dratara.fakegps;

import android.content.Context;

import com.dratara.fakegps.model.FakeLocation;

public class AppInfo extends eu.valics.library.Base.AppInfo {

    public static String FAKE_GPS;

    public AppInfo(final Context context) {
        super(context);
        // The static key is set here, so it is null until some AppInfo has been constructed.
        FAKE_GPS = APP_PREFERENCIES + "_fake_gps";
    }

    public void setFakeGpsState(String state) {
        mContext.getSharedPreferences(APP_PREFERENCIES, Context.MODE_PRIVATE)
                .edit()
                .putString(FAKE_GPS, state)
                .apply();
    }

    public String getFakeGpsState() {
        // Falls back to FakeLocation.DEFAULT when no state has been saved.
        return mContext.getSharedPreferences(APP_PREFERENCIES, Context.MODE_PRIVATE).getString(FAKE_GPS, FakeLocation.DEFAULT);
    }

}
