/*
 * Holds the state of the shipment list screen. Server pages are mapped, split into current and
 * past items, passed to the handleFetchSuccess helpers and published as one list with group
 * headers through LiveData. Sticky EventBus events either trigger a refresh or insert a
 * placeholder for a label being created; queryShipment then polls that placeholder every three
 * seconds until the server returns a non-creating record for it, which replaces it in place.
 * creatingItems keeps placeholders across refreshes, and currentItems and pastItems keep what was
 * loaded so the next page can be joined after them. The EventBus registration made in init is
 * released in onCleared.
 */
package app.ship.model

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.normebex.NormeBex.R
import com.normebex.framework.http.data.shipping.ShipListData
import app.core2.AppUtils
import app.ship.entity.ShipItemEntity
import app.shipping.mapper.ShipmentMapper
import app.ship.repository.TabLocalDataSource
import app.ship.repository.TabRemoteDataSource
import app.ship.repository.TabRepository
import app.shipment.launchWithCatch
import app.shipment.state.SendShipmentViewState
import app.shipment.state.ShipmentListViewState
import app.lifecycle3.OneTimeEvent
import app.model.event.EventInfo
import app.log.Logger
import app.util.strings.StringUtils
import app.net.observer.TrackingService as RetrofitClient
import app.http.retrofit.result.NetworkResult
import app.ui.viewmodel.StateViewModel
import app.feed.list.state.FeedListRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.takeWhile

class ShipListModel : StateViewModel() {

    /**
     * Double-checked singleton: the unlocked read avoids taking the lock once
     * TabRepository.instance is set. The second read inside synchronized stops two models from
     * each building and storing a repository.
     */
    val repository: TabRepository by lazy {
        TabRepository.instance ?: synchronized(TabRepository) {
            TabRepository.instance
                ?: TabRepository(TabRemoteDataSource(), TabLocalDataSource()).also {
                    TabRepository.instance = it
                }
        }
    }

    /**
     * Starts with a value, and every later update copies the current value. The
     * NullPointerException checks below fail only if something else stores null through
     * mutableState.
     */
    private val _state = MutableLiveData(
        ShipmentListViewState(true, false, true, 0, 0, ArrayList(), ArrayList(), false, "ERROR_NONE")
    )

    val state = _state as LiveData<ShipmentListViewState>
    /**
     * Exposes the same LiveData as state, but writable, so outside callers can replace the screen
     * state.
     */
    val mutableState: MutableLiveData<ShipmentListViewState> get() = _state

    /**
     * Each wrapped in OneTimeEvent, so one emission maps to one message or success signal.
     */
    private val messageEventLiveDate = MutableLiveData<OneTimeEvent<String>>()
    private val successEventLiveDate = MutableLiveData<OneTimeEvent<Boolean>>()
    val messageEvent: MutableLiveData<OneTimeEvent<String>> get() = messageEventLiveDate
    val successEvent: LiveData<OneTimeEvent<Boolean>> get() = successEventLiveDate

    // 发货轮询
    internal var actionChannel: Flow<Int>? = null

    //****************** 发货页面相关逻辑 ******************

    val listState = MutableLiveData(SendShipmentViewState())

    // 创建中的订单逻辑
    internal val creatingItems: MutableList<ShipItemEntity> = mutableListOf()

    /**
     * Hold the last merged current and past lists, without headers. A page loaded with hasFooter
     * false is added after them.
     */
    private var currentItems: List<ShipItemEntity> = emptyList()
    private var pastItems: List<ShipItemEntity> = emptyList()

    init {
        // Sticky events posted before this model exists are delivered right at registration.
        EventBus.getDefault().register(this)
    }

