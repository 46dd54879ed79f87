/*
 * Posts a FINISH load state into the config view model's LiveData, keeping the other fields, and
 * throws if it holds no state.
 */
package app.ship.model

import app.data.state.BaseLiveDataState
import app.data.state.LoadState

fun updateTitleFinishCoroutine(model: ShipConfigViewModel) {
    val state = model.resultLiveData.value
        ?: throw NullPointerException("MutableLiveData<${BaseLiveDataState::class.java}> not contain value.")
    model.resultLiveData.postValue(
        state.copy(
            state = LoadState.FINISH
        )
    )
}
