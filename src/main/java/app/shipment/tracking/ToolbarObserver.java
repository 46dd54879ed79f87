/*
 * Observer that pushes the toolbar list from each new toolbar view state into the captured adapter
 * and logs a debug line under the tracking list tag.
 */
package app.shipment.tracking;

import androidx.lifecycle.Observer;

import app.log.Logger;
import app.shipment.reauthorize.ToolbarAdapter;
import app.shipment.reauthorize.TrackingListToolbarViewState;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarObserver implements Observer {
    public final ToolbarAdapter toolBarAdapter;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ToolbarAdapter toolbarAdapter = this.toolBarAdapter;
        // The observed value is cast without a check, so any other type throws ClassCastException,
        // and a null value throws when getToolbarList is called.
        TrackingListToolbarViewState trackingListToolbarViewState = (TrackingListToolbarViewState) obj;
        Intrinsics.checkNotNullParameter(toolbarAdapter, "$toolBarAdapter");
        // submitList replaces the adapter's whole list with this state's list each time the state
        // changes.
        toolbarAdapter.submitList(trackingListToolbarViewState.getToolbarList());
        Logger.logValueD(TrackingListTabFragment.TAG, "ToolbarViewState refresh data");
    }

    public ToolbarObserver(ToolbarAdapter toolbarAdapter) {
        this.toolBarAdapter = toolbarAdapter;
    }
}
