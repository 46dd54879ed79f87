/*
 * Backs the address verification screen. It exposes the verify outcome as LiveData of a load-state
 * wrapper, lists states for pickers, and turns address entities into verify request parameters.
 * checkAddressInfo marks LOADING synchronously and then launches the check coroutine, which
 * reports back through finish and handleVerifyError. finish shows an error toast and posts FINISH.
 * handleVerifyError posts ERROR with the code and side for two specific codes and falls back to
 * finish otherwise. Both methods require stateLive to hold a value already, or they throw.
 */
package app.ship.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.http.retrofit.result.NetworkResult
import app.order.form.NameCodeEntry
import app.ship.repository.AddressRepository
import app.shipment.launchWithCatch
import app.shipment.showErrorToast
import com.normebex.framework.http.params.shipping.VerifyAddressParams
import com.normebex.shopper.views.ship.state.AddressViewEntity
import com.normebex.shopper.views.ship.state.InitAddressViewEntity

class ShipAddressVerifyViewModel : ViewModel() {
    /**
     * The repository is created on first access, from its shared instance.
     */
    val repository by lazy {
        AddressRepository.getInstance()
    }

    /**
     * Success carries the address entity. The error payload is the API code paired with the
     * from-side flag.
     */
    val stateLive = MutableLiveData<BaseLiveDataState<InitAddressViewEntity, Pair<Int, Boolean>>>()
    val state: LiveData<BaseLiveDataState<InitAddressViewEntity, Pair<Int, Boolean>>> = stateLive

    var addresses: List<NameCodeEntry>? = null

    // The address screen's state pickers: the states, loaded once.
    fun loadProvinceList() = liveData { LoadProvinceListCoroutine2(this@ShipAddressVerifyViewModel)(this) }

    // The address screen's confirm: both addresses are verified, the screen shows the outcome.
    fun checkAddressInfo(entity: InitAddressViewEntity) {
        // Set through value, not postValue, so the caller must be on the main thread. This also
        // gives stateLive the value that finish and handleVerifyError check for.
        stateLive.value = BaseLiveDataState(LoadState.LOADING)
        launchWithCatch(viewModelScope, { CheckAddressInfoCoroutine(this@ShipAddressVerifyViewModel, entity)(this) })
    }

    fun finish(networkResult: NetworkResult<*>) {
        showErrorToast(networkResult)

        stateLive.value
            ?: throw NullPointerException("MutableLiveData<${BaseLiveDataState::class.java}> not contain value.")
        stateLive.postValue(BaseLiveDataState(LoadState.FINISH, null, null))
    }

    fun handleVerifyError(networkResult: NetworkResult.ApiError, isFrom: Boolean) {
        when (networkResult.code) {
            // Only codes 42242 and 42900 reach the screen as ERROR. For example, code 42242 on the
            // to-side posts Pair(42242, false).
            42242, 42900 -> {
                stateLive.value
                    ?: throw NullPointerException("MutableLiveData<${BaseLiveDataState::class.java}> not contain value.")
                stateLive.postValue(BaseLiveDataState(LoadState.ERROR, Pair(networkResult.code, isFrom), null))
            }
            else -> {
                finish(networkResult)
            }
        }
    }

    /**
     * Each field is trimmed, and a null field becomes an empty string, so the params never carry
     * null.
     */
    fun toVerifyParams(addressEntity: AddressViewEntity): VerifyAddressParams {
        return VerifyAddressParams(
            countryIsoCode = addressEntity.countryCode?.trim() ?: "",
            state = addressEntity.statesCode?.trim() ?: "",
            city = addressEntity.cityName?.trim() ?: "",
            street = addressEntity.detailAddress?.trim() ?: "",
            postal_code = addressEntity.zipCode?.trim() ?: "",
            contact_name = addressEntity.name?.trim() ?: "",
            email = addressEntity.email?.trim() ?: "",
            phone = addressEntity.mobile?.trim() ?: ""
        )
    }
}
