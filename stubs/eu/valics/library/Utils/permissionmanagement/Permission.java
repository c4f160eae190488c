package eu.valics.library.Utils.permissionmanagement;

import android.Manifest;

import eu.valics.library.Base.AppInfo;

/**
 * Stand-in for the maker's own library, which no registry serves: one Android permission, by name.
 */
public abstract class Permission {

    final String mName;

    Permission(String name) {
        mName = name;
    }

    public static class AccessCoarseLocation extends Permission {
        public AccessCoarseLocation(AppInfo appInfo) {
            super(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public static class AccessFineLocation extends Permission {
        public AccessFineLocation(AppInfo appInfo) {
            super(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
}
