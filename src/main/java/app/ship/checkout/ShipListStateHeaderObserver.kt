/*
 * Scrolls the shipping list to position 0 when consume returns a value; a null result from consume
 * skips the scroll.
 */
package app.ship.checkout

import app.log.Logger
import app.lifecycle3.OneTimeEvent as Event

class ShipListStateHeaderObserver(private val fragment: ShippingFragment) : Function1<Event<Boolean>, Unit> {

    override fun invoke(event: Event<Boolean>) {
        event.consume()?.let {
            Logger.logKVpairsD("自动滑到到顶部")
            fragment.binding.let { binding ->
                binding.shippingRcv.scrollToPosition(0)
            }
        }
    }
}
