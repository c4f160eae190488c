package eu.valics.library.Base;

import android.content.Context;

/**
 * Stand-in for the maker's own library, which no registry serves: the app's settings holder, with
 * the name of its shared preferences.
 */
public class AppInfo {

    protected static final String APP_PREFERENCIES = "app_preferencies";

    protected Context mContext;

    public AppInfo(Context context) {
        mContext = context;
    }
}
