/*
 * Finishes the host activity whenever consume() yields a value; a null result or a fragment
 * without an activity does nothing.
 */
package app.ship.checkout

import app.lifecycle3.OneTimeEvent

class FinishActivityObserver(private val viewModel: ShipDetailFragment): (OneTimeEvent<Boolean>) -> Unit {
    override fun invoke(event: OneTimeEvent<Boolean>) {
        val shouldFinish = event.consume()
        if (shouldFinish != null) {
            viewModel.activity?.finish()
        }
    }

}
