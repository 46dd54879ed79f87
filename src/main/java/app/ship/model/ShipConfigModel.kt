/*
 * Keeps the shipping payment setup state (customer id, Stripe publishable key and saved cards) in
 * shipConfigState for the UI to observe. checkShipConfirm first checks a remote flag, then reuses
 * values cached in the shared ShipCheckoutRepository, fetching only the missing ones on the IO
 * dispatcher through the load functions, which write each result back into the repository. When
 * both the id and the key are present, the Stripe SDK is set up once and the state moves to
 * SUCCESS; otherwise it moves to FAILED. The EventBus registration made at construction is removed
 * in onCleared, and it delivers card-list refreshes and login events that rerun the check.
 */
package app.ship.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.Logger
import app.util2.App
import app.shipment.getRemoteConfigBoolean
import app.shipment.launchWithCatch
import app.lifecycle3.OneTimeEvent
import app.model.FlagState
import com.normebex.framework.event.ship.ShipCardListUpdateEvent
import app.net.observer.TrackingService
import app.ui.viewmodel.StateViewModel
import app.shipping.mapper.buildCardEntities
import com.normebex.shopper.views.ship.state.CardEntity as CardAdapterEntity
import app.ship.entity.ShipServiceEntity
import app.ship.repository.ShipCheckoutRepository
import app.shipment.state.LoadingState
import app.shipment.state.ShippingListViewState
import com.normebex.framework.http.data.shipping.PaymentCardListData
import com.normebex.framework.http.params.shipping.PaymentsConfigData
import com.normebex.framework.http.params.shipping.PaymentsCustomerData
import com.stripe.android.PaymentConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShipConfigModel : StateViewModel() {

    /**
     * Lazily taken from the repository singleton, so cached values and the Stripe init flag
     * persist across instances of this model.
     */
    private val shipStore: ShipCheckoutRepository by lazy {
        ShipCheckoutRepository.getInstance()
    }

    /**
     * Starts with a default state, so the NPE branches in the copy calls below only fire if null
     * is later assigned.
     */
    val shipConfigState = MutableLiveData(ShippingListViewState())

    val paymentEvent = MutableLiveData<OneTimeEvent<Boolean>>()

    var cardPicker: ShipServiceEntity? = null

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Caches the id in lastSelectedCountry, which is the field checkShipConfirm reads back as the
     * customer id.
     */
    suspend fun loadCustomerId(): String? {
        val customerRsp = TrackingService.getInstance().insightApi
            .createPaymentsCustomer(emptyMap()).getData()
        val externalCustomerId = customerRsp?.customer?.externalCustomerId
        shipStore.lastSelectedCountry = externalCustomerId
        return externalCustomerId
    }

    /**
     * Stores the whole response in the repository; a null list or a null mapping result yields an
     * empty list.
     */
    suspend fun loadCards(): List<CardAdapterEntity> {
        val cardsListRsp = TrackingService.getInstance().insightApi
            .listPaymentCards().getData()
        shipStore.paymentCardListData = cardsListRsp
        val cardList = cardsListRsp?.cards
        return cardList.buildCardEntities() ?: emptyList()
    }

    /**
     * The key is cached in lastSelectedState, which checkShipConfirm reads back as the Stripe key.
     */
    suspend fun loadStripeKey(): String? {
        val configsRsp = TrackingService.getInstance().insightApi
            .getPaymentsConfig().getData()
        val publishKey = configsRsp?.stripe?.publishKey
        shipStore.lastSelectedState = publishKey
        return publishKey
    }

    fun checkShipConfirm() {
        val startTime = System.currentTimeMillis()
        Logger.logKVpairsV("开始执行的时间：$startTime")

        // When this remote flag is false the flow stops at FAILED without any request or cache
        // lookup.
        val bool = getRemoteConfigBoolean("usps_bool_server_invalid")
        if (!bool) {
            shipConfigState.postValue(
                (shipConfigState.value
                    ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                    .copy(loadingState = LoadingState.FAILED)
            )
            return
        }
        var customerId = shipStore.lastSelectedCountry
        var stripeKey = shipStore.lastSelectedState

        // Any one missing value sends the flow down the loading path. For example, with a cached
        // customer id and cards but an empty key, only loadStripeKey runs there.
        if (customerId.isNullOrEmpty() || stripeKey.isNullOrEmpty() || shipStore.paymentCardListData?.cards
                .isNullOrEmpty()
        ) {
            // Uses setValue, so this branch must run on the main thread, as the MAIN-mode
            // subscribers guarantee.
            shipConfigState.value =
                (shipConfigState.value
                    ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                    .copy(loadingState = LoadingState.LOADING)
            viewModelScope.launchWithCatch({
                withContext(Dispatchers.IO) {
                    if (customerId.isNullOrEmpty()) {
                        customerId = loadCustomerId()
                    }
                    if (stripeKey.isNullOrEmpty()) {
                        stripeKey = loadStripeKey()
                    }
                    //初始化信用卡数据
                    var cardStates = shipStore.getCardList()
                    if (cardStates.isNullOrEmpty()) {
                        Logger.logKVpairsI("执行请求信用卡列表操作")
                        cardStates = loadCards()
                    }
                    Logger.logKVpairsD("信用卡列表: ${cardStates?.size}")
                    // An empty card list still counts as success; only a missing id or key fails
                    // the flow.
                    if (customerId.isNullOrEmpty() || stripeKey.isNullOrEmpty()) {
                        shipConfigState.postValue(
                            (shipConfigState.value
                                ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                                .copy(loadingState = LoadingState.FAILED)
                        )
                    } else {
                        // stripeKey is a captured var, so a let is needed in place of a smart
                        // cast.
                        stripeKey?.let {
                            initStripe(it)
                        }
                        shipConfigState.postValue(
                            (shipConfigState.value
                                ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                                .copy(
                                    LoadingState.SUCCESS,
                                    customerId,
                                    stripeKey,
                                    cardStates
                                )
                        )
                    }
                }
            }, { _ ->
                shipConfigState.value =
                    (shipConfigState.value
                        ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                        .copy(loadingState = LoadingState.FAILED)
            })
        } else {
            stripeKey?.let {
                initStripe(it)
            }
            // Fast path: everything was cached, so no request is made. This copy sets the card
            // list field from the cards stored in the repository.
            shipConfigState.postValue(
                (shipConfigState.value
                    ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                    .copy(
                        LoadingState.SUCCESS,
                        customerId,
                        stripeKey,
                        runBlocking { shipStore.getCardList() }
                    )
            )
            Logger.logKVpairsV("点击执行了的时间差1：${System.currentTimeMillis() - startTime}")
            return
        }
        // Runs right after the coroutine is launched, so it measures only the launch, not the
        // loading.
        Logger.logKVpairsV("点击执行了的时间差2：${System.currentTimeMillis() - startTime}")
    }

    fun parseIntOrDefault(s:String?):Int{
        // Null or empty input gives 10; non-numeric text makes parseInt throw
        // NumberFormatException.
        return  if (s.isNullOrEmpty()) 10 else Integer.parseInt(s)
    }

    fun initStripe(key: String) {
        // The flag lives in the shared repository, so PaymentConfiguration.init runs at most once
        // while that flag stays set, even if several models call this.
        if (shipStore.initialized) {
            return
        }
        Logger.logKVpairsV("初始化 stripe sdk")
        PaymentConfiguration.init(App.instance, key)
        shipStore.initialized = true
    }

    fun resetState() {
        // Leaves the state untouched when it is already DEFAULT, avoiding a redundant observer
        // update.
        when (shipConfigState.value?.loadingState) {
            LoadingState.DEFAULT -> {
                return
            }
            else -> {
                shipConfigState.value = (shipConfigState.value
                    ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                    .copy(
                        loadingState = LoadingState.DEFAULT
                    )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init so the bus no longer holds this cleared model.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听物流卡列表变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShipCardListUpdateEvent(event: ShipCardListUpdateEvent?) {
        // 更新信用卡列表
        if (event != null) {
            Logger.logKVpairsV("更新信用卡列表")
            viewModelScope.launchWithCatch({
                withContext(Dispatchers.IO) {
                    // The call refreshes the stored card list data, and the new cards are put
                    // into shipConfigState; its other fields are left as they are.
                    val cards = loadCards()
                    // postValue is used because this runs on the IO dispatcher.
                    shipConfigState.postValue(
                        (shipConfigState.value
                            ?: throw NullPointerException("MutableLiveData<${ShippingListViewState::class.java}> not contain value."))
                            .copy(cardList = cards)
                    )
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogin(event: FlagState?) {
        // Only a set flag carrying the exact text "ship_choose_service" reruns the setup check.
        if (event != null && event.flag && TextUtils.equals("ship_choose_service", event.text)) {
            checkShipConfirm()
        }
    }
}
