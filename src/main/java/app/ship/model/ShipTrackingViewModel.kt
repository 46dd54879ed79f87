package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.shipment.state.ShipAddCardViewState
import app.ship.repository.ShipAddCardRepository
import app.ui.viewmodel.StateViewModel

class ShipTrackingViewModel : StateViewModel() {
    private val repository by lazy { ShipAddCardRepository.getInstance() }

    private val mutableState =
        MutableLiveData(ShipAddCardViewState(false, false, false))

    val state: LiveData<ShipAddCardViewState> = mutableState

    var selectedIds: List<Int> = emptyList()

    /**
     * This assigns value directly, so it must be called on the main thread.
     */
    fun setLoading(value: Boolean) {
       // The state is seeded at construction, so this throws only if it was later set to null.
       val current = mutableState.value
           ?: throw NullPointerException("MutableLiveData<${ShipAddCardViewState::class.java}> not contain value.")
       mutableState.value = current.copy(isLoading = value)
    }
}
