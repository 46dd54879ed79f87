/*
 * Confirm handler for the cancel-shipment dialog on the detail screen. It tracks the click, and
 * then only if the view model holds ship info with a shipment id does it set loading and launch
 * the cancellation in the view model scope, with a finalizer handed to the launcher.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.analytics.EventTracker;
import app.ship.entity.ShipInfoEntity;
import app.ship.model.CancelShipmentCoroutine;
import app.ship.model.CancelShipmentFinalizer;
import app.ship.model.ShipDetailViewModel;
import app.shipment.AppUtilsKt;
import kotlin.Unit;

/**
 * 点击确定按钮的事件
 */
public final class CancelShipmentDialogListener implements DialogInterface.OnClickListener {
    public final ShipDetailFragment fragment;

    public CancelShipmentDialogListener(ShipDetailFragment shipDetailFragment) {
        this.fragment = shipDetailFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShipDetailFragment fragment = this.fragment;
        EventTracker.INSTANCE.trackElementClick("cancel_shipment_and_refund_confirm");
        ShipDetailViewModel viewModel = fragment.getViewModel();
        ShipInfoEntity shipInfo = viewModel.getShipInfo().getValue();
        // Without ship info or a shipment id, only the click is tracked, and loading is never
        // switched on.
        if (shipInfo != null) {
            String shipmentId = shipInfo.getShipmentId();
            if (shipmentId != null) {
                // Loading is set before launch so the indicator is already up while the
                // cancellation runs.
                viewModel.setLoading(true);
                // The second argument runs CancelShipmentCoroutine with the continuation. The
                // third is null. The fourth wraps CancelShipmentFinalizer and returns Unit to fit
                // the Kotlin function type.
                AppUtilsKt.launchWithCatch(ViewModelKt.getViewModelScope(viewModel),
                        (scope, cont) -> new CancelShipmentCoroutine(viewModel, shipmentId).run(cont), null,
                        (scope, cont) -> {
                            new CancelShipmentFinalizer(viewModel).run();
                            return Unit.INSTANCE;
                        });
            }
        }
    }
}
