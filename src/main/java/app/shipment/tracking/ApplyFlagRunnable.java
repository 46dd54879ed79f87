/*
 * Runnable that, when run, calls setScrollTopVisible on the captured tracking list fragment with
 * the flag fixed at construction.
 */
package app.shipment.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyFlagRunnable implements Runnable {
    public final TrackingListTabFragment fragment;
    public final boolean flag;

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabFragment trackingListTabFragment = this.fragment;
        boolean flag = this.flag;
        Intrinsics.checkNotNullParameter(trackingListTabFragment, "this$0");
        trackingListTabFragment.setScrollTopVisible(flag);
    }

    /**
     * The flag is stored here, so a later run applies the value chosen at construction, not a
     * freshly read one.
     */
    public ApplyFlagRunnable(TrackingListTabFragment trackingListTabFragment, boolean flag) {
        this.fragment = trackingListTabFragment;
        this.flag = flag;
    }
}
