/*
 * Reads the rename screen's title and trims it. When the title differs from the current one, the
 * model is set to loading and the title update starts in the model's scope, with a finishing
 * coroutine passed as onFinally.
 */
package app.ship.listeners

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.data.state.LoadState
import app.ship.model.updateTitleCoroutine
import app.ship.model.updateTitleFinishCoroutine
import app.shipment.launchWithCatch
import com.normebex.shopper.views.ship.ShipDetailEditorActivity

/**
 * Done on the rename screen: sends the new title of the label (shipments/update). An empty or
 * unchanged title sends nothing.
 */
class ShipDetailDoneClickListener(private val activity: ShipDetailEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackElementClick("SHIPPING_EDITOR_DONE")
        // Without a shipmentId extra, the click does nothing.
        val shipmentId = activity.intent.getStringExtra("shipmentId") ?: return
        val title = activity.viewBinding.shipDetailEditorCet.textString.trim()
        // The title is trimmed first, so "  Box " matches an original title of "Box" and sends
        // nothing.
        if (title.isEmpty() || title == activity.intent.getStringExtra("shipmentTitle")) {
            return
        }
        val model = activity.viewModel
        // copy keeps the other fields; if there is no current value, null is assigned.
        model.resultLiveData.value = model.resultLiveData.value?.copy(state = LoadState.LOADING)
        model.viewModelScope.launchWithCatch(
            { updateTitleCoroutine(model, title, shipmentId) },
            onFinally = { updateTitleFinishCoroutine(model) }
        )
    }
}
