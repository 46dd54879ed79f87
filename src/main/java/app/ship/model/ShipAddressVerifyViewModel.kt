package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.http.retrofit.result.NetworkResult
import app.order.form.NameCodeEntry
import app.ship.repository.AddressRepository
import app.shipment.showErrorToast
import com.normebex.framework.http.params.shipping.VerifyAddressParams
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.InitAddressViewEntity

class ShipAddressVerifyViewModel : ViewModel() {
    private val repository by lazy {
        AddressRepository.getInstance()
    }

    /**
     * Success carries the address entity. The error payload is the API code paired with the "more"
     * flag.
     */
    private val stateLive = MutableLiveData<BaseLiveDataState<InitAddressViewEntity, Pair<Int, Boolean>>>()
    val state: LiveData<BaseLiveDataState<InitAddressViewEntity, Pair<Int, Boolean>>> = stateLive

    var addresses: List<NameCodeEntry>? = null

    private fun finish(networkResult: NetworkResult<*>) {
        showErrorToast(networkResult)

        // This only asserts that a state already exists. It throws if none was set.
        stateLive.value
            ?: throw NullPointerException("MutableLiveData<${BaseLiveDataState<*, *>::class.java}> not contain value.")
        stateLive.postValue(BaseLiveDataState(LoadState.FINISH, null, null))
    }

    private fun handleVerifyError(networkResult: NetworkResult.ApiError, more: Boolean) {
        when (networkResult.code) {
            // Only these two API codes reach the view as ERROR. Every other code shows a toast and
            // finishes.
            42242, 42900 -> {
                stateLive.value
                    ?: throw NullPointerException("MutableLiveData<${BaseLiveDataState<*, *>::class.java}> not contain value.")
                stateLive.postValue(BaseLiveDataState(LoadState.ERROR, Pair(networkResult.code, more), null))
            }
            else -> {
                finish(networkResult)
            }
        }
    }

    private fun toVerifyParams(addressEntity: AddressViewEntity): VerifyAddressParams {
        // Every field is trimmed, and nulls become empty strings, so the params never hold null.
        return VerifyAddressParams(
            countryCode = addressEntity.countryCode?.trim() ?: "",
            stateCode = addressEntity.statesCode?.trim() ?: "",
            cityName = addressEntity.cityName?.trim() ?: "",
            detailAddress = addressEntity.detailAddress?.trim() ?: "",
            zipCode = addressEntity.zipCode?.trim() ?: "",
            name = addressEntity.name?.trim() ?: "",
            email = addressEntity.email?.trim() ?: "",
            mobile = addressEntity.mobile?.trim() ?: ""
        )
    }
}
