/*
 * Checks each group's permissions through ActivityCompat: enabledAllFatalPermissions is true only
 * when no fatal group lacks any permission, while invalidatePermissions gathers the missing names
 * from every group, fatal or not, into one request with code 1.
 */
package eu.valics.library.Utils.permissionmanagement;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import eu.valics.library.Base.AppInfo;

/**
 * Stand-in for the maker's own library, which no registry serves: checks an activity's permission
 * groups and asks Android for the missing permissions.
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 1;

    private final Activity mActivity;
    private final List<PermissionGroup> mPermissionGroups;

    private PermissionManager(Activity activity, List<PermissionGroup> permissionGroups) {
        mActivity = activity;
        mPermissionGroups = permissionGroups;
    }

    public boolean enabledAllFatalPermissions() {
        for (PermissionGroup group : mPermissionGroups) {
            if (group.mFatal && !missing(group).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Checks the permissions again and, when askForMissing is true, asks for the missing ones. */
    public void invalidatePermissions(boolean askForMissing) {
        List<String> missing = new ArrayList<>();
        for (PermissionGroup group : mPermissionGroups) {
            missing.addAll(missing(group));
        }
        if (askForMissing && !missing.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private List<String> missing(PermissionGroup group) {
        List<String> missing = new ArrayList<>();
        for (Permission permission : group.mPermissions) {
            if (ActivityCompat.checkSelfPermission(mActivity, permission.mName) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.mName);
            }
        }
        return missing;
    }

    public static class Builder {
        private Activity mActivity;
        private final List<PermissionGroup> mPermissionGroups = new ArrayList<>();

        public Builder with(Activity activity, AppInfo appInfo) {
            mActivity = activity;
            return this;
        }

        public Builder addPermissionGroup(PermissionGroup permissionGroup) {
            mPermissionGroups.add(permissionGroup);
            return this;
        }

        public PermissionManager build() {
            return new PermissionManager(mActivity, mPermissionGroups);
        }
    }
}
