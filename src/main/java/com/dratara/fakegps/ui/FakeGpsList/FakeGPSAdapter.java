/*
 * Shows a fixed list of fake locations in a RecyclerView, one data-bound row per location. The
 * list is copied once in the constructor, and every row gets the same FakeGpsAction.
 * onCreateViewHolder inflates an item_state binding into a ViewHolder, and onBindViewHolder passes
 * the row's location and the shared action to the holder, which pushes both into its binding.
 */
package com.dratara.fakegps.ui.FakeGpsList;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dratara.fakegps.R;
import com.dratara.fakegps.databinding.ItemStateBinding;
import com.dratara.fakegps.model.FakeLocation;

import java.util.ArrayList;
import java.util.Arrays;

public class FakeGPSAdapter extends RecyclerView.Adapter<FakeGPSAdapter.ViewHolder> {

    private ArrayList<FakeLocation> mFakeLocations;
    private FakeGpsAction mFakeGpsAction;

    public FakeGPSAdapter(FakeGpsAction fakeGpsAction) {
        // Copies the static array into a new list, so the item count is fixed at the array's
        // length when the adapter is built.
        mFakeLocations = new ArrayList<>(Arrays.asList(FakeLocation.sFakeLocations));
        mFakeGpsAction = fakeGpsAction;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_state, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mFakeLocations.get(position), mFakeGpsAction);
    }

    @Override
    public int getItemCount() {
        return mFakeLocations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemStateBinding mItemStateBinding;

        public ViewHolder(ItemStateBinding itemStateBinding) {
            super(itemStateBinding.getRoot());
            mItemStateBinding = itemStateBinding;
        }

        void bind(FakeLocation location, FakeGpsAction fakeGpsAction) {
            mItemStateBinding.setItem(location);
            mItemStateBinding.setAction(fakeGpsAction);
            // Applies the new values at once rather than on the next frame, so a recycled row does
            // not briefly show its previous location.
            mItemStateBinding.executePendingBindings();
        }
    }
}
