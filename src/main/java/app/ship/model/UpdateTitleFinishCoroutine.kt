package app.ship.model

import app.data.state.LiveDataState
import app.data.state.LoadState

fun updateTitleFinishCoroutine(model: ShipConfigViewModel) {
    // Throws if resultLiveData was never given a value. Posting lets any thread call this.
    val state = model.resultLiveData.value
        ?: throw NullPointerException("MutableLiveData<${LiveDataState::class.java}> not contain value.")
    model.resultLiveData.postValue(
        state.copy(
            state = LoadState.FINISH
        )
    )
}
