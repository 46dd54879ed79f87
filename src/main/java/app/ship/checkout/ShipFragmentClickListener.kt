/*
 * On a throttled click on ShippingFragment, it only asks uspsConfigViewModel to run
 * checkShipConfirm.
 */
package app.ship.checkout

import android.view.View
import app.base.ui.ThrottledClickListener

class ShipFragmentClickListener(private val fragment: ShippingFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        val uspsConfigViewModel = fragment.uspsConfigViewModel
        uspsConfigViewModel.checkShipConfirm()
    }
}
