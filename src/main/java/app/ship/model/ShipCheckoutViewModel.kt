/*
 * Drives a shipping checkout screen by turning the chosen addresses, package and service into a
 * rate request and matching the returned rates against locally stored package and service type
 * tables. It publishes loading, selection and payment state through LiveData holders, most of
 * which are created with a starting value. calculateRateIfNeed fills rateOptions and
 * checkoutState, and selectService then picks one option and writes it into both the selection
 * state and the rate state. After payment, requestPaymentSuccessApi confirms it with the server,
 * retrying once, then posts a shipment event on EventBus and marks the payment state as succeeded.
 * The properties at the end expose the same holders under the page's names.
 */
package app.ship.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.core2.AppUtils
import app.log.Logger
import app.util2.DateUtils
import app.shipment.launchWithCatch
import app.lifecycle3.OneTimeEvent
import app.model.event.EventInfo
import app.net.observer.TrackingService
import app.http.retrofit.result.NetworkResult
import app.shipping.mapper.toShippingAddress
import app.ship.repository.AddressRepository
import app.ship.repository.ShipCheckoutRepository
import app.shipment.state.CalculateRateResult
import app.shipment.state.CheckoutViewState
import app.shipment.state.LoadingState
import app.shipment.state.PackageTypeViewState
import app.shipment.state.PayResultViewState
import app.shipment.state.PaymentIntentViewEntity
import app.shipment.state.PriceViewEntity
import app.shipment.state.RateViewEntity
import app.shipment.state.RateViewState
import app.shipment.state.ServiceTypeEntityViewState
import app.shipment.state.ServiceTypeViewState
import app.shipment.state.ShipCheckoutScrollCoordinateState
import app.shipment.showErrorToast
import app.ui.viewmodel.StateViewModel
import com.normebex.NormeBex.R
import com.normebex.framework.http.params.shipping.CalculateRateParams
import com.normebex.framework.http.params.shipping.Dimension
import com.normebex.framework.http.params.shipping.PaymentSuccessParam
import com.normebex.framework.http.params.shipping.Rate
import com.normebex.framework.http.params.shipping.Shipment
import com.normebex.framework.http.params.shipping.Weight
import com.normebex.shopper.views.ship.state.CheckoutViewEntity
import com.normebex.shopper.views.ship.state.PackageTypeEntity
import com.normebex.shopper.views.ship.state.ServiceTypeEntity
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * The state holders read with "?: throw" are all created with an initial value, so those throws
 * only fire if something later sets them to null.
 */
class ShipCheckoutViewModel : StateViewModel() {
    /**
     * The repository singleton is resolved on first use of repository, not when the model is
     * constructed.
     */
    private val repositoryLazy = lazy { ShipCheckoutRepository.getInstance() }
    val rateServiceLazy = lazy { AddressRepository.getInstance() }
    /**
     * Holds the rate request in flight; calculateRateIfNeed cancels it before starting another, so
     * an older response cannot overwrite newer state.
     */
    var rateJob: Job? = null
    /**
     * When null or empty, matchRates reads package types from the repository instead.
     */
    var packageTypes: List<PackageTypeEntity>? = null
    var serviceTypes: List<ServiceTypeEntity>? = null

    val checkoutLiveData: MutableLiveData<CheckoutViewEntity> = MutableLiveData(
        CheckoutViewEntity()
    )
    val serviceSelectionLiveData: MutableLiveData<ServiceTypeEntityViewState> = MutableLiveData(
        ServiceTypeEntityViewState()
    )
    val loadingLiveData: MutableLiveData<PackageTypeViewState> = MutableLiveData(
        PackageTypeViewState()
    )
    val shipmentLiveData: MutableLiveData<ServiceTypeViewState> = MutableLiveData(
        ServiceTypeViewState()
    )
    val paymentSelectionLiveData: MutableLiveData<CheckoutViewState> = MutableLiveData(
        CheckoutViewState()
    )
    val calculateRateLiveData: MutableLiveData<RateViewState> = MutableLiveData(
        RateViewState()
    )
    val pageLiveData: MutableLiveData<ShipCheckoutScrollCoordinateState> = MutableLiveData(
        ShipCheckoutScrollCoordinateState()
    )
    val paymentLiveData: MutableLiveData<PayResultViewState> = MutableLiveData(
        PayResultViewState(paymentGateway = "stripe")
    )
    val errorEvent: MutableLiveData<OneTimeEvent<String>> = MutableLiveData()
    val successEvent: MutableLiveData<OneTimeEvent<Boolean>> = MutableLiveData()

