/*
 * Handles a tap on a suggestion item. When the adapter has a listener, it opens a
 * CourierDetailFragment bottom sheet in the child fragment manager of the listener's fragment,
 * passing the item's suggest sheet entity as its argument. It then reports the click to
 * EventTracker, with parameters built from the item's feed, tracking, courier and order fields.
 */
package app.shipment.detail.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.EventTracker;
import app.activity.util.ShipmentHelper;
import app.review.detail.DetailPanelHolder;
import app.review.detail.CourierDetailFragment;

import java.util.HashMap;

public final class SuggestSheetClickListener implements View.OnClickListener {
    public final SuggestItemAdapter adapter;
    public final SuggestItemEntity item;

    public SuggestSheetClickListener(SuggestItemAdapter suggestItemAdapter, SuggestItemEntity suggestItemEntity) {
        this.adapter = suggestItemAdapter;
        this.item = suggestItemEntity;
    }

    @Override
    public final void onClick(View view) {
        SuggestItemAdapter suggestItemAdapter = this.adapter;
        SuggestItemEntity item = this.item;
        SuggestItemAdapter.SuggestItemListener suggestItemListener = suggestItemAdapter.getListener();
        if (suggestItemListener != null) {
            // This assumes the adapter's listener is a DetailPanelHolder. Any other type
            // throws ClassCastException here.
            Fragment fragment = ((DetailPanelHolder) suggestItemListener).fragment;
            SuggestSheetEntity suggestSheetEntity = item.getSuggestSheetEntity();
            Bundle args = new Bundle();
            // With no suggest sheet entity the sheet still opens, with an empty argument bundle.
            if (suggestSheetEntity != null) {
                args.putSerializable("suggestSheet", suggestSheetEntity);
            }
            CourierDetailFragment bottomSheetFragment = new CourierDetailFragment();
            bottomSheetFragment.setArguments(args);
            bottomSheetFragment.show(fragment.getChildFragmentManager(), "TrackingDetailSuggestSheetFragment");
        }
        // Tracking sits outside the listener check, so the click is logged even when no sheet is
        // shown.
        EventTracker eventTracker = EventTracker.INSTANCE;
        HashMap<String, Object> map = ShipmentHelper.buildSuggestionParams(
                item.getDetailFeedId(),
                item.getDetailPageTrackingId(),
                item.getDetailPageTrackingStatus(),
                item.getCourierSlug(),
                item.getTrackingStatus(),
                item.getCheckingPointTimeISO8086Str(),
                item.getOrderStatus()
        );
        eventTracker.trackViewClick(view, map);
    }
}
