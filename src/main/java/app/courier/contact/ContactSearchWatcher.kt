/*
 * Drives the contact search box. Each edit cancels pending work on the activity's handler. An
 * empty box hides the search results and shows the shadow view. Non-empty text schedules a
 * SearchRunnable 400 ms later, so only the last edit in a burst of typing runs a search.
 */
package app.courier.contact

import android.text.Editable
import android.view.View
import app.base.ui.text.SimpleTextWatcher
import app.ui.binding.SearchContactBinding
import com.normebex.shopper.views.shipment.courier.CourierContactActivity

internal class ContactSearchWatcher(
    private val activity: CourierContactActivity,
    private val binding: SearchContactBinding
) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        // Passing null removes every pending callback and message on this handler, not only
        // earlier searches.
        activity.handler.removeCallbacksAndMessages(null)
        if (s.toString().isEmpty()) {
            binding.searchContactRv.visibility = View.GONE
            binding.shadowView.visibility = View.VISIBLE
        } else {
            // debounce the search while typing
            activity.handler.postDelayed(
                SearchRunnable(
                    s,
                    activity
                ), 400L
            )
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.viewBinding.includedBinding.deleteIv.visibility =
            if (s.isEmpty()) View.GONE else View.VISIBLE
    }
}
