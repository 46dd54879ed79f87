/*
 * Verifies a shipping address through the repository and stores the outcome in the view model's
 * shipping state. Success sets ADDRESS_VERIFY, API error 42242 sets POSTAL_CODE_ERROR and 42900
 * sets API_REQUEST_LIMIT, and any other result shows an error toast. Loading is switched on just
 * before the request and off after it. The loading and shipping LiveData must already hold values,
 * or a NullPointerException is thrown.
 */
package app.ship.model

import app.http.retrofit.result.NetworkResult
import app.shipment.showErrorToast
import app.shipment.state.AddressErrorType
import app.shipment.state.AddressViewState
import app.shipment.state.ContinueViewState
import com.normebex.framework.http.params.shipping.VerifyAddressParams
import com.normebex.shopper.views.ship.state.AddressViewEntity

suspend fun verifyAddressCoroutine(addressEntity: AddressViewEntity, addressViewModel: ShipAddressViewModel) {
  // Read first, so a missing loading state throws even when a required field is null.
  val viewState = addressViewModel.loadingState.value
    ?: throw NullPointerException("MutableLiveData<${AddressViewState::class.java}> not contain value.")

  // Country, state, city, address and postal code are required. A null one ends the function
  // before loading is shown or any request is made. Values are sent trimmed.
  val countryCode: String = addressEntity.countryCode?.trim() ?: return
  val stateCode: String = addressEntity.statesCode?.trim() ?: return
  val cityName: String = addressEntity.cityName?.trim() ?: return
  val address: String = addressEntity.detailAddress?.trim() ?: return
  val postalCode: String = addressEntity.zipCode?.trim() ?: return
  // Name, email and mobile are optional and fall back to an empty string.
  val fullName: String = addressEntity.name?.trim() ?: ""
  val email: String = addressEntity.email?.trim() ?: ""
  val mobile: String = addressEntity.mobile?.trim() ?: ""
  addressViewModel.loadingState.value = viewState.copy(showLoading = true)

  val params = VerifyAddressParams(countryCode, stateCode, cityName, address, postalCode, fullName, email, mobile)
  when (val result = addressViewModel.repository.verifyAddress(params)) {
    is NetworkResult.Success<*> -> {
      val state = addressViewModel.shippingState.value
        ?: throw NullPointerException("MutableLiveData<${ContinueViewState::class.java}> not contain value.")
      // postValue delivers later on the main thread, so an immediate read of shippingState can
      // still return the old value.
      addressViewModel.shippingState.postValue(state.copy(state = AddressErrorType.ADDRESS_VERIFY))
    }
    is NetworkResult.ApiError -> {
      /**
       * verify api err codes:
       * 42242 Postal code invalid
       * 42900 Request too many times
       */
      when (result.code) {
        42242 -> {
          val state = addressViewModel.shippingState.value
            ?: throw NullPointerException("MutableLiveData<${ContinueViewState::class.java}> not contain value.")
          addressViewModel.shippingState.postValue(state.copy(state = AddressErrorType.POSTAL_CODE_ERROR))
        } //邮政编码问题
        42900 -> {
          val state = addressViewModel.shippingState.value
            ?: throw NullPointerException("MutableLiveData<${ContinueViewState::class.java}> not contain value.")
          addressViewModel.shippingState.postValue(state.copy(state = AddressErrorType.API_REQUEST_LIMIT))
        } //api 请求次数限制
        else -> showErrorToast(result)
      }
    }
    else -> showErrorToast(result)
  }

  // Re-read after the request so the copy keeps other fields changed meanwhile; if a
  // shipping-state read above throws, this line is never reached and loading stays shown.
  val lastState = addressViewModel.loadingState.value
    ?: throw NullPointerException("MutableLiveData<${AddressViewState::class.java}> not contain value.")
  addressViewModel.loadingState.value = lastState.copy(showLoading = false)
}
