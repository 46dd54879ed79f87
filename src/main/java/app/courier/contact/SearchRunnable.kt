/*
 * Runs one delayed contact search. It trims the captured text and, if anything remains, launches a
 * local contact search in the view model's scope through launchWithCatch.
 */
package app.courier.contact

import android.text.Editable
import androidx.lifecycle.viewModelScope
import app.courier.contact2.SearchLocalContact
import app.shipment.launchWithCatch
import com.normebex.shopper.views.shipment.courier.CourierContactActivity

internal class SearchRunnable(
    private val text: Editable,
    private val contactActivity: CourierContactActivity
) : Runnable {

    override fun run() {
        // The Editable is read when the runnable runs, so the search uses the text as it is after
        // the delay.
        val searchKeyword: String = text.toString().trim()
        val viewModel = contactActivity.viewModel
        // empty keywords are not searched
        if (searchKeyword.isNotEmpty()) {
            launchWithCatch(viewModel.viewModelScope, { SearchLocalContact(viewModel, searchKeyword).searchLocalContact() })
        }
    }
}
