/*
 * Opens the service type wheel picker for checkout when the observed state asks for a dialog and
 * has a non-empty list. For a package type named Box, compared ignoring case, only the first
 * service is offered; otherwise all services are. The current selection is preselected and picks
 * go to ServiceTypeSelectAction. The stored shipment state is then rewritten with false and the
 * same list.
 */
package app.ship.checkout

import app.log.Logger
import app.picker.WheelSelectorDialogFragment
import app.shipment.state.ServiceTypeViewState
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment
import com.normebex.shopper.views.ship.state.ServiceTypeEntity

/**
 * Description： 展示最新的 service type 列表
 */
class NewServiceTypeStateFunction(private val receiver: ShipCheckoutFragment) : Function1<ServiceTypeViewState, Unit> {

    override fun invoke(state: ServiceTypeViewState) {

        if (!state.showDialog) {
            return
        }

        //判断是否有 list
        val serviceList = state.list
        if (serviceList.isNullOrEmpty()) {
            return
        }

        Logger.logKVpairsI("获取最新的 service type list: $serviceList")

        val filterList = mutableListOf<ServiceTypeEntity>()
        val packageType =
            receiver.checkoutViewModel.checkoutLiveData.value?.serviceInfoEntity?.packageTypeEntity
        if (packageType != null && packageType.name.equals("Box", true)) {
            filterList.add(serviceList[0])
        } else {
            filterList.addAll(serviceList)
        }
        Logger.logValueD("NormeBex", filterList)

        val selectedService = receiver.checkoutViewModel.serviceSelectionLiveData.value?.serviceTypeEntity

        //获取被选择的服务
        val checkedItem: Int = if (selectedService != null && filterList.isNotEmpty()) {
            // indexOf returns -1 when the selected service is not in the filtered list, for
            // example a second service after the Box filter kept only the first, so the picker
            // falls back to index 0.
            filterList.indexOf(selectedService).coerceAtLeast(0)
        } else {
            0
        }

        //展示 service type 列表
        val dialog = WheelSelectorDialogFragment<ServiceTypeEntity>().apply {
            this.items = filterList
            this.selectedIndex = checkedItem
            this.onItemPicked = ServiceTypeSelectAction(receiver)
        }
        dialog.show(receiver.childFragmentManager, WheelSelectorDialogFragment.TAG)

        // reset
        val shipmentLiveData = receiver.checkoutViewModel.shipmentLiveData
        // Throws if shipmentLiveData holds no value at this point, after the dialog has already
        // been shown.
        val currentState = shipmentLiveData.value
            ?: throw NullPointerException("MutableLiveData<${ServiceTypeViewState::class.java}> not contain value.")
        shipmentLiveData.value = ServiceTypeViewState(false, currentState.list)
    }

}