    /**
     * The input and result of the last successful rate request; it is set only in the success
     * branch, so after an error or exception the same checkout entity can request again.
     */
    var checkoutState: CalculateRateResult? = null
    /**
     * Matched options from the last success; selectService does nothing while this is null or
     * empty.
     */
    var rateOptions: List<RateViewEntity>? = null
    /**
     * Counts failed payment confirmations; requestPaymentSuccessApi stops retrying once it exceeds
     * 1.
     */
    var retryCount = 0
    var shipmentCreated: Boolean = false
    @JvmField var firstLoad: Boolean = true

    /**
     * Converts raw rates into view entities; it returns null when rates or either lookup table is
     * empty, and a non-null result can still be empty when no rate passes the checks.
     */
    suspend fun matchRates(
        rates: List<Rate>?
    ): MutableList<RateViewEntity>? {
        if (rates.isNullOrEmpty()) return null
        val cachedPackageTypes = packageTypes
        // Whatever packageTypes holds wins over the repository; the repository is read only when
        // that field is null or empty.
        val packageTypeTable: List<PackageTypeEntity> = if (cachedPackageTypes.isNullOrEmpty()) {
            val localPackageTypeList = mutableListOf<PackageTypeEntity>()
            repository.loadLocalPackageTypeList().let { localPackageTypes ->
                if (localPackageTypes.isNotEmpty()) {
                    localPackageTypeList.addAll(localPackageTypes)
                }
            }
            localPackageTypeList
        } else {
            cachedPackageTypes
        }
        // Service types always come from the repository, with a second read made when the first
        // comes back empty.
        val loadedServiceTypes = repository.loadLocalServiceTypeList()
        val serviceTypeTable: List<ServiceTypeEntity> = if (loadedServiceTypes.isNullOrEmpty()) {
            val localServiceTypeList = mutableListOf<ServiceTypeEntity>()
            repository.loadLocalServiceTypeList().let { localServiceTypes ->
                if (localServiceTypes.isNotEmpty()) {
                    localServiceTypeList.addAll(localServiceTypes)
                }
            }
            localServiceTypeList
        } else {
            loadedServiceTypes
        }
        // Without both tables no rate can be matched, so this returns null rather than an empty
        // list.
        if (packageTypeTable.isEmpty() || serviceTypeTable.isEmpty()) {
            return null
        }

        val matches = mutableListOf<RateViewEntity>()
        rates.forEach { rate ->
            val match = rate.isValid()
            // Rates that fail isValid are logged and dropped.
            if (!match) {
                Logger.logKVpairsW("解析的时候，数据不合法")
            } else {
                // Box and service types are matched by their value string; a missing or unknown
                // type leaves the entity null.
                val packageTypeEntity = if (rate.boxType.isNullOrEmpty()) {
                    null
                } else {
                    packageTypeTable.find { rate.boxType == it.value }
                }
                val serviceTypeEntity = if (rate.serviceType.isNullOrEmpty()) {
                    null
                } else {
                    serviceTypeTable.find { rate.serviceType == it.value }
                }
                // Missing ids, keys, amounts or currencies become empty strings, but only after
                // the object itself passes its validity check.
                val paymentIntentEntity = rate.paymentIntent?.let { payment ->
                    if (payment.isValid) {
                        PaymentIntentViewEntity(
                            payment.paymentIntentId ?: "",
                            payment.paymentIntentKey ?: ""
                        )
                    } else {
                        null
                    }
                }
                val priceEntity = rate.totalPrice?.let { price ->
                    if (price.isValid()) {
                        PriceViewEntity(
                            price.amount ?: "",
                            price.currency ?: ""
                        )
                    } else {
                        null
                    }
                }
                // A rate is kept only when all four parts resolved; for example, three valid rates
                // where one has an unknown service type yield a list of two.
                if (packageTypeEntity != null && serviceTypeEntity != null && paymentIntentEntity != null && priceEntity != null) {
                    matches.add(
                        RateViewEntity(
                            packageTypeEntity,
                            serviceTypeEntity,
                            priceEntity,
                            rate.expectedDate ?: "",
                            paymentIntentEntity
                        )
                    )
                }
            }
        }

        return matches
    }

