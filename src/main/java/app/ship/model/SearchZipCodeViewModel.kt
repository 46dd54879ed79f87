/*
 * Holds the zip code search screen state as read-only LiveData backed by a mutable copy, plus a
 * repository built on first access. resetSearch replaces the result list with a single entity.
 */
package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.shipment.state.SearchZipCodeViewState
import app.ship.repository.RemoteOnlyDataSource
import app.ship.repository.RemoteOnlyRepository
import app.ui.viewmodel.StateViewModel
import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity

class SearchZipCodeViewModel : StateViewModel() {

    val repository: RemoteOnlyRepository by lazy {
        RemoteOnlyRepository.getInstance(RemoteOnlyDataSource())
    }
    val mutableState = MutableLiveData(SearchZipCodeViewState())
    val state: LiveData<SearchZipCodeViewState>
        get() = mutableState

    /**
     * The state is seeded at construction, so the throw fires only if its value was later set to
     * null; copy keeps every other field of the state.
     */
    fun resetSearch() {
        val currentState = mutableState.value
            ?: throw NullPointerException("MutableLiveData<${SearchZipCodeViewState::class.java}> not contain value.")
        mutableState.value = currentState.copy(
            zipCodeEntityList = listOf(
                SearchZipCodeEntity(
                    viewType = 12
                )
            )
        )
    }
}
