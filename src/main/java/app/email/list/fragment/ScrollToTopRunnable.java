package app.email.list.fragment;

import app.shipment.AppUtilsKt;
import app.ui.binding.ShipmentListBinding;

public final class ScrollToTopRunnable implements Runnable {
    public final boolean refresh;
    public final boolean scrollToTop;
    public final EmailListFragment owner;

    public ScrollToTopRunnable(boolean z, EmailListFragment emailListFragment, boolean z2) {
        this.scrollToTop = z;
        this.owner = emailListFragment;
        this.refresh = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.scrollToTop;
        EmailListFragment emailListFragment = this.owner;
        boolean z2 = this.refresh;
        // Scrolling touches viewBinding, so it is attempted only while the fragment is added and
        // its view exists.
        if (z && emailListFragment.isAdded() && AppUtilsKt.isViewLifecycleCreated(emailListFragment)) {
            ShipmentListBinding shipmentListBinding = emailListFragment.viewBinding;
            shipmentListBinding.listView.scrollToPosition(0);
        }
        // Loading state and empty view are updated whether or not the scroll ran.
        emailListFragment.setLoadingVisible(z2);
        if (emailListFragment.getListAdapter().isEmpty()) {
            emailListFragment.showNoResults();
        } else {
            emailListFragment.hideEmptyState();
        }
    }
}
