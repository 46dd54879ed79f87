/*
 * Drives a shipment search result list. Keyword searches page through the remote notification API;
 * each server feed record is converted into a ShipmentItemEntity and merged into a FeedListStore,
 * whose LiveData is exposed as searchResults. Delete and mark-delivered actions go through
 * FeedStatusUpdater, which changes the store before the server answers. The store's nextCursor
 * links one paging call to the next, and the disposable field keeps only the latest search
 * subscription.
 */
package com.normebex.shopper.views.shipment.search.presenter

import android.text.TextUtils
import app.activity.util.ShipmentHelper
import app.account.base.AccountBaseView
import app.shipment.detail.adapter.BrandEntity
import app.shipment.detail.state.CourierInfo
import app.shipment.list.ItemData
import app.shipment.list.OrderEntity
import app.shipment.list.ShipmentItemEntity
import app.search.list.feed.FeedItemMapper
import app.search.list.feed.RefreshFeedItemConsumer
import app.search.list.feed.RefreshFeedItemErrorConsumer
import app.tracking.search.list.view.SearchResultView
import app.feed.list.state.FeedListStore
import app.feed.list.state.FeedListViewState
import app.feed.list.state.FeedRefreshType
import app.feed.list.state.IdInListPredicate
import app.feed.list.state.MarkDeliveredMapper
import app.feed.list.state.SameIdPredicate
import app.feed.list.state.ConstantEntryFunction
import app.feed.detail.FeedStatusUpdater
import app.core2.AppUtils
import app.action.TaskExecutors
import app.util2.DateUtils
import app.util2.ViewUtils
import app.model.tracking.ShipmentStatusGroup
import app.model.tracking.TrackingSource
import app.net.observer.RequestObserver
import app.net.observer.TrackingService
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.framework.http.data.tracking.FeedListData
import com.normebex.framework.http.data.tracking.detail.FeedDetailData
import com.normebex.framework.http.data.tracking.detail.TrackingItemData
import com.normebex.framework.http.data.tracking.detail.WebSiteTrackingData
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity
import com.normebex.shopper.views.shipment.search.contract.TrackingListSearchContract.AbsTrackingListSearchPresenter
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TrackingListSearchPresenter(view: SearchResultView) : AbsTrackingListSearchPresenter(view) {

    /**
     * The initial state holds an empty entity list and every other field false or null; the store
     * wraps this same LiveData, so every store update is seen through searchResults.
     */
    private val state = MutableLiveData(FeedListViewState(emptyList(), false, false, null, false, null, false, null))
    @JvmField
    val store = FeedListStore(state)

    // Subscription of the running keyword search; disposed when a new search starts.
    private var disposable: Disposable? = null

    /**
     * Returns the very LiveData instance the store mutates, not a copy.
     */
    override val searchResults: MutableLiveData<FeedListViewState>
        get() = state

    /**
     * Deletes the given shipments. The view is cast to AccountBaseView, so a view of any other
     * type throws ClassCastException here.
     */
    override fun showResults(itemEntities: List<ShipmentItemEntity>) {
        FeedStatusUpdater.deleteShipments(
            view as AccountBaseView,
            itemEntities,
            object : FeedStatusUpdater.DeleteCallback {
                override fun onDeleteStart(feedIds: List<String>) {
                    view.setProgressBarVisible(true)
                    // Entities leave the store as soon as deletion starts, before the server
                    // confirms; onDeleteError does not put them back.
                    store.removeEntities(feedIds)
                }

                override fun onDeleteResult(
                    feedIds: List<String>,
                    result: Pair<List<String>, List<String>>,
                ) {
                    view.setProgressBarVisible(false)
                    // The message depends on how many ids were requested, not on the result pair;
                    // for example, three ids give the multi-item text formatted with 3.
                    if (feedIds.size == 1) {
                        view.showSnackbar(
                            AppUtils.getStringRes(R.string.shipment_list_item_deleted_tip)
                        )
                    } else {
                        view.showSnackbar(
                            AppUtils.getStringFormatted(
                                R.string.shipment_list_multi_item_deleted_tip, feedIds.size
                            )
                        )
                    }
                }

                override fun onDeleteError(feedIds: List<String>, throwable: Throwable) {
                    view.setProgressBarVisible(false)
                    view.showSnackbar(AppUtils.getStringRes(R.string.common_no_connection))
                }

            })
    }

    /**
     * Marks the given shipments as delivered, with the same AccountBaseView cast as the delete
     * path.
     */
    override fun showHistory(itemEntities: List<ShipmentItemEntity>) {
        FeedStatusUpdater.markShipmentsAsDelivered(
            view as AccountBaseView,
            itemEntities,
            object : FeedStatusUpdater.StatusCallback {
                override fun onStatusStart(feedIds: List<String>) {
                    view.setProgressBarVisible(true)
                    // Marks the store entries delivered right away, so the list changes before the
                    // request finishes.
                    store.updateEntities(IdInListPredicate(feedIds), MarkDeliveredMapper)
                }

                override fun onStatusResult(feedIds: List<String>, result: Pair<List<String>, List<String>>) {
                    view.setProgressBarVisible(false)
                    // Counts result.first rather than feedIds; when that list is empty, no
                    // snackbar is shown at all.
                    val num = result.first.size
                    if (num == 1) {
                        view.showSnackbar(
                            AppUtils.getStringRes(R.string.shipment_list_item_delivery_tip)
                        )
                    } else if (num > 1) {
                        view.showSnackbar(
                            AppUtils.getStringFormatted(
                                R.string.shipment_list_multi_item_delivery_tip, num
                            )
                        )
                    }
                }

                override fun onStatusError(feedIds: List<String>, throwable: Throwable) {
                    view.setProgressBarVisible(false)
                    // Writes back each entity as passed in, using SameIdPredicate and
                    // ConstantEntryFunction, to replace the entries altered in onStatusStart.
                    itemEntities.forEach { store.updateEntities(SameIdPredicate(it), ConstantEntryFunction(it)) }
                    view.showSnackbar(AppUtils.getStringRes(R.string.common_no_connection))
                }

                // Unlike onStatusResult, an empty list falls into the else branch and shows the
                // multi-item text formatted with 0.
                override fun onLocalStatusUpdated(shipments: List<ShipmentItemEntity>) {
                    val num = shipments.size
                    if (num == 1) {
                        view.showSnackbar(
                            AppUtils.getStringRes(R.string.shipment_list_item_delivery_tip)
                        )
                    } else {
                        view.showSnackbar(
                            AppUtils.getStringFormatted(
                                R.string.shipment_list_multi_item_delivery_tip, num
                            )
                        )
                    }
                }

                override fun onLocalStatusRevert(feedIds: List<String>) {
                    store.updateEntities(IdInListPredicate(feedIds), MarkDeliveredMapper)
                }
            }
        )
    }

    /**
     * Maps the feed id through FeedItemMapper on the default scheduler and hands the result to
     * RefreshFeedItemConsumer on the main thread; autoDispose ties the chain to the view's
     * lifecycle.
     */
    override fun search(feedId: String) {
        val upstream = Single.just(feedId).map(FeedItemMapper.INSTANCE)
            .lift(view.autoDispose())
        upstream
            .subscribeOn(TaskExecutors.getDefaultScheduler()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    RefreshFeedItemConsumer(this, feedId),
                    RefreshFeedItemErrorConsumer.INSTANCE
            )
    }

    /**
     * Runs one page of a keyword search: refresh restarts from the first page, otherwise the next
     * page is appended.
     */
    override fun setLoadingState(refresh: Boolean, keyword: String) {
        // On load-more, the cursor comes from the store's current state; if that state has no
        // value, the cursor is null, and the call fetches the first page again.
        val cursor: String? = if (refresh) null else store.feedList.value?.nextCursor
        // Requests 50 results per page.
        val upstream = TrackingService.getInstance()
            .notificationApi.searchFeeds(keyword, 50, cursor)
            .lift(view.autoDispose())
        upstream
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RequestObserver<FeedListData>() {
                override fun onData(loadMoreResults: FeedListData) {
                    val feedListData = loadMoreResults
                    // Null records are dropped before conversion; transferFeed returns null only
                    // for null input, so the second filterNotNull removes nothing further. A
                    // missing feedDetailDataList leaves shipments null.
                    val shipments = feedListData.feedDetailDataList
                            ?.asSequence()
                            ?.filterNotNull()
                            ?.mapTo(ArrayList<ShipmentItemEntity?>()) { remoteSearchData ->
                                transferFeed(remoteSearchData)
                            }
                            ?.filterNotNull()
                            ?.toMutableList()
                    // A null shipment list is merged as an empty one. The refresh type tells the
                    // store whether to replace or append, and the pagination cursor is stored for
                    // the next load-more call.
                    store.mergeEntities(
                        shipments ?: ArrayList(),
                        if (refresh) FeedRefreshType.REMOTE_REFRESH_SEARCH else FeedRefreshType.REMOTE_SEARCH_LOAD_MORE,
                        feedListData.pagination?.nextCursor,
                    )
                }

                // Disposes the previous search before keeping the new subscription, so only the
                // most recent keyword request stays active.
                override fun onSubscribe(d: Disposable) {
                    this@TrackingListSearchPresenter.disposable?.let {
                        if (it.isDisposed.not()) {
                            it.dispose()
                        }
                        this@TrackingListSearchPresenter.disposable = null
                    }
                    this@TrackingListSearchPresenter.disposable = d
                }

                // The only reaction to a failure is calling showLoading with the refresh flag.
                override fun handleError(e: Throwable): Boolean {
                    view.showLoading(refresh)
                    return true
                }
            })
    }

    /**
     * Converts one server feed into a list entity; null input gives null. Brand, order, additional
     * fields and courier are built first, then the item fields are filled. brandName and logoUrl
     * sit outside the builders so order data can override the brand values.
     */
    private fun transferFeed(tServer: FeedDetailData?): ShipmentItemEntity? {
        var brandName: String? = null
        var logoUrl: String? = null
        val feedDetailEntity = tServer?.let { it ->
            ShipmentItemEntity().also { itemData ->

                val brandDataServer = it.brand
                // Copies the brand one field at a time; a null brand leaves brandEntity null, and
                // the brand name and logo fall back to null later.
                val brandEntity = brandDataServer?.let { brandLocal ->
                    BrandEntity().apply {
                        customerEmails = brandLocal.customerEmails
                        customerPhones = brandLocal.customerPhones
                        websiteUrl = brandLocal.websiteUrl
                        this.brandName = brandLocal.brandName
                        brandDomain = brandLocal.brandDomain
                        kind = brandLocal.kind
                        brandId = brandLocal.brandId
                        createdAtMillis = brandLocal.createdAtMillis
                        updatedAtMillis = brandLocal.updatedAtMillis
                        this.logoUrl = brandLocal.logoUrl
                        returnPolicyUrl = brandLocal.returnPolicyUrl
                    }
                }

                val orderServer = it.orderData
                val orderEntity = orderServer?.let { order ->
                    OrderEntity().apply {
                        orderNumber = order.orderNumber
                        orderUrl = order.orderUrl
                        val totalPriceStr = order.totalPrice
                        // totalPrice is set only for non-empty text; toBigDecimal throws
                        // NumberFormatException on non-numeric text, so "12.50" gives 12.50 but
                        // "abc" aborts the conversion.
                        if (TextUtils.isEmpty(totalPriceStr).not()) {
                            totalPrice = totalPriceStr.toBigDecimal()
                        }
                        currencySymbol = order.currencySymbol
                        orderDatetime = order.orderDatetime
                        shopName = order.shopName
                        shopUrl = order.shopUrl
                        shopPicUrl = order.shopPicUrl
                        expectedDateIOS8086 = order.expectedDateIOS8086
                        shipMethod = order.shipMethod
                        source = order.source
                        createdAt8601 = order.createdAt
                        updatedAtIOS8601 = order.updatedAt
                        orderStatus = order.orderStatus
                        shopDomain = order.shopDomain
                        subtotalPrice = order.subtotalPrice
                        taxPrice = order.taxPrice
                        discountPrice = order.discountPrice
                        shippingPrice = order.shippingPrice
                        quantity = order.quantity
                        returnUrl = order.returnUrl
                        shipToPhone = order.shipTo?.phone
                        shipToEmailAddress = order.shipTo?.emailAddress
                        shipToAddressCountry = order.shipTo?.address?.country
                        shipToAddressCity = order.shipTo?.address?.city
                        shipToAddressState = order.shipTo?.address?.state
                        shipToAddressLocation = order.shipTo?.address?.location
                        isOrderDelivered = order.isOrderDelivered

                        // Pull ordered items
                        val orderProductEntityList = ArrayList<ItemData>()
                        // Null products are skipped by returning null from mapNotNullTo.
                        order.orderProductDataList?.mapNotNullTo(orderProductEntityList) { v ->
                            if (v == null) return@mapNotNullTo null
                            ItemData().apply {
                                text1 = v.productName
                                text2 = v.productUrl
                                text3 = v.picUrl
                                text4 = v.model
                                text5 = v.amount
                                text6 = v.currencySymbol
                                // A quantity of 0 or less leaves text7 null; 2 becomes "2".
                                text7 = if (v.quantity > 0) v.quantity.toString() else null
                                val uPriceStr = v.unitPrice
                                if (TextUtils.isEmpty(uPriceStr).not()) {
                                    // Like totalPrice, a non-numeric unit price throws
                                    // NumberFormatException.
                                    amount = uPriceStr.toBigDecimal()
                                }
                            }
                        }
                        // Only the last product gets enabled set to true; an empty list sets
                        // nothing.
                        orderProductEntityList.lastOrNull()?.enabled = true
                        this.orderProductEntityList = orderProductEntityList
                    }
                }

                // Pull additional fields data
                val trackingData = tServer.realTrackingData
                val additionalFields = trackingData?.additionalFieldsData?.let { fields ->
                    AdditionalFieldsEntity().apply {
                        trackingAccountNumber = fields.trackingAccountNumber
                        trackingDestinationCountry = fields.trackingDestinationCountry
                        trackingKey = fields.trackingKey
                        trackingOriginCountry = fields.trackingOriginCountry
                        trackingPostalCode = fields.trackingPostalCode
                        trackingShipDate = fields.trackingShipDate
                        trackingState = fields.trackingState
                    }
                }

                // Pull courier info
                val courierData = tServer.realCourierData
                // The courier entity is created before the tracking section so that a courier link
                // found there can overwrite its websiteUrl.
                itemData.courierEntity = courierData?.let { courier ->
                    CourierInfo().apply {
                        slug = courier.slug
                        name = courier.name
                        iconUrl = courier.iconUrl
                        websiteUrl = courier.websiteUrl
                        optionalFields = courier.optionalFields
                        requiredFields = courier.requiredFields
                        contacts = ShipmentHelper.filterBlankStrings(courier.contacts)
                    }
                }

                itemData.let { data ->
                    // Cate type
                    tServer.category.let { groupName ->
                        data.cateType = ShipmentStatusGroup.values()
                            .firstOrNull { v -> v.apiValue == groupName }
                            ?: ShipmentStatusGroup.SHIPPING
                    }
                    // Tracking other fields
                    data.additionalFieldsEntity = additionalFields

                    // FeedKind
                    data.feedKindEnum = tServer.kind.let { kindName ->
                        TrackingSource.values().run {
                            firstOrNull { kindName == it.apiValue }
                                ?: TrackingSource.TRACKING
                        }
                    }
                    data.feedId = tServer.feedId

                    // ETA
                    tServer.etaData?.apply {
                        var scheduleDeliveryAt: String? = null
                        var deliveryDaySpanStr: String? = null
                        if (ViewUtils.allNotEmpty(startTimeISO8601Str, endTimeISO8601Str)) {
                            if (TextUtils.equals(startTimeISO8601Str, endTimeISO8601Str)) {
                                deliveryDaySpanStr = ShipmentHelper.formatRelativeDay(startTimeISO8601Str)
                                scheduleDeliveryAt = ShipmentHelper.formatTrackingTime(startTimeISO8601Str)
                            } else {
                                scheduleDeliveryAt = ShipmentHelper.formatTimeRange(startTimeISO8601Str, endTimeISO8601Str)
                            }
                        } else {
                            scheduleDeliveryAt = raw
                        }
                        data.deliveryDaySpanStr = deliveryDaySpanStr
                        data.scheduleDeliveryAt = scheduleDeliveryAt
                    }

                    data.orderEntity = orderEntity

                    data.isUnReadState = tServer.isUnread

                    data.title = tServer.title

                    val trackingPO = tServer.absTrackingData
                    // trackingStatus is the last checkpoint status, or null when the feed has no
                    // tracking data.
                    val trackingStatus = trackingPO?.let { tracking ->
                        val lastBreakChangeAt = tServer.lastBreakChangeAt
                        // Uses lastBreakChangeAt when present and falls back to the tracking
                        // creation time when it is empty.
                        val changeTime = if (TextUtils.isEmpty(lastBreakChangeAt)) {
                            tracking.createdAt
                        } else {
                            lastBreakChangeAt
                        }
                        data.lastBreakChangeTimeMillis = DateUtils.parseToMillis(changeTime)
                        data.trackingId = tracking.trackingId
                        data.trackingNum = tracking.trackingNumber

                        // Pick up address
                        (tracking as? TrackingItemData)?.run {
                            data.pickUpAddress = pickUpAddress
                            // Replace courier website url with the tracking courier link if it is an http(s) url
                            val courierLink = trackingCourierLink
                            // Replaces the courier website only when the link passes isHttpUrl and
                            // a courier entity exists.
                            if (ShipmentHelper.isHttpUrl(courierLink)) {
                                data.courierEntity?.websiteUrl = courierLink
                            }
                        }

                        // Web site tracking data
                        (tracking as? WebSiteTrackingData)?.run {
                            data.deliveryDay = ShipmentHelper.formatUpdateTime(deliveryDay)
                            data.webSiteTrackingUrl = webSiteUrl
                            // True only for ORDER feeds whose tracking number is non-empty.
                            data.isWebsiteBelongToOrder = data.feedKindEnum == TrackingSource.ORDER
                                    && TextUtils.isEmpty(tracking.trackingNumber).not()
                        }

                        return@let tracking.lastCheckpointStatus
                    }

                    // Processing brand name and logo url.
                    brandName = brandEntity?.run {
                        // Falls back to the brand domain when the brand name is empty.
                        if (TextUtils.isEmpty(this.brandName)) brandDomain else this.brandName
                    }
                    logoUrl = brandEntity?.logoUrl

                    var checkPointStatus = trackingStatus

                    // Order info has a higher priority.
                    orderEntity?.run {
                        // A non-empty shop name or shop picture from the order replaces the
                        // brand's name or logo; empty values keep the brand's.
                        if (TextUtils.isEmpty(shopName).not()) {
                            brandName = shopName
                        }
                        if (TextUtils.isEmpty(shopPicUrl).not()) {
                            logoUrl = shopPicUrl
                        }

                        // The fields below should be capable of handling the data status
                        // that has both tracking info and order info.
                        checkPointStatus = ShipmentHelper.resolveOrderStatus(
                            orderStatus,
                            source,
                            data.trackingNum,
                            checkPointStatus,
                            true,
                        )

                        // Tracking status has a higher priority.
                        // If tracking status is existed, use it.
                        if (data.hasTrackingNum().not() && isOrderDelivered) {
                            checkPointStatus = "delivered"
                        }
                    }

                    // These three assignments run even when there is no order, so the checkpoint
                    // status, brand and logo then come from tracking and brand data alone.
                    data.checkPointStatus = checkPointStatus
                    data.brand = brandName
                    data.brandLogoUrl = logoUrl
                }
            }
        }

        return feedDetailEntity
    }

    override fun onCreate() {
        super.onCreate()

        // Tags the store with the SEARCH tab after the base setup has run.
        store.feedTab = FeedsTabEnum.SEARCH
    }
}
