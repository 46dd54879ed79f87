/*
 * Dialog button handler that passes its captured list to the fragment presenter's updateTrackings
 * on any button click.
 */
package app.shipment.tracking;

import android.content.DialogInterface;

import com.normebex.shopper.views.shipment.contract.TrackingListTabContract.AbsTrackingListTabPresenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteItemsListener implements DialogInterface.OnClickListener {
    public final TrackingListTabFragment fragment;
    public final List items;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        TrackingListTabFragment trackingListTabFragment = this.fragment;
        List list = this.items;
        Intrinsics.checkNotNullParameter(trackingListTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$itemEntities");
        trackingListTabFragment.presenter.updateTrackings(list);
    }

    public DeleteItemsListener(TrackingListTabFragment trackingListTabFragment, List items) {
        this.fragment = trackingListTabFragment;
        this.items = items;
    }
}
