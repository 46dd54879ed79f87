/*
 * Applies the selected address on the checkout fragment whenever consume() yields a Boolean. False
 * triggers it just as true does, and a null result does nothing.
 */
package app.ship.checkout

import app.lifecycle3.OneTimeEvent as Event
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment

class InitBundleStateFunction(private val receiver: ShipCheckoutFragment) : Function1<Event<*>, Unit> {

    override fun invoke(state: Event<*>) {
        val boolean = state.consume() as Boolean?
        boolean?.let {
            receiver.applySelectedAddress()
        }
    }

}
