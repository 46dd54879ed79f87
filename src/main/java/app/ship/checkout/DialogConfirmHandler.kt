/*
 * Marks the shown shipment as shipped when the dialog button callback runs: it reads the shipment
 * id, turns loading on, then launches markAsShippedCoroutine2 in the view model's scope with
 * hideLoadingCoroutine as the finally step.
 */
package app.ship.checkout

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.ship.model.hideLoadingCoroutine
import app.ship.model.markAsShippedCoroutine2
import app.shipment.launchWithCatch

class DialogConfirmHandler(private val fragment: ShipDetailFragment) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.detailViewModel
        // Without a loaded shipment id it returns before loading is switched on, so no spinner is
        // left showing.
        val trackId = viewModel.shipmentDetailLiveData.value?.shipmentId ?: return
        viewModel.setLoading(true)
        viewModel.viewModelScope.launchWithCatch(
            { markAsShippedCoroutine2(viewModel, trackId) },
            onFinally = { hideLoadingCoroutine(viewModel) }
        )
    }
}
