package eu.valics.library.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import eu.valics.library.Utils.permissionmanagement.PermissionManager;

/**
 * Stand-in for the maker's own library, which no registry serves: an activity that resumes into
 * onReadyResume() only once its fatal permissions are granted, and asks for them otherwise.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected PermissionManager mActivityPermissionManager;
    protected AdPresenter mAdPresenter = new AdPresenter();
    /** Set before leaving for another app, so that coming back shows no interstitial. */
    protected boolean interstialAdHandled;
    /** The resume that follows an answer skips asking: onPermissionInvalidated has handled it. */
    private boolean mPermissionsAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityPermissionManager = initActivityPermissionManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPermissionsAnswered) {
            mPermissionsAnswered = false;
        } else if (mActivityPermissionManager.enabledAllFatalPermissions()) {
            onReadyResume();
        } else {
            mActivityPermissionManager.invalidatePermissions(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionsAnswered = true;
        onPermissionInvalidated();
    }

    public void onPermissionInvalidated() {
        if (mActivityPermissionManager.enabledAllFatalPermissions()) {
            onReadyResume();
        }
    }

    protected abstract PermissionManager initActivityPermissionManager();

    protected abstract void onReadyResume();
}
