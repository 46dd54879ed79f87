/*
 * Dialog button handler that calls navigateToParent on the captured tracking list fragment for any
 * button index.
 */
package app.shipment.tracking;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ClosePanelListener implements DialogInterface.OnClickListener {
    public final TrackingListTabFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        TrackingListTabFragment trackingListTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(trackingListTabFragment, "this$0");
        trackingListTabFragment.navigateToParent();
    }

    public ClosePanelListener(TrackingListTabFragment trackingListTabFragment) {
        this.fragment = trackingListTabFragment;
    }
}
