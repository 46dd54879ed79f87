package app.ship.listeners

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.model.event.EventInfo
import com.normebex.shopper.views.ship.ShipDetailEditorActivity
import org.greenrobot.eventbus.EventBus

/**
 * Follows the rename: loading while it is sent; once the server took the title the shipping
 * list reloads and the screen returns it to the detail page (RESULT_OK, "shipmentTitle").
 */
class ShipDetailTitleTask(private val activity: ShipDetailEditorActivity) : Observer<BaseLiveDataState<String, Void>> {
    override fun onChanged(value: BaseLiveDataState<String, Void>) {
        when (value.state) {
            LoadState.LOADING -> activity.showLoadingDialog()
            LoadState.SUCCESS -> {
                activity.dismissLoadingDialog()
                EventBus.getDefault().post(EventInfo(2).apply {
                    action = activity.intent.getStringExtra("shipmentId")
                    category = value.data
                })
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("shipmentTitle", value.data))
                activity.finish()
            }
            else -> activity.dismissLoadingDialog()
        }
    }
}
