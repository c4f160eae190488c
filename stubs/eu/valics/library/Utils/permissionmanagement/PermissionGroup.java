package eu.valics.library.Utils.permissionmanagement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's own library, which no registry serves: permissions that go together; a
 * fatal group must be granted whole before the activity runs.
 */
public class PermissionGroup {

    final List<Permission> mPermissions;
    boolean mFatal;

    private PermissionGroup(List<Permission> permissions) {
        mPermissions = permissions;
    }

    public void setFatal(boolean fatal, String title, String description) {
        mFatal = fatal;
    }

    public static class Builder {
        private final List<Permission> mPermissions = new ArrayList<>();

        public Builder title(String title) {
            return this;
        }

        public Builder addPermission(Permission permission) {
            mPermissions.add(permission);
            return this;
        }

        public PermissionGroup build() {
            return new PermissionGroup(mPermissions);
        }
    }
}
