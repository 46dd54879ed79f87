/*
 * Shows a search result state. The results list is revealed and the shadow hidden each time, but
 * the search adapter's items are replaced only while the search field still holds text.
 */
package app.courier.contact

import android.view.View
import app.contact.model.ContactState
import com.normebex.shopper.views.shipment.courier.CourierContactActivity

internal class SearchContactResultHandler(private val activity: CourierContactActivity) :
    Function1<ContactState, Unit> {

    override fun invoke(state: ContactState) {
        val binding = activity.viewBinding
        binding.includedBinding.searchContactRv.visibility = View.VISIBLE
        binding.includedBinding.shadowView.visibility = View.GONE
        // A result that arrives after the field was cleared leaves the old items unchanged.
        if (binding.includedBinding.searchCountryEt.text.isNotEmpty()) {
            val adapter = activity.searchContactAdapter
            adapter.items.clear()
            adapter.items.addAll(state.contactList)
            adapter.notifyDataSetChanged()
        }
    }
}