    /**
     * 触发网络请求 - 根据输入的选择计算价格 (不一定触发)
     */
    fun calculateRateIfNeed(checkoutEntity: CheckoutViewEntity) {
        val checkState = checkoutState
        // Equality with the entity behind the last successful result means an unchanged selection
        // issues no new request.
        if (checkoutEntity == checkState?.checkoutEntity) {
            return
        }
        // Each missing required field ends the call silently, before any state changes and before
        // the previous job is touched.
        val fromAddress = checkoutEntity.fromAddress?.toShippingAddress() ?: return
        val toAddress = checkoutEntity.toAddress?.toShippingAddress() ?: return
        val packageInfo = checkoutEntity.packageInfoEntity ?: return
        val serviceInfo = checkoutEntity.serviceInfoEntity ?: return
        val packageWeight = packageInfo.weight ?: return
        val weight = Weight(
            packageWeight.value,
            AppUtils.getStringRes(R.string.weight_unit_param_text)
        )
        val packageDimension = packageInfo.dimension
        // Without dimensions, the package is sent as 10 by 10 by 10 in the dimension unit taken
        // from resources.
        val dimension = if (packageDimension == null) {
            val defaultH = 10
            Dimension(
                defaultH,
                defaultH,
                defaultH,
                AppUtils.getStringRes(R.string.dimension_unit_text)
            )
        } else {
            Dimension(
                packageDimension.width,
                packageDimension.height,
                packageDimension.length,
                AppUtils.getStringRes(R.string.dimension_unit_text)
            )
        }
        val shipment = Shipment(fromAddress, toAddress, weight, dimension)
        val shippingDate = serviceInfo.shippingDateEntity ?: return
        val shippingDateFormat = DateUtils.getCachedFormat(
            AppUtils.getStringRes(R.string.time_pattern_shipping_date_param)
        )
        // The Date(Long) constructor reads the stored date as epoch milliseconds; it is then
        // formatted with the pattern taken from resources.
        val shippingDateParam = shippingDateFormat.format(Date(shippingDate.date))
        // The box type comes from the service selection's package type, not from packageInfo.
        val packageType = serviceInfo.packageTypeEntity ?: return
        val boxType = packageType.value ?: return
        val calculateRateParams = CalculateRateParams(
            shipment,
            shippingDateParam,
            boxType,
            true
        )
        // Cancelling first keeps only one rate request active at a time.
        rateJob?.cancel()
        rateJob = null
        val state = calculateRateLiveData.value ?: throw NullPointerException(
            "MutableLiveData<${RateViewState::class.java}> not contain value."
        )
        // Set before launching; selectService or showRateFailure later replace LOADING with
        // SUCCESS or FAILED.
        calculateRateLiveData.value = state.copy(state = LoadingState.LOADING)
        rateJob = launchWithCatch(viewModelScope, {
            val response = TrackingService.getInstance().insightApi.calculateRate(calculateRateParams)
            when (response) {
                is NetworkResult.Success -> {
                    val rates = response.value?.rates
                    val match = matchRates(rates)
                    rateOptions = match
                    // Stored even when the match is null or empty, so the same entity will not be
                    // requested again.
                    checkoutState = CalculateRateResult(checkoutEntity, rateOptions)
                    // An empty match is shown as unavailable; otherwise the service already in the
                    // selection state is chosen again, and selectService falls back to the first
                    // option.
                    if (rateOptions.isNullOrEmpty()) {
                        showRateFailure(true)
                    } else {
                        selectService(serviceSelectionLiveData.value?.serviceTypeEntity)
                    }
                }

                is NetworkResult.ApiError -> {
                    // Codes 42240, 42241, 50410 and 42900 each become a one-time message from
                    // their own string resource, and 42242 puts an address error on the payment
                    // state; any other code goes to showErrorToast.
                    when (val code = response.code) {
                        42240 -> {
                            errorEvent.value =
                                OneTimeEvent(AppUtils.getStringRes(R.string.ship_invalid_package_type_error))
                        }

                        42241 -> {
                            errorEvent.value = OneTimeEvent(
                                AppUtils.getStringRes(R.string.ship_shipment_parameter_error_error)
                            )
                        }

                        42242 -> {
                            val state = paymentLiveData.value
                                ?: throw NullPointerException(
                                    "MutableLiveData<${PayResultViewState::class.java}> not contain value."
                                )
                            // postValue queues the update for the main thread instead of setting
                            // it at once.
                            paymentLiveData.postValue(
                                state.copy(
                                    errorMessage = AppUtils.getStringRes(
                                        R.string.ship_incorrect_address_error
                                    )
                                )
                            )
                        }

                        50410 -> {
                            errorEvent.value =
                                OneTimeEvent(AppUtils.getStringRes(R.string.common_no_connection))
                        }

                        42900 -> {
                            errorEvent.value =
                                OneTimeEvent(AppUtils.getStringRes(R.string.api_request_limit_tip))
                        }

                        else -> {
                            showErrorToast(response)
                        }
                    }
                }

                else -> {
                    // Any other result type counts as a failure that leaves the service available,
                    // and also shows a toast.
                    showRateFailure(false)
                    showErrorToast(response)
                }
            }
        }, {
            // A failure in the launched block is reported the same way, with the service selection
            // left as it was.
            showRateFailure(false)
        })
    }

