package app.ship.listeners

import android.view.View
import com.normebex.shopper.views.ship.ShipInitAddressActivity

// The sender's state: the list of states opens in a picker.
class ShipInitAddressClickListener(private val activity: ShipInitAddressActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.loadProvinceList().observe(activity, ShipInitAddressLoadObserver(activity, v))
    }
}
