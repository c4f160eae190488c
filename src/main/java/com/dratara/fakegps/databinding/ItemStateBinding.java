/*
 * Binds one item_state row to a FakeLocation and a FakeGpsAction: the flag image and title text
 * come from the item's flagResId and state, and a click on the row calls the action with the item.
 * Setting either variable sets a dirty bit and requests a rebind; executeBindings then updates
 * only the views those bits concern. No field is observed, so a change inside the same
 * FakeLocation object shows only after setItem or invalidateAll.
 */
package com.dratara.fakegps.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratara.fakegps.BR;
import com.dratara.fakegps.R;
import com.dratara.fakegps.model.FakeLocation;
import com.dratara.fakegps.ui.FakeGpsList.FakeGpsAction;
import com.dratara.fakegps.utils.databinding.DataBindingAdapters;

public class ItemStateBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, all three views are located by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView flag;
    /**
     * Bit 0x1 means item replaced, 0x2 action replaced, 0x4 full invalidation; -1 sets every bit
     * for the first bind.
     */
    private long mDirtyFlags = -1;
    private FakeGpsAction mAction;
    private FakeLocation mItem;
    public final RelativeLayout root;
    public final TextView title;

    /**
     * One shared listener for the row; its id 1 is the sourceId passed back to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;

    public ItemStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flag = (ImageView) bindings[1];
        this.flag.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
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
            case BR.item:
                setItem((FakeLocation) variable);
                break;
            case BR.action:
                setAction((FakeGpsAction) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(FakeLocation Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public FakeLocation getItem() {
        return mItem;
    }

    /**
     * Sets only bit 0x2, which no view update in executeBindings checks, since the click handler
     * reads mAction when the click happens.
     */
    public void setAction(FakeGpsAction Action) {
        this.mAction = Action;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    public FakeGpsAction getAction() {
        return mAction;
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemFlagResId = 0;
        String itemState = null;
        FakeLocation item = mItem;

        // Mask 0x5 is item or full invalidation; for example after setAction alone the flags are
        // 0x2, 0x2 & 0x5 is 0, and the image and text stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item binds resource id 0 and null text.
            if (item != null) {
                // read item.flagResId
                itemFlagResId = item.flagResId;
                // read item.state
                itemState = item.state;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            DataBindingAdapters.setImageResource(this.flag, itemFlagResId);
            TextViewBindingAdapter.setText(this.title, itemState);
        }
        // The click listener never changes, so it is attached only on a full invalidation, which
        // the first bind always is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // action
        FakeGpsAction action = mAction;
        // item
        FakeLocation item = mItem;
        // action != null
        boolean actionJavaLangObjectNull = false;

        // Fields are read at click time, so the latest item and action are used; without an action
        // the click is ignored, while a null item is passed on as is.
        actionJavaLangObjectNull = (action) != (null);
        if (actionJavaLangObjectNull) {
            action.onFakeGpsClicked(item);
        }
    }

    public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemStateBinding>inflate(inflater, R.layout.item_state, root, attachToRoot, bindingComponent);
    }

    public static ItemStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_state, null, false), bindingComponent);
    }

    public static ItemStateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_state root tag.
        if (!"layout/item_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStateBinding(bindingComponent, view);
    }
}