    /**
     * Shortcuts into the current checkout entity; each is null until that entity holds the
     * matching info.
     */
    val packageInfo get() = checkoutLiveData.value?.packageInfoEntity

    val serviceInfo get() = checkoutLiveData.value?.serviceInfoEntity

    val repository get() = repositoryLazy.value

    /**
     * Marks the rate request FAILED; with notAvailable set to true it also flags the service
     * selection unavailable, which selectService clears again.
     */
    fun showRateFailure(notAvailable: Boolean) {
        if (notAvailable) {
            val selectState = serviceSelectionLiveData.value ?: throw NullPointerException(
                "MutableLiveData<${ServiceTypeEntityViewState::class.java}> not contain value."
            )
            serviceSelectionLiveData.value = selectState.copy(available = false)
        }
        val rateState = calculateRateLiveData.value ?: throw NullPointerException(
            "MutableLiveData<${RateViewState::class.java}> not contain value."
        )
        calculateRateLiveData.value = rateState.copy(
            state = LoadingState.FAILED,
            unavailable = notAvailable
        )
    }

    /**
     *
     * 选中一个 service
     */
    fun selectService(entity: ServiceTypeEntity?) {
        val options = rateOptions
        if (options.isNullOrEmpty()) {
            return
        }
        // 1.匹配 rate
        var rate = options.find {
            // Matched by service type equality; a null or unlisted entity selects the first
            // option, so asking for C among [A, B] selects A.
            entity == it.serviceTypeEntity
        }
        if (rate == null) {
            rate = options[0]
        }
        // 2.更新 selection
        val selectState = serviceSelectionLiveData.value
            ?: throw NullPointerException(
                "MutableLiveData<${ServiceTypeEntityViewState::class.java}> not contain value."
            )
        // The selection is written before the rate, and both are written even when nothing
        // changed.
        serviceSelectionLiveData.value = selectState.copy(
            available = true,
            serviceTypeEntity = rate.serviceTypeEntity
        )
        // 3.更新 rate
        val rateState = calculateRateLiveData.value
            ?: throw NullPointerException("MutableLiveData<${RateViewState::class.java}> not contain value.")
        calculateRateLiveData.value = rateState.copy(
            state = LoadingState.SUCCESS,
            rateViewEntity = rate
        )
    }

