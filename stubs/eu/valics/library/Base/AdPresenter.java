package eu.valics.library.Base;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Plain stand-in for the ad service of the maker's own library: it loads nothing and reaches no
 * network.
 */
public class AdPresenter {

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void hideBanner() {
    }
}
