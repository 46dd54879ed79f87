/*
 * Applies a contact state to CourierContactActivity as a callback. A loading state only shows the
 * loading dialog; any other state fills the main contact list and then closes the dialog.
 */
package app.courier.contact

import app.analytics.EventTracker
import app.contact.model.ContactState
import com.normebex.shopper.views.shipment.courier.CourierContactActivity

internal class ContactResultHandler(private val activity: CourierContactActivity) :
    Function1<ContactState, Unit> {

    override fun invoke(state: ContactState) {
        if (state.showLoadUi) {
            activity.showLoadingDialog()
        } else {
            EventTracker.trackDevEvent("set_courier_contact_adapter_data")
            val adapter = activity.contactAdapter
            // Clearing before adding makes each state replace the shown list rather than append to
            // it.
            adapter.items.clear()
            adapter.items.addAll(state.contactList)
            adapter.notifyDataSetChanged()
            activity.dismissLoadingDialog()
        }
    }
}