    /**
     * Posts a shipment event on the default EventBus, with the payment id as its name and the
     * shipment id as its action.
     */
    fun postShipmentCreatedEvent(
        paymentExternalId: String?,
        shipmentId: String?
    ) {
        val eventInfo = EventInfo(1)
        checkoutLiveData.value?.run {
            // A missing city prints as null in the template, for example "null -> Austin"; with no
            // checkout entity the category stays unset.
            eventInfo.category = "${fromAddress?.cityName} -> ${toAddress?.cityName}"
        }
        eventInfo.name = paymentExternalId
        eventInfo.action = shipmentId
        EventBus.getDefault().post(eventInfo)
        Logger.logValueI("USPS", "发送了创建成功发送广播事件：" + eventInfo.toString())
    }

    /**
     * Writes the gateway and the exception message into the caller's map before tracking it, so
     * the map passed in is changed.
     */
    fun logPaymentResult(
        map: MutableMap<String, Any?>,
        e: Exception,
        paymentGateway: String
    ) {
        map["payment_gateway"] = paymentGateway
        map["result"] = e.message
        EventTracker.trackElementClick("app_payment", map)
    }

    suspend fun requestPaymentSuccessApi(paymentExternalId: String?, payGateway: String) {
        // Starting from 0, a failed confirmation is tried once more; after the second failure
        // retryCount is 2, and this branch reports success anyway with no shipment id.
        if (retryCount > 1) {
            Logger.logValueI("USPS", "上报 usps 支付成功，重试超过了最大一次的限制")
            postShipmentCreatedEvent(paymentExternalId, null)
            val payState = paymentLiveData.value
                ?: throw NullPointerException("MutableLiveData<${PayResultViewState::class.java}> not contain value.")
            paymentLiveData.postValue(
                payState.copy(
                    status = StripeIntent.Status.Succeeded,
                    paymentExternalId = paymentExternalId,
                    isPaymentResult = true,
                    paymentGateway = payGateway
                )
            )
        } else {
            // Below the limit, a null id ends the call with no state change.
            paymentExternalId ?: return
            val successParam = PaymentSuccessParam(paymentExternalId)
            val paymentSuccess = TrackingService.getInstance().insightApi.confirmPaymentSuccess(successParam)
            if (paymentSuccess is NetworkResult.Success) {  //支付回调成功了
                // Reset so that a later payment starts again with one retry available.
                retryCount = 0
                val shipmentId = paymentSuccess.value?.shipment?.shipmentId
                postShipmentCreatedEvent(paymentExternalId, shipmentId)
                val payState = paymentLiveData.value
                    ?: throw NullPointerException("MutableLiveData<${PayResultViewState::class.java}> not contain value.")
                paymentLiveData.postValue(
                    payState.copy(
                        status = StripeIntent.Status.Succeeded,
                        paymentExternalId = paymentExternalId,
                        isPaymentResult = true,
                        paymentGateway = payGateway
                    )
                )
            } else {// 支付成功回调失败
                // The retry is a recursive call made immediately, with no delay.
                retryCount++
                requestPaymentSuccessApi(paymentExternalId, payGateway)
            }
        }
    }

    // The checkout page's names for the states above
    val viewState get() = paymentSelectionLiveData
    /**
     * Each alias returns the same holder as the property it names, so writes through either name
     * reach the same observers.
     */
    val serviceTypeState get() = serviceSelectionLiveData
    val initBundleState get() = successEvent
    val paySuccessState get() = paymentLiveData
    val snackBarMsg get() = errorEvent
    val scrollPosition get() = pageLiveData

    /** What the last payment came to, for the page's leave event. */
    val checkoutResult get() = paymentLiveData.value?.status?.code

    /**
     * Creates an InitLocalDataCoroutine for this model and invokes it at once, returning what that
     * call returns.
     */
    suspend fun loadLocalData() = InitLocalDataCoroutine(this)()

    /**
     * Creates an InitCheckoutEntityCoroutine for the given entity and this model, and invokes it
     * at once.
     */
    suspend fun loadBundleData(entity: CheckoutViewEntity) = InitCheckoutEntityCoroutine(entity, this)()
}
