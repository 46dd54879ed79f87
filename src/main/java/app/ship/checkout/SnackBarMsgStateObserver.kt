/*
 * Consumes a one-time message and shows it in a long Snackbar on the fragment's viewHolder view.
 * Nothing is shown when the holder or the consumed message is null.
 */
package app.ship.checkout

import app.lifecycle3.OneTimeEvent as Event
import com.google.android.material.snackbar.Snackbar

class SnackBarMsgStateObserver(private val fragment: ShippingFragment) : Function1<Event<String>, Unit> {

    override fun invoke(event: Event<String>) {
        val message = event.consume()
        val snackbarHost = fragment.viewHolder
        if (snackbarHost != null && message != null) {
            Snackbar.make(snackbarHost.view, message, Snackbar.LENGTH_LONG).show()
        }
    }
}
