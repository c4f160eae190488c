/*
 * Binds the activity_states layout to a FakeGpsListVM, whose RecyclerViewConfiguration is handed
 * to DataBindingAdapters.bindRecyclerViewConfiguration for the list. A new model, a change
 * reported by the observed configuration, or invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * does the work, so several changes before a rebind collapse into one pass.
 */
package com.dratara.fakegps.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dratara.fakegps.BR;
import com.dratara.fakegps.R;
import com.dratara.fakegps.ui.FakeGpsList.FakeGpsListVM;
import com.dratara.fakegps.utils.databinding.DataBindingAdapters;
import com.dratara.fakegps.utils.databinding.RecyclerViewConfiguration;

public class ActivityStatesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 2 to 4 have ids but no binding expressions, so they are found by id; views 0 and 1 are
     * found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarContainer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.adContainer, 4);
    }

    public final FrameLayout adContainer;
    /**
     * Bit 0x1 means the observed configuration changed, 0x2 the model was replaced, 0x4 a full
     * invalidation; starting at -1 sets every bit before the first bind.
     */
    private long mDirtyFlags = -1;
    private FakeGpsListVM mModel;
    private final RecyclerView mboundView1;
    public final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final AppBarLayout toolbarContainer;

    public ActivityStatesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five views in total; each array index is that view's binding index, matching the values
        // put in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adContainer = (FrameLayout) bindings[4];
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarContainer = (AppBarLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.model:
                setModel((FakeGpsListVM) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the model and schedules a rebind; the configuration is not read until executeBindings
     * runs.
     */
    public void setModel(FakeGpsListVM Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public FakeGpsListVM getModel() {
        return mModel;
    }

    /**
     * Local id 0 is the only registered field, the configuration; returning true tells the
     * framework a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelRecyclerViewConfiguration((RecyclerViewConfiguration) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelRecyclerViewConfiguration(RecyclerViewConfiguration ModelRecyclerViewConfiguration, int fieldId) {
        // Only a whole-object notification, BR._all, marks the configuration dirty; a change
        // reported for a single property id returns false and triggers no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock, so flags set while binding mark a fresh pending pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerViewConfiguration modelRecyclerViewConfiguration = null;
        FakeGpsListVM model = mModel;

        // Mask 0x7 covers all three bits, so any change re-reads the configuration; for example
        // setModel leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelRecyclerViewConfiguration = model.getRecyclerViewConfiguration();
            }
            // Moves the observer from the previous configuration to the current one, or drops it
            // when the model or its configuration is null.
            updateRegistration(0, modelRecyclerViewConfiguration);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            DataBindingAdapters.bindRecyclerViewConfiguration(this.mboundView1, modelRecyclerViewConfiguration);
        }
    }

    public static ActivityStatesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStatesBinding>inflate(inflater, R.layout.activity_states, root, attachToRoot, bindingComponent);
    }

    public static ActivityStatesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_states, null, false), bindingComponent);
    }

    public static ActivityStatesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStatesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the activity_states root tag, so only a view from that
        // layout can be bound.
        if (!"layout/activity_states_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStatesBinding(bindingComponent, view);
    }
}
