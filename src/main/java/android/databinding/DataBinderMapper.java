/*
 * Two lookups share the layout ids from R. getLayoutId maps the tag on a layout's root to an id
 * and gives 0 for any other tag. getDataBinder maps an id and its inflated root to that layout's
 * bind call and gives null for unknown ids. convertBrIdToString names a bindable property by its
 * position in BR_NAMES.
 */
package android.databinding;

import android.view.View;

import com.dratara.fakegps.R;
import com.dratara.fakegps.databinding.ActivityStatesBinding;
import com.dratara.fakegps.databinding.ItemStateBinding;

/**
 * Data binding's generated mapper, which DataBindingUtil creates: it tells the binding class of
 * each bound layout, found by layout id or by the tag on the layout's root.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Each name's index is the id that convertBrIdToString takes, so the order must not change: 3
     * gives "item" and 6 gives "model".
     */
    private static final String[] BR_NAMES = {"_all", "action", "adapter", "item", "itemDecoration",
            "layoutManager", "model"};

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_states:
                return ActivityStatesBinding.bind(view, bindingComponent);
            case R.layout.item_state:
                return ItemStateBinding.bind(view, bindingComponent);
        }
        // Any layout without bindings ends here, so the caller gets null rather than an exception.
        return null;
    }

    // No bound layout has several roots (a merge).
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/activity_states_0".equals(tag)) {
            return R.layout.activity_states;
        }
        if ("layout/item_state_0".equals(tag)) {
            return R.layout.item_state;
        }
        // 0 is never a valid resource id, so it marks a tag that belongs to no bound layout. A
        // null tag also lands here, because equals is called on the literals.
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids out of range, negative or 7 and above, give null instead of throwing
        // ArrayIndexOutOfBoundsException.
        return id < 0 || id >= BR_NAMES.length ? null : BR_NAMES[id];
    }
}
