/*
 * Load-more wrapper over a RecyclerView whose total item count is the tracking adapter's current
 * plus past sub-adapter counts, so both sections count as one list.
 */
package com.normebex.shopper.views.shipment.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.normebex.shopper.views.shipment.loadmore.LoadMoreWrapper;

import app.core.shop.ui.shipment.list.TrackingListAdapter;

public class TrackingListFragment$2
        extends LoadMoreWrapper {
    public final TrackingListAdapter adapter;

    public TrackingListFragment$2(TrackingListAdapter adapter, RecyclerView recyclerView, int loadType) {
        super(recyclerView, loadType);
        this.adapter = adapter;
    }

    @Override
    public int getTotalItemCount() {
        // For example, 3 current and 5 past items report a total of 8.
        return this.adapter.currentAdapter.getItemCount() + this.adapter.pastAdapter.getItemCount();
    }
}