    /**
     * Maps and splits the page on IO, merges it with held or creating items, updates the helpers
     * and publishes the result. _state.value is set directly, so the caller must resume on the
     * main thread. With a null page, both offsets become 0 and hasNextPage stays true.
     */
    suspend fun updateShipList(
        shipListData: ShipListData?,
        hasFooter: Boolean,
    ) {
        val itemsMapping = withContext(Dispatchers.IO) {
            shipmentItemsMapping(shipListData)
        }
        val splitItems = ShipmentMapper.splitByStatus(itemsMapping)

        val requestCurrentItems = splitItems.first
        val requestPastItems = splitItems.second

        // false: the page continues the list, so the held items go in front of it. true: the list
        // starts over, and only the placeholders still waiting for the server are kept.
        if (!hasFooter) {
            requestCurrentItems.addAll(0, currentItems)
            requestPastItems.addAll(0, pastItems)
        } else {
            withContext(Dispatchers.IO) {
                handleFetchSuccessDbReset(this@ShipListModel)
            }

            // 保留仍在创建中、且尚未出现在返回结果中的订单
            val waitRemoveCreatingItems = mutableListOf<ShipItemEntity>()

            // A placeholder is dropped from the list once the response contains its
            // externalPaymentId in either group. Until then it stays at the top of the current
            // items.
            creatingItems.forEach { item ->
                val isCurrent = requestCurrentItems.any {
                    item.externalPaymentId == it.externalPaymentId
                }
                val isPast = requestPastItems.any {
                    item.externalPaymentId == it.externalPaymentId
                }
                if (!isCurrent && !isPast) {
                    waitRemoveCreatingItems.add(item)
                }
            }
            requestCurrentItems.addAll(0, waitRemoveCreatingItems)
        }

        // The helper receives only the server items, so placeholders are not passed to it.
        withContext(Dispatchers.IO) {
            handleFetchSuccessInsertShipments(this@ShipListModel, itemsMapping)
        }

        // update
        currentItems = requestCurrentItems
        pastItems = requestPastItems

        // 合并数据
        val combinedItems = combineItems(requestCurrentItems, requestPastItems)
        // The end is reached only when both offsets are -1. With offsetPast -1 and offsetCurrent
        // 20, hasNextPage stays true.
        val noMoreData = shipListData != null &&
                shipListData.offsetPast == -1 && shipListData.offsetCurrent == -1
        val value = _state.value
            ?: throw NullPointerException("MutableLiveData<${ShipmentListViewState::class.java}> not contain value.")
        _state.value = value.copy(
            isLoading = false,
            loadUi = false,
            needLoadLocalDb = false,
            offsetCurrent = shipListData?.offsetCurrent ?: 0,
            offsetPast = shipListData?.offsetPast ?: 0,
            hasNextPage = !noMoreData,
            shipItemEntityList = combinedItems
        )
    }

