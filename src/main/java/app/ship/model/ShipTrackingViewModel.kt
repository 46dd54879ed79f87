package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.shipment.launchWithCatch
import app.shipment.state.ShipAddCardViewState
import app.ship.repository.ShipAddCardRepository
import app.ui.viewmodel.StateViewModel

class ShipTrackingViewModel : StateViewModel() {
    internal val repository by lazy { ShipAddCardRepository.getInstance() }

    val mutableState =
        MutableLiveData(ShipAddCardViewState(false, false, false))

    val state: LiveData<ShipAddCardViewState> = mutableState

    var selectedIds: List<Int> = emptyList()

    // The add-card page's names: the BIN ranges that need a postal code, read from the assets
    val postCodeArray get() = selectedIds

    fun loadPostalCode() = launchWithCatch(viewModelScope, { loadPostalCodeArray() })

    /** Whether the card form holds a valid card, with its postal code where one is required. */
    fun setInputValid(valid: Boolean) {
        mutableState.value = (mutableState.value ?: ShipAddCardViewState()).copy(isCardNumberV = valid)
    }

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

/** The add-card page's view model under the name its postal-code loading is written for. */
typealias ShipAddCardModel = ShipTrackingViewModel
