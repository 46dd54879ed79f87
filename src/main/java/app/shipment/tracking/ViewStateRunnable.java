/*
 * Runnable that decides whether the tracking list header shows one spacer row sized to the
 * fragment's bottom padding, or nothing. The spacer is shown only when the data is valid, no sync
 * banner can be shown, the tab is SHIPPING or TO_BE_SHIPPED, and the captured flag is false.
 */
package app.shipment.tracking;

import com.normebex.framework.constants.FeedsTabEnum;

import app.shipment.detail.adapter.SpaceViewEntity;
import app.feed.list.state.FeedListViewState;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Collections;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateRunnable implements Runnable {
    public final TrackingListTabFragment fragment;
    public final boolean flag;
    public final FeedListViewState viewState;

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabFragment trackingListTabFragment = this.fragment;
        FeedListViewState feedListViewState = this.viewState;
        boolean flag = this.flag;
        Intrinsics.checkNotNullParameter(trackingListTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(feedListViewState, "$viewState");
        boolean showSpace = false;
        // isDataValid is compared with Boolean.TRUE, so a null result counts as invalid and leads
        // to the clear path.
        if (Intrinsics.areEqual(feedListViewState.isDataValid(), Boolean.TRUE) && !trackingListTabFragment.canShowSyncBanner(feedListViewState)) {
            FeedsTabEnum tabEnum = trackingListTabFragment.getTabEnum();
            // Every other tab value, including null, leaves showSpace false.
            if (tabEnum == FeedsTabEnum.SHIPPING || tabEnum == FeedsTabEnum.TO_BE_SHIPPED) {
                showSpace = true;
            }
        }
        // For example, valid data with no banner on the SHIPPING tab and flag false shows the
        // spacer; the same state with flag true, or on any other tab, clears the header by
        // submitting null.
        if (!showSpace || flag) {
            ListAdapter adapter = trackingListTabFragment.headerAdapter;
            if (adapter != null) {
                adapter.submitList(null);
            }
            return;
        }
        ListAdapter adapter = trackingListTabFragment.headerAdapter;
        if (adapter != null) {
            // The bottom padding is narrowed with an int cast and wrapped as the single item of an
            // immutable list.
            List list = Collections.singletonList(new SpaceViewEntity((int) trackingListTabFragment.getBottomPadding()));
            // The second argument is the commit callback, passed as null because nothing needs to
            // run after the diff is applied.
            adapter.submitList(list, null);
        }
    }

    public ViewStateRunnable(TrackingListTabFragment trackingListTabFragment, FeedListViewState feedListViewState, boolean flag) {
        this.fragment = trackingListTabFragment;
        this.viewState = feedListViewState;
        this.flag = flag;
    }
}
