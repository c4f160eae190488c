/*
 * Static adapters for two layout attributes. android:src takes a drawable resource id.
 * recyclerViewConfiguration pushes a configuration's layout manager, adapter and optional
 * decoration onto a RecyclerView each time the binding evaluates it.
 */
package com.dratara.fakegps.utils.databinding;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

/**
 * The binding adapters that the generated binding classes call.
 */
public class DataBindingAdapters {

    @BindingAdapter("android:src")
    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    @BindingAdapter("recyclerViewConfiguration")
    public static void bindRecyclerViewConfiguration(RecyclerView recyclerView, RecyclerViewConfiguration configuration) {
        // A null configuration leaves the RecyclerView as it is, without clearing its current
        // adapter or layout manager.
        if (configuration == null) {
            return;
        }
        recyclerView.setLayoutManager(configuration.getLayoutManager());
        recyclerView.setAdapter(configuration.getAdapter());
        RecyclerView.ItemDecoration itemDecoration = configuration.getItemDecoration();
        if (itemDecoration != null) {
            // Removed first, so that a rebind never adds the same decoration twice.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }
}
