/*
 * Backs transit-time updates with a lazily created repository and a result stream. Extension
 * functions post to the mutable resultLiveData, while observers read the same object as a
 * read-only LiveData through getResult; a SUCCESS result carries the country code and destination
 * state pair.
 */
package app.shipment.detail.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.data.state.BaseLiveDataState
import app.shipment.detail.repository.CalcTransitLocalDataSource
import app.shipment.detail.repository.CalcTransitRemoteDataSource
import app.shipment.detail.repository.CalcTransitRepository
import app.ui.viewmodel.StateViewModel
import kotlin.Pair
import kotlin.lazy

class TransitTimeViewModel(@JvmField val savedStateHandle: SavedStateHandle) : StateViewModel() {
    /**
     * Built on the first getRepository call, through CalcTransitRepository.getInstance with new
     * remote and local sources.
     */
    private val repository: Lazy<CalcTransitRepository> = lazy {
        CalcTransitRepository.getInstance(CalcTransitRemoteDataSource(), CalcTransitLocalDataSource())
    }

    fun getRepository() = repository.value

    val resultLiveData: MutableLiveData<BaseLiveDataState<Pair<String, String>, String>> = MutableLiveData()

    private val result: LiveData<BaseLiveDataState<Pair<String, String>, String>> = resultLiveData

    fun getResult() = result
}
