/*
 * Builds the bindable RecyclerView setup for the fake-location list. The constructor installs a
 * FakeGPSAdapter wired to the given action, and setLinearLayoutManager supplies the layout manager
 * later.
 */
package com.dratara.fakegps.ui.FakeGpsList;

import android.support.v7.widget.LinearLayoutManager;

import com.dratara.fakegps.utils.databinding.RecyclerViewConfiguration;

public class FakeGpsListVM {

    private RecyclerViewConfiguration mRecyclerViewConfiguration;

    public FakeGpsListVM(FakeGpsAction fakeGpsAction) {
        mRecyclerViewConfiguration = new RecyclerViewConfiguration();
        mRecyclerViewConfiguration.setAdapter(new FakeGPSAdapter(fakeGpsAction));
    }

    /**
     * Until this is called, the configuration's layout manager stays null.
     */
    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        mRecyclerViewConfiguration.setLayoutManager(linearLayoutManager);
    }

    public RecyclerViewConfiguration getRecyclerViewConfiguration() {
        return mRecyclerViewConfiguration;
    }
}
