/*
 * Shows the chosen service type name when the service is available, or the localized select
 * placeholder when no entity is set. When the service is unavailable, it shows the unavailable
 * text instead. The text view is marked selected only for a real name, never for the placeholder
 * or the unavailable text.
 */
package app.ship.checkout

import com.normebex.NormeBex.R
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import app.shipment.state.ServiceTypeEntityViewState
import app.core2.AppUtils

class ServiceTypeViewStateAdapter(
    private val fragment: ShipCheckoutFragment
) : (ServiceTypeEntityViewState) -> Unit {

    override fun invoke(serviceTypeViewState: ServiceTypeEntityViewState) {
        fragment.viewBinding.let { c ->
            if (serviceTypeViewState.available) {
                val default = AppUtils.getStringRes(R.string.checkout_select_text)
                val serviceTypeName =
                    serviceTypeViewState.serviceTypeEntity?.name ?: default
                c.serviceNameTv.text = serviceTypeName
                c.serviceNameTv.isSelected = serviceTypeName != default
            } else {
                c.serviceNameTv.text =
                    AppUtils.getStringRes(R.string.checkout_service_unavailable_text)
                c.serviceNameTv.isSelected = false
            }

        }
    }
}
