/*
 * Observable holder for the three parts a RecyclerView needs: a layout manager, an adapter and an
 * item decoration. Each setter stores its value and calls notifyChange, which notifies listeners
 * with property id 0 rather than the property's own id. An observer must therefore treat every
 * call as a change to all three.
 */
package com.dratara.fakegps.databinding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewConfiguration extends BaseObservable{
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private RecyclerView.ItemDecoration itemDecoration;

    @Bindable
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Bindable
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Bindable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }


    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        notifyChange();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        notifyChange();
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        notifyChange();
    }
}
