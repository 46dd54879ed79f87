package app.ship.listeners

import android.view.View
import com.normebex.shopper.views.ship.ShipInitAddressActivity

// The recipient's state: the list of states opens in a picker.
class ShipInitAddressSubmitClickListener(private val activity: ShipInitAddressActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.loadProvinceList().observe(activity, ShipInitAddressUpdateObserver(activity, v))
    }
}
