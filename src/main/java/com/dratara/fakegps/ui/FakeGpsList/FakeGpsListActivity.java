/*
 * The screen builds its FakeGpsListVM with itself as the FakeGpsAction, so a row click comes back
 * to onFakeGpsClicked. The ad banner is shown from onReadyResume into the binding's adContainer
 * and is hidden again on every pause.
 */
package com.dratara.fakegps.ui.FakeGpsList;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dratara.fakegps.App;
import com.dratara.fakegps.AppInfo;
import com.dratara.fakegps.R;
import com.dratara.fakegps.databinding.ActivityStatesBinding;
import com.dratara.fakegps.model.FakeLocation;
import com.dratara.fakegps.model.FakeLocationEvent;

import eu.valics.library.Base.BaseActivity;
import eu.valics.library.Utils.permissionmanagement.PermissionManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the fake locations; a tapped row becomes the stored state, and MainActivity hears of it
 * through a sticky FakeLocationEvent.
 */
public class FakeGpsListActivity extends BaseActivity implements FakeGpsAction {

    private ActivityStatesBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setSupportActionBar, because the toolbar is taken from the binding
        // that setContentView returns.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_states);
        setSupportActionBar(mBinding.toolbar);
        FakeGpsListVM model = new FakeGpsListVM(this);
        // The layout manager goes onto the model before the model reaches the binding, so the
        // list's configuration is complete when it is first bound.
        model.setLinearLayoutManager(new LinearLayoutManager(this));
        mBinding.setModel(model);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdPresenter.hideBanner();
    }

    @Override
    protected void onReadyResume() {
        mAdPresenter.showBanner(this, mBinding.adContainer);
    }

    @Override
    protected PermissionManager initActivityPermissionManager() {
        return new PermissionManager.Builder().with(this, App.getInstance().getAppInfo()).build();
    }

    @Override
    public void onFakeGpsClicked(FakeLocation fakeLocation) {
        ((AppInfo) App.getInstance().getAppInfo()).setFakeGpsState(fakeLocation.state);
        // Posted only after the state is stored, so whoever reacts to the event reads the new
        // choice. Sticky keeps the event on the bus for a subscriber that registers later, such as
        // a screen that was stopped while this list was open.
        EventBus.getDefault().postSticky(new FakeLocationEvent());
        // Closing the list returns the user to the activity that started it.
        finish();
    }
}
