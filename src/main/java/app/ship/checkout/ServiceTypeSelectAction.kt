/*
 * Handles a service type picked in the wheel dialog. Picking the service already held in
 * serviceSelectionLiveData only logs a warning with the rate option count. Otherwise, when rate
 * options are cached, selectService gets the pick. When none are cached, for example right after
 * PackageTypeSelectAction cleared them, the pick is only stored in serviceSelectionLiveData, which
 * must already hold a value.
 */
package app.ship.checkout

import app.log.Logger
import app.picker.WheelSelectorDialogFragment
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.ServiceTypeEntity
import app.shipment.state.ServiceTypeEntityViewState
import app.shipment.state.RateViewEntity

class ServiceTypeSelectAction(private val fragment: ShipCheckoutFragment) : (WheelSelectorDialogFragment<ServiceTypeEntity>, ServiceTypeEntity) -> Unit{
    override fun invoke(dialog: WheelSelectorDialogFragment<ServiceTypeEntity>, serviceTypeEntity: ServiceTypeEntity) = with(fragment) {
        checkoutViewModel.run {
            if (serviceTypeEntity == serviceSelectionLiveData.value?.serviceTypeEntity) {
                Logger.logKVpairsW("service type 选择与上一次相同${rateOptions?.size}")
            } else {
                val currentOptions: List<RateViewEntity>? = rateOptions
                if (currentOptions != null) {
                    selectService(serviceTypeEntity)
                } else {
                    serviceSelectionLiveData.value = (serviceSelectionLiveData.value
                        ?: throw NullPointerException("MutableLiveData<${ServiceTypeEntityViewState::class.java}> not contain value.")).run {
                        copy(serviceTypeEntity = serviceTypeEntity)
                    }
                }
            }
        }
    }

}
