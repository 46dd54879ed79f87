/*
 * Handles the confirm button of a dialog about one shipment. It records
 * mark_shipping_deliver_click, then runs markAsDeliveredCoroutine with that shipment's id through
 * launchWithCatch on the list view model's scope. The fragment and shipment are fixed at
 * construction, so the click acts on the item the dialog was built for.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import app.analytics.EventTracker;
import app.ship.entity.ShipItemEntity;
import androidx.lifecycle.ViewModelKt;
import app.ship.model.MarkAsDeliveredCoroutineKt;
import app.ship.model.ShipListModel;
import app.shipment.AppUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// confirm marking the shipment as delivered
public final class MarkDeliveredDialogListener implements DialogInterface.OnClickListener {
    public final ShippingFragment fragment;
    public final ShipItemEntity shipItem;

    public MarkDeliveredDialogListener(ShippingFragment fragment, ShipItemEntity shipItem) {
        this.fragment = fragment;
        this.shipItem = shipItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ShippingFragment fragment = this.fragment;
        ShipItemEntity shipItem = this.shipItem;
        int INITIAL_VALUE = ShippingFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(shipItem, "$shipItemEntity");
        EventTracker.INSTANCE.trackElementClick("mark_shipping_deliver_click");

        ShipListModel shipViewModel = fragment.getShipViewModel();
        // The id is read before launching, so the coroutine gets a plain String rather than the
        // whole entity.
        String id = shipItem.getShipmentId();
        Objects.requireNonNull(shipViewModel);

        AppUtilsKt.launchWithCatch(ViewModelKt.getViewModelScope(shipViewModel), (scope, cont) -> MarkAsDeliveredCoroutineKt.markAsDeliveredCoroutine(id, shipViewModel, cont), null, null);
    }
}
