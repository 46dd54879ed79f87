/*
 * Shows the consumed one-time event value, cast to String?, as a checkout snackbar, passing null
 * through as well.
 */
package app.ship.checkout

import app.lifecycle3.OneTimeEvent as Event
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment

class SnackBarMsgStateFunction(private val receiver: ShipCheckoutFragment) : Function1<Event<*>, Unit> {

    override fun invoke(msgEvent: Event<*>) {
        receiver.showSnackbar(msgEvent.consume() as String?)
    }

}
