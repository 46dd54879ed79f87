/*
 * Shows the event's message as a long snackbar on the fragment's viewHolder view.
 */
package app.ship.checkout

import app.lifecycle3.OneTimeEvent
import com.google.android.material.snackbar.Snackbar

class SnackbarMessageObserver(private val viewModel: ShipDetailFragment): (OneTimeEvent<String>) -> Unit {
    override fun invoke(event: OneTimeEvent<String>) {
        // consume() is called before viewHolder is checked, so it runs even when no snackbar can
        // be shown; a null message shows nothing.
        val message = event.consume()
        val viewHolder = viewModel.viewHolder
        if (viewHolder != null) {
            message?.apply {
                Snackbar.make(viewHolder.view, this, Snackbar.LENGTH_LONG).show()
            }
        }
    }

}
