package app.courier.contact

import android.view.View
import app.contact.model.ContactState
import com.normebex.shopper.views.shipment.courier.CourierContactActivity
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchContactResultHandler(activity: CourierContactActivity) :
    FunctionReferenceImpl(
        1,
        activity,
        CourierContactActivity::class.java,
        "onSearchContactResult",
        "onSearchContactResult(Lcom/normebex/shopper/views/shipment/courier/state/ContactState;)V",
        0
    ),
    Function1<ContactState, Unit> {

    override fun invoke(p1: ContactState) {
        val binding = (this.receiver as CourierContactActivity).viewBinding
        // Any result shows the search list and hides the shadow overlay.
        binding.includedBinding.searchContactRv.visibility = View.VISIBLE
        binding.includedBinding.shadowView.visibility = View.GONE
        // Items are replaced only while the search field has text. A result arriving after the
        // field was cleared keeps the old items.
        if (binding.includedBinding.searchCountryEt.text.isNotEmpty()) {
            val adapter = (this.receiver as CourierContactActivity).searchContactAdapter
            adapter.items.clear()
            adapter.items.addAll(p1.contactList)
            adapter.notifyDataSetChanged()
        }
    }
}
