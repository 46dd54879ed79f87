package app.search.list.listeners;

import android.content.DialogInterface;

import app.shipment.list.ShipmentItemEntity;
import app.ui.fragment.base.BaseMvpFragment;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler bound to one fragment and one list of shipment entities; any button press
 * passes that list to the presenter's showResults.
 */
public final class TrackingListConfirmClickListener implements DialogInterface.OnClickListener {
    public final TrackingListSearchFragment owner;
    public final List<ShipmentItemEntity> itemEntities;

    public TrackingListConfirmClickListener(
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
        TrackingListSearchFragment this$0 = this.owner;
        List<ShipmentItemEntity> itemEntities = this.itemEntities;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(itemEntities, "$itemEntities");
        this$0.presenter.showResults(itemEntities);
    }
}
