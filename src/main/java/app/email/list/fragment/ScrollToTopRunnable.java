/*
 * Deferred task that settles the email list after a load. It can scroll to the first row, sets the
 * loading indicator from the refresh flag, then shows the no-results state or hides the empty
 * state, depending on whether the adapter holds any items.
 */
package app.email.list.fragment;

import app.shipment.AppUtilsKt;
import app.ui.binding.ShipmentListBinding;

public final class ScrollToTopRunnable implements Runnable {
    public final boolean refresh;
    public final boolean scrollToTop;
    public final EmailListFragment owner;

    public ScrollToTopRunnable(boolean scrollToTop, EmailListFragment emailListFragment, boolean refresh) {
        this.scrollToTop = scrollToTop;
        this.owner = emailListFragment;
        this.refresh = refresh;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean scrollToTop = this.scrollToTop;
        EmailListFragment emailListFragment = this.owner;
        boolean refresh = this.refresh;
        // Scrolling runs only while the fragment is added and its view lifecycle is created, so
        // viewBinding is read only in that state.
        if (scrollToTop && emailListFragment.isAdded() && AppUtilsKt.isViewLifecycleCreated(emailListFragment)) {
            ShipmentListBinding shipmentListBinding = emailListFragment.viewBinding;
            shipmentListBinding.listView.scrollToPosition(0);
        }
        emailListFragment.setLoadingVisible(refresh);
        if (emailListFragment.getListAdapter().isEmpty()) {
            emailListFragment.showNoResults();
        } else {
            emailListFragment.hideEmptyState();
        }
    }
}