    /**
     * Returns true only after a displayed row has been replaced with server data. The polling loop
     * keeps running on every false: blank id, failed request, empty result, or no matching row.
     */
    internal suspend fun queryShipment(externalPaymentId: String?): Boolean {
        Logger.logValueD("USPS", "准备发起请求： $externalPaymentId")
        if (externalPaymentId.isNullOrEmpty()) return false
        val result = RetrofitClient.getInstance().insightApi
            .listShipmentsWithPayments(0, 0, 0, externalPaymentId)
        if (result is NetworkResult.Success) {
            val shipListData = result.value
            val shipmentList = shipListData?.shipmentList
            if (shipmentList.isNullOrEmpty()) {
                Logger.logValueD("USPS", "没有查询同步到数据")
                return false
            }
            // Server current items are checked first. Past items are used only when no current
            // item came back.
            val splitItems = ShipmentMapper.splitByStatus(shipmentItemsMapping(shipListData))
            val itemList: MutableList<ShipItemEntity> = splitItems.first
            if (itemList.isEmpty()) {
                itemList.addAll(splitItems.second)
            }
            itemList.forEach { shipItem ->
                Logger.logValueD("NormeBex", externalPaymentId.matchesPendingItem(shipItem))
                // A server record still marked "creating" is skipped, so the placeholder stays
                // until the status moves on.
                if (externalPaymentId.matchesPendingItem(shipItem)) {
                    // Matches the displayed row by externalPaymentId and replaces only the first
                    // match. The server fields overwrite the row, but the checkpoint fields are
                    // kept from the displayed row.
                    val items = state.value?.shipItemEntityList ?: return@forEach
                    items.forEachIndexed { index, item ->
                        if (TextUtils.equals(externalPaymentId, item.externalPaymentId)) {
                            val updatedItems = items.toMutableList()
                            updatedItems.removeAt(index)
                            updatedItems.add(
                                index, item.copy(
                                    status = shipItem.status,
                                    showPendingProgress = false,
                                    title = shipItem.title,
                                    courierName = shipItem.courierName,
                                    courierSlug = shipItem.courierSlug,
                                    courierIconImg = shipItem.courierIconImg,
                                    createTimeMillis = shipItem.createTimeMillis,
                                    deliveryDaySpanStr = shipItem.deliveryDaySpanStr,
                                    deliveryDayStr = shipItem.deliveryDayStr,
                                    externalPaymentId = shipItem.externalPaymentId,
                                    groupName = shipItem.groupName,
                                    isCurrentCate = shipItem.isCurrentCate,
                                    paymentId = shipItem.paymentId,
                                    scheduleDeliveryAt = shipItem.scheduleDeliveryAt,
                                    shipmentId = shipItem.shipmentId,
                                    trackingId = shipItem.trackingId,
                                    type = shipItem.type,
                                    trackingNum = shipItem.trackingNum,
                                    updateTimeMillis = shipItem.updateTimeMillis,
                                    checkPointStatus = item.checkPointStatus,
                                    checkPointDesc = item.checkPointDesc
                                )
                            )

                            // 如果之前没有过期区域，但是过期了多的item 则需要新层一个过期区域
                            if (TextUtils.equals(shipItem.type, "past")) {
                                // True when the list has no past header (type 19), despite the
                                // name.
                                val isPastRegionExist =
                                    updatedItems.filter { it.itemViewType == 19 }
                                        .isEmpty()
                                if (isPastRegionExist && updatedItems.isNotEmpty()) {
                                    // The item moves under a new past header at the end; a
                                    // current header left without items is dropped.
                                    val pastItem = updatedItems.removeAt(index)
                                    // Example: [current header, A] with A now past becomes
                                    // [current header] after the removal. That list is cleared,
                                    // leaving [past header, A].
                                    if (updatedItems.size == 1 && updatedItems[0].itemViewType == 18) {
                                        updatedItems.clear()
                                    }
                                    updatedItems.add(
                                        ShipItemEntity(
                                            itemViewType = 19,
                                            groupName = AppUtils.getStringRes(R.string.shipment_list_item_past_title)
                                        )
                                    )
                                    updatedItems.add(pastItem)
                                }
                            }
                            val value = state.value
                                ?: throw NullPointerException("MutableLiveData<${ShipmentListViewState::class.java}> not contain value.")
                            // Uses postValue because polling can reach this point off the main
                            // thread.
                            _state.postValue(
                                value.copy(
                                    isLoading = false,
                                    loadUi = false,
                                    shipItemEntityList = updatedItems
                                )
                            )
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Errors from the fetch go to fetchShippingListErrorHandler, not to the caller.
     */
    fun loadShipList(offsetCurrent: Int, offsetPast: Int, limit: Int = 50) {
        viewModelScope.launchWithCatch(
            block = {
                fetchShippingListSuspend(this@ShipListModel, offsetCurrent, offsetPast, limit)
            },
            onError = { fetchShippingListErrorHandler(this@ShipListModel) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removing the sticky event right away stops it from being delivered again to later
     * registrations. Priority 1 adds a creating placeholder and starts polling; priority 2 reloads
     * the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onShipListUpdateEvent(event: EventInfo?) {
        if (event == null) return
        EventBus.getDefault().removeStickyEvent(event)
        // 1: 标签已发起创建, 2: 需要刷新列表
        if (event.priority == 1) {
            // The event's name becomes the externalPaymentId that queryShipment later matches
            // against.
            val shipListItem = ShipItemEntity(
                itemViewType = 17,
                showPendingProgress = true,
                status = "creating",
                courierName = "USPS",
                title = event.category,
                externalPaymentId = event.name,
                shipmentId = event.action
            )
            creatingItems.add(shipListItem)
            // 立即展示
            val value = state.value
                ?: throw NullPointerException("MutableLiveData<${ShipmentListViewState::class.java}> not contain value.")
            // The held list is changed in place: a current header (type 18) is added at index 0 if
            // missing, so the placeholder always goes at index 1.
            val shipmentItemList =
                value.shipItemEntityList.apply {
                    // 确保第一个 item 是当前分组标题
                    if (isEmpty()) {
                        add(
                            0,
                            ShipItemEntity(
                                itemViewType = 18,
                                groupName = AppUtils.getStringRes(R.string.shipment_list_item_current_title)
                            )
                        )
                    } else if (this[0].itemViewType != 18) {
                        add(
                            0,
                            ShipItemEntity(
                                itemViewType = 18,
                                groupName = AppUtils.getStringRes(R.string.shipment_list_item_current_title)
                            )
                        )
                    }
                    add(1, shipListItem)
                }
            _state.value = value.copy(shipItemEntityList = shipmentItemList)

            // The flow is built once and reused, but it is cold, so each collector gets its own
            // ticks 0, 1, 2... and polls right away, then every 3 s on IO.
            if (actionChannel == null) {
                actionChannel = flow {
                    var tick = 0
                    while (true) {
                        emit(tick++)
                        delay(3_000)
                    }
                }.flowOn(Dispatchers.IO)
            }

            // takeWhile calls queryShipment on each tick and stops the flow at the first true.
            // Only then is the placeholder removed from creatingItems. If no match ever comes,
            // polling lasts as long as viewModelScope.
            viewModelScope.launchWithCatch(
                block = {
                    actionChannel?.takeWhile { !queryShipment(event.name) }?.collect()
                    creatingItems.remove(shipListItem)
                }
            )
            messageEventLiveDate.value =
                OneTimeEvent(
                    AppUtils.getStringRes(
                        R.string.usps_label_ready_creating
                    )
                )
            successEventLiveDate.value =
                OneTimeEvent(true)
        } else if (event.priority == 2) {
            refresh()
        }
    }

    /**
     * LinkedHashMap keeps the keys in the order inserted here.
     */
    fun toAnalyticsMap(item: ShipItemEntity): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map["shipment_id"] = item.shipmentId
        map["status"] = item.status
        map["stripe_payment_intent_id"] = item.externalPaymentId
        return map
    }

    /**
     * A header is added only for a non-empty group. Example: current [A, B] and past [] give
     * [current header, A, B], and two empty lists give an empty list.
     */
    fun combineItems(
        currentShipItemList: List<ShipItemEntity>,
        pastShipmentItemList: List<ShipItemEntity>
    ): MutableList<ShipItemEntity> {
        val combinedItems = mutableListOf<ShipItemEntity>()
        if (currentShipItemList.isNotEmpty()) {
            combinedItems.add(
                ShipItemEntity(
                    itemViewType = 18,
                    groupName = AppUtils.getStringRes(R.string.shipment_list_item_current_title)
                )
            )
            combinedItems.addAll(currentShipItemList)
        }
        if (pastShipmentItemList.isNotEmpty()) {
            combinedItems.add(
                ShipItemEntity(
                    itemViewType = 19,
                    groupName = AppUtils.getStringRes(R.string.shipment_list_item_past_title)
                )
            )
            combinedItems.addAll(pastShipmentItemList)
        }
        return combinedItems
    }

    /**
     * TextUtils.equals treats two nulls as equal. A null status counts as not "creating", so it
     * matches as well.
     */
    private fun String?.matchesPendingItem(shipItem: ShipItemEntity): Boolean {
        return TextUtils.equals(this, shipItem.externalPaymentId) &&
                !"creating".equals(shipItem.status, ignoreCase = true)
    }

    fun refresh() {
        // Both offsets at 0 load the first page with the default limit of 50.
        loadShipList(offsetCurrent = 0, offsetPast = 0)
    }
}
