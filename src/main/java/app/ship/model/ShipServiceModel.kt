/*
 * Holds the state of the service selection screen: a lazily fetched ShipCheckoutRepository
 * singleton, plus mutableState, which requestServiceList writes, exposed read-only as state.
 */
package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.shipment.state.ShipServiceViewState
import app.ship.repository.ShipCheckoutRepository
import app.ui.viewmodel.StateViewModel

class ShipServiceModel : StateViewModel() {

    val serviceModelLazy = lazy { ShipCheckoutRepository.getInstance() }

    // 设置初始值，让初始值能够正常初始化
    val mutableState = MutableLiveData(
        ShipServiceViewState(
            loadUi = true,
            serviceList = emptyList(),
        )
    )

    val state: LiveData<ShipServiceViewState> = mutableState
}
