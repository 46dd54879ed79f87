package app.search.list.listeners;

import android.content.DialogInterface;

import app.shipment.list.ShipmentItemEntity;
import app.ui.fragment.base.BaseMvpFragment;

import com.normebex.shopper.views.shipment.search.contract.TrackingListSearchContract;

import java.util.List;

import l.x.c.Intrinsics;

/**
 * Dialog button handler bound to one fragment and one list of shipment entities; any button press
 * passes that list to the presenter's showHistory.
 */
public final class TrackingListDeleteClickListener implements DialogInterface.OnClickListener {
    public final TrackingListSearchFragment owner;
    public final List<ShipmentItemEntity> itemEntities;

    public TrackingListDeleteClickListener(
            TrackingListSearchFragment trackingListSearchFragment,
            List<ShipmentItemEntity> list
    ) {
        this.owner = trackingListSearchFragment;
        this.itemEntities = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The fragment's presenter is cast to the search presenter contract, so the fragment must
        // hold one by the time the dialog is clicked.
        BaseMvpFragment this$0 = this.owner;
        List<ShipmentItemEntity> itemEntities = this.itemEntities;

        TrackingListSearchFragment companion = TrackingListSearchFragment.Companion;
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(itemEntities, "$itemEntities");
        ((TrackingListSearchContract.AbsTrackingListSearchPresenter) this$0.presenter).showHistory(itemEntities);
    }
}
