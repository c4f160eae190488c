/*
 * Callback that takes the FakeLocation of a clicked list row.
 */
package com.dratara.fakegps.ui.FakeGpsList;

import com.dratara.fakegps.model.FakeLocation;

public interface FakeGpsAction {
    void onFakeGpsClicked(FakeLocation fakeLocation);
}
