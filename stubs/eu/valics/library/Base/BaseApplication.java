package eu.valics.library.Base;

import android.app.Application;

/**
 * Stand-in for the maker's own library, which no registry serves: the application base that keeps
 * the running instance and the AppInfo that the app builds.
 */
public abstract class BaseApplication extends Application {

    protected static BaseApplication sInstance;
    private AppInfo mAppInfo;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mAppInfo = initAppInfo();
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    protected abstract String getBannerAdId();

    protected abstract String getInterstitialAdId();

    protected abstract int getAdFrequency();

    protected abstract AppInfo initAppInfo();
}
