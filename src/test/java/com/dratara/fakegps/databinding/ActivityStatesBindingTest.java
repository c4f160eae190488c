/*
 * Checks that the RecyclerView in the states layout follows its model. An adapter set on the
 * model's configuration after binding must reach the view once the main looper runs, through the
 * recyclerViewConfiguration binding adapter.
 */
package com.dratara.fakegps.databinding;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dratara.fakegps.R;
import com.dratara.fakegps.ui.FakeGpsList.FakeGPSAdapter;
import com.dratara.fakegps.ui.FakeGpsList.FakeGpsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStatesBindingTest {

    @Test
    public void listFollowsTheModelsConfiguration() {
        FakeGpsListActivity activity = Robolectric.buildActivity(FakeGpsListActivity.class).setup().get();
        // The root is reached as the parent of adContainer, because getBinding needs the root view
        // of a bound layout.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.adContainer).getParent();
        ActivityStatesBinding binding = DataBindingUtil.getBinding(root);
        // The first idle lets the initial bind finish, so the second idle shows the effect of
        // setAdapter alone.
        shadowOf(Looper.getMainLooper()).idle();

        FakeGPSAdapter adapter = new FakeGPSAdapter(fakeLocation -> { });
        binding.getModel().getRecyclerViewConfiguration().setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the root is the RecyclerView in this layout, so reordering the layout's
        // children breaks this cast.
        assertSame(adapter, ((RecyclerView) root.getChildAt(1)).getAdapter());
    }
}
