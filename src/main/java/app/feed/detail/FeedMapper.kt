/*
 * Converts server feed-detail data into local database rows, then reads the stored feeds back for
 * display. mapFeedDetails drives the flow. For each feed it builds a TrackingItem and passes the
 * nested tracking, website-tracking, brand, order, product, ETA and share data to collectors,
 * which append to shared mutable lists. After the loop, each table is cleared for the affected
 * feed or tracking ids and refilled from those lists, and the feeds are queried, refreshed and
 * sorted. The other functions are standalone predicates and converters for checkpoint coordinates
 * and the shipment-detail transit header.
 */
package app.feed.detail

import android.text.TextUtils
import app.activity.util.ShipmentHelper
import app.courier.model.BrandBean
import app.courier.model.CheckPointEntity
import app.courier.model.CourierBean
import app.courier.model.DbHelper
import app.courier.model.OrderBean
import app.courier.model.OrderProductBean
import app.courier.model.TrackingTag
import app.model.tracking.ListMode
import app.shipment.detail.adapter.CheckPointEntity as CheckPointItemEntity
import app.shipment.detail.state.ShipmentDetailHeaderEntity
import app.shipment.list.TransitAddressMergeEntity
import app.shipping.bean.AdditionalFieldsBean
import app.shipping.bean.Review
import app.shipping.bean.TrackingV2
import app.shipping.bean.TransitTime
import app.shipping.bean.Location
import app.shipping.entity.TrackingItem
import app.shipping.settings.Preference
import app.tracking.model.AddressInfo
import app.tracking.model.EtaInfo
import app.tracking.model.GeoInfo
import app.tracking.model.TrackingDetailExtra
import app.tracking.model.TrackingRecord
import app.tracking.store.FeedStore
import app.tracking.store.TrackingStore
import app.util2.ViewUtils
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.framework.http.data.tracking.checkpoint.CheckPointsData
import com.normebex.framework.http.data.tracking.courier.CourierData
import com.normebex.framework.http.data.tracking.detail.FeedDetailData
import com.normebex.framework.http.data.tracking.detail.TrackingItemData
import com.normebex.framework.http.data.tracking.detail.WebSiteTrackingData
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity

import java.util.Locale
import java.util.UUID
import kotlin.math.max

/**
 * Maps feed detail DTOs into local entities, persists them, and hydrates list models (including courier-originating fields).
 */
object FeedMapper {
    /**
     * True when a checkpoint has a geo entity whose latitude and longitude strings are both
     * non-null and non-empty; a geo entity with only one coordinate fails. JvmField exposes it to
     * Java as a plain static field holding the function value.
     */
    @JvmField
    val HAS_TRACKING_ID: (CheckPointItemEntity) -> Boolean = { cp ->
        val geoInfo = cp.geoEntity
        geoInfo != null && !geoInfo.latitude.isNullOrEmpty() && !geoInfo.longitude.isNullOrEmpty()
    }

    /**
     * Returns false for a null or empty list; otherwise it returns true as soon as one checkpoint
     * passes HAS_TRACKING_ID.
     */
    fun hasAnyTrackingId(checkPoints: List<CheckPointItemEntity>?): Boolean =
        checkPoints?.any(HAS_TRACKING_ID) ?: false

    /**
     * Builds one Preference per feed item, named by its trackingId, which mapFeedDetails sets to
     * the feed id. New entries default to enabled, and a stored preference with the same name
     * carries its enabled flag over, so existing settings survive the rebuild.
     */
    fun toExtraInfoList(
        list: List<TrackingItem>
    ): List<Preference> {
        // Loaded once before mapping rather than per item; each item then does a linear find, so
        // cost grows with items times stored preferences.
        val extraInfoLocalBeans = DbHelper.loadPreferences()
        return list.map { item ->
            Preference().also {
                it.name = item.trackingId
                it.enabled = true
                // If several stored preferences share the name, find takes the first one.
                val match = extraInfoLocalBeans.find { fi -> item.trackingId == fi.name }
                if (match != null) {
                    it.enabled = match.enabled
                }
            }
        }
    }

    /**
     * Turns server checkpoints into rows for one tracking; returns null when data is null and an
     * empty list when it is empty. As a side effect, each checkpoint that has geo data also
     * appends a GeoInfo to geoInfoList, unless that list is null.
     */
    fun toCheckPoints(
        data: List<CheckPointsData>?,
        trackingId: String,
        deliveryTime: Int,
        geoInfoList: MutableList<GeoInfo>?
    ): List<CheckPointEntity>? =
        data?.mapIndexed { index, cp ->
            CheckPointEntity().apply checkPoint@{
                // Id is the tracking id followed by the list position, e.g. tracking "AB1" gives
                // "AB10", "AB11", so ids depend on the order the server sends.
                this.id = "$trackingId$index"
                this.trackingId = trackingId
                this.checkpointTime = cp.checkpointTime
                this.city = cp.city
                this.countryIso3 = cp.countryIso3
                this.countryName = cp.countryName
                this.location = cp.location
                this.message = cp.message
                this.slug = cp.slug
                this.state = cp.state
                this.subTag = cp.subTag
                this.tag = cp.tag
                this.zip = cp.zip
                // deliveryTime is the tracking-level value, copied onto every checkpoint.
                this.deliveryTime = deliveryTime
                this.isStoppedUpdate = cp.isStoppedUpdate

                // The checkPoint label lets the inner apply reach the outer checkpoint's id; a
                // plain this here would be the GeoInfo.
                cp.geoData?.let { g ->
                    GeoInfo().apply {
                        this.checkPointId = this@checkPoint.id
                        this.trackingId = trackingId
                        // Coordinates are stored as strings; a null coordinate stays null, which
                        // HAS_TRACKING_ID then treats as missing.
                        this.latitude = g.latitude?.toString()
                        this.longitude = g.longitude?.toString()
                        this.level = g.level
                    }.also { geoInfoList?.add(it) }
                }
            }
        }

    /**
     * Null in, null out; otherwise a field-for-field copy, except contacts, which pass through
     * ShipmentHelper.filterBlankStrings.
     */
    fun toCourier(data: CourierData?): CourierBean? =
        data?.let {
            CourierBean().apply {
                this.defaultLanguage = data.defaultLanguage
                this.iconUrl = data.iconUrl
                this.name = data.name
                this.optionalFields = data.optionalFields
                this.otherName = data.otherName
                this.phone = data.phone
                this.requiredFields = data.requiredFields
                this.serviceFromCountryIso3 = data.serviceFromCountryIso3
                this.slug = data.slug
                this.supportLanguages = data.supportLanguages
                this.websiteUrl = data.websiteUrl
                this.contacts = ShipmentHelper.filterBlankStrings(data.contacts)
            }
        }

    /**
     * Appends everything derived from one tracking to the caller's lists instead of writing it;
     * mapFeedDetails persists the lists afterwards. The transit-time branch is the exception,
     * reading and writing TrackingStore transit addresses directly. It is called once for each
     * feed's own tracking and once per order tracking item, so the lists accumulate across all
     * feeds.
     */
    fun collectTrackingItem(
        feedId: String,
        replaceFeedData: Boolean,
        tracking: TrackingItemData?,
        geoInfoList: MutableList<GeoInfo>,
        checkPointsUi: MutableCollection<CheckPointEntity>,
        couriers: MutableList<CourierBean>,
        additionalFields: MutableList<AdditionalFieldsBean>,
        trackingV2List: MutableList<TrackingV2>,
        transitList: MutableList<TransitTime>,
        reviewList: MutableList<Review>,
        allTrackingIds: MutableList<String>
    ) {
        // An empty feed id stops here with nothing added to any list.
        if (feedId.isEmpty()) return

        tracking?.let { tracking ->
            val tv2 = TrackingV2()

            val trackingId = tracking.trackingId
            // This return leaves collectTrackingItem entirely, so nothing for this tracking is
            // collected, not even its id.
            if (trackingId.isNullOrEmpty()) return

            // Collected before any other step; when not refreshing, mapFeedDetails uses these ids
            // to clear stored checkpoints, geos, transit times, reviews and additional fields.
            allTrackingIds.add(trackingId)

            tracking.let {
                tv2.trackingId = it.trackingId
                // courierSlug holds the owning feed id here; the courier's own slug goes into
                // shortLink below.
                tv2.courierSlug = feedId
                tv2.originalTrackingNumber = it.accountId
                tv2.title = it.brand
                tv2.createdAt = it.createdAt
                tv2.destinationCountry = it.updatedAt
                tv2.deliveryDay = it.deliveryDay
                tv2.pieceCount = it.deliveryTime
                tv2.country = it.lastCheckpointDescription
                tv2.lastCheckpointStatus = it.lastCheckpointStatus
                tv2.lastCheckpointDate = it.scheduleDeliveryAt
                tv2.estimatedDelivery = it.signedBy
                tv2.language = it.pickUpAddress
                tv2.customFields = it.trackingCourierLink
                tv2.trackingNumber = it.trackingNumber
                tv2.originCountry = it.trackingPageUrl
            }

            // Checkpoints and their geo rows go into the shared lists; a null checkpoint list adds
            // nothing.
            toCheckPoints(
                data = tracking.checkPoints,
                trackingId = trackingId,
                deliveryTime = tracking.deliveryTime,
                geoInfoList = geoInfoList
            )?.let { checkPointsUi.addAll(it) }

            toCourier(tracking.courier)?.let { cb ->
                couriers.add(cb)
                // shortLink is set only when courier data exists; otherwise it keeps TrackingV2's
                // default.
                tv2.shortLink = cb.slug
            }

            tracking.additionalFieldsData?.let { af ->
                additionalFields.add(
                    AdditionalFieldsBean().also { b ->
                        b.trackingId = trackingId
                        // id and trackingId are both set to the tracking id.
                        b.id = trackingId
                        b.feedId = feedId
                        b.trackingAccountNumber = af.trackingAccountNumber
                        b.trackingDestinationCountry = af.trackingDestinationCountry
                        b.trackingKey = af.trackingKey
                        b.trackingOriginCountry = af.trackingOriginCountry
                        b.trackingPostalCode = af.trackingPostalCode
                        b.trackingShipDate = af.trackingShipDate
                        b.trackingState = af.trackingState
                    }
                )
            }

            // Builds one TransitTime per tracking, using the tracking id as both transitType and
            // label.
            tracking.transitTimeData?.let { data ->
                var includingWeekends = false
                // replaceFeedData is mapFeedDetails' isRefresh. When not refreshing, the
                // includesWeekend flag of an existing stored transit time is kept and its
                // addresses under the old label are deleted; on refresh the flag falls back to
                // false.
                if (!replaceFeedData) {
                    val existingTime =
                        TrackingStore.queryTransitTimes(trackingId)?.takeIf { it.isNotEmpty() }?.first()
                    if (existingTime != null) {
                        includingWeekends = existingTime.includesWeekend
                        TrackingStore.deleteTransitAddressesByTrackingId(existingTime.label)
                    }
                }

                TransitTime().apply {
                    this.transitType = trackingId
                    this.label = trackingId
                    this.includesWeekend = includingWeekends
                    this.days = data.maxTransitTime

                    // Clears stored addresses for this tracking before the new origin and
                    // destination are inserted below.
                    TrackingStore.deleteTransitAddressesByTrackingId(trackingId)

                    // Each address is inserted at once and attached to the TransitTime; a missing
                    // address leaves that side unset.
                    data.originAddress?.let { origin ->
                        Location().let {
                            it.name = trackingId
                            it.country = origin.countryId
                            it.state = origin.countryName
                            it.street = origin.stateName
                            it.postalCode = origin.stateId
                            TrackingStore.insertTransitAddress(it)
                            this.setOrigin(it)
                        }
                    }

                    data.destinationAddress?.let { dest ->
                        Location().let {
                            it.name = trackingId
                            it.country = dest.countryId
                            it.state = dest.countryName
                            it.street = dest.stateName
                            it.postalCode = dest.stateId
                            TrackingStore.insertTransitAddress(it)
                            this.setDestination(it)
                        }
                    }

                    transitList.add(this)
                }
            }

            // One review row per tracking, keyed by tracking id; sortOrder takes the rating only
            // when review details exist.
            tracking.reviewData?.let { review ->
                reviewList.add(Review().also {
                    it.code = trackingId
                    it.name = trackingId
                    it.enabled = review.isEnable
                    val detail = review.reviewDetailData
                    if (detail != null) {
                        it.sortOrder = detail.rating
                    }
                })
            }

            // Added last, after the courier step may have set shortLink.
            trackingV2List.add(tv2)
        }
    }

    /**
     * Adds a TrackingRecord only when data is non-null, its trackingId is non-empty and feedId is
     * non-empty; otherwise nothing is added. carrierName holds the feed id.
     */
    fun collectWebSiteTracking(
        data: WebSiteTrackingData?,
        feedId: String,
        couriers: MutableList<CourierBean>,
        webSiteRecords: MutableList<TrackingRecord>
    ) {
        val trackingId: String? = data?.trackingId
        // The explicit data != null lets the compiler smart-cast data inside the block; a
        // non-empty trackingId alone does not give that cast.
        if (!trackingId.isNullOrEmpty() && feedId.isNotEmpty() && data != null) {
            val record = TrackingRecord().apply {
                this.carrierName = feedId
                this.trackingId = data.trackingId
                this.courierId = data.courierSlug
                this.trackingNumber = data.trackingNumber
                this.statusCode = data.webSiteUrl
                this.lastCheckpointStatus = data.lastCheckpointStatus
                this.createdAt = data.createdAtISO8601
                this.updatedAt = data.updatedAtISO8601
                this.deliveryDay = data.deliveryDay
            }
            // The courier slug is only replaced when courier details are present
            toCourier(data.courier)?.let { courier ->
                couriers.add(courier)
                record.courierId = courier.slug
            }
            webSiteRecords.add(record)
        }
    }

    /**
     * Sends a single detail through the full mapFeedDetails path, so it writes to the database as
     * well. A null currentModule starts indices at 0, and isRefresh false skips tab cleanup and
     * index extras. Returns the first feed read back, or null when data is null or nothing is read
     * back.
     */
    fun toFeedItem(data: FeedDetailData?): TrackingItem? =
        data?.let { mapFeedDetails(feedDetails = listOf(data), currentModule = null, isRefresh = false,
                fromFeedPage = false, feedModuleEnum = ListMode.NORMAL, feedsTabEnum = FeedsTabEnum.ALL_NEW)?.firstOrNull() }

    /**
     * Synchronized on the FeedMapper object, so concurrent calls run one at a time and their
     * delete-then-insert sequences do not interleave.
     */
    @Synchronized
    fun mapFeedDetails(
        feedDetails: List<FeedDetailData>?,
        currentModule: String?,
        isRefresh: Boolean,
        fromFeedPage: Boolean,
        feedModuleEnum: ListMode,
        feedsTabEnum: FeedsTabEnum
    ): List<TrackingItem>? {
        // Null input returns null without touching storage; an empty list still runs the delete,
        // insert and query steps with empty id lists.
        if (feedDetails == null) {
            return null
        }

        // New indices continue from the last stored index only when currentModule is non-empty;
        // otherwise they restart at 0. max clamps a negative stored index to 0. Example: stored
        // index 7 with a module gives a first new index of 8, because of the pre-increment below.
        var detailIndex = max(
            if (TextUtils.isEmpty(currentModule)) 0 else TrackingStore.getLastTrackingDetailIndex(),
            0
        )

        // On a refresh that is not from the feed page and has no module, each cached feed in this
        // tab drops this tab from its tab set. Feeds left with no tabs are deleted and the rest
        // have their extras rewritten. Example: a feed in tabs {A, B} refreshed under A keeps {B}
        // and stays; a feed only in A is deleted.
        if (isRefresh && !fromFeedPage && TextUtils.isEmpty(currentModule)) {
            val cachedFeeds = FeedStore.queryNormalFeedsByTab(feedsTabEnum)
            val deletedTrackingIds = mutableListOf<String>()
            val currentIds = mutableListOf<TrackingDetailExtra>()
            cachedFeeds?.forEach { feed ->
                feed.trackingDetailExtra?.takeIf { it.tabs != null }?.let {
                    val tabs = it.tabs
                    // Changes the cached feed's own tab set in place; these same
                    // TrackingDetailExtra objects are the ones inserted again below.
                    tabs?.remove(feedsTabEnum.tabName)

                    if (!feed.trackingId.isNullOrEmpty()) {
                        if (tabs.isNullOrEmpty()) {
                            // takeIf already ensured tabs was non-null, so an empty set here means
                            // the feed belonged to this tab only.
                            deletedTrackingIds.add(feed.trackingId!!)
                        } else {
                            currentIds.add(feed.trackingDetailExtra!!)
                        }
                    }
                }
            }

            FeedStore.deleteByFeedIds(deletedTrackingIds)
            TrackingStore.insertTrackingDetailExtras(currentIds)
        }

        // These accumulators are filled across all feeds, with both collectors appending to them,
        // and written in bulk after the loop.
        val allTrackingIds = mutableListOf<String>()
        val feedIds = mutableListOf<String>()
        val feedUiList = mutableListOf<TrackingItem>()
        val trackingV2List = mutableListOf<TrackingV2>()
        val webSiteRecords = mutableListOf<TrackingRecord>()
        val brands = mutableListOf<BrandBean>()
        val orders = mutableListOf<OrderBean>()
        val products = mutableListOf<OrderProductBean>()
        val updateTrackingDetailIndex = mutableListOf<TrackingDetailExtra>()
        val checkPointsUi = mutableListOf<CheckPointEntity>()
        val geoInfoList = mutableListOf<GeoInfo>()
        val couriers = mutableListOf<CourierBean>()
        val eta = mutableListOf<EtaInfo>()
        val additionalFields = mutableListOf<AdditionalFieldsBean>()
        val transitList = mutableListOf<TransitTime>()
        val reviewList = mutableListOf<Review>()
        val shares = mutableListOf<TrackingTag>()

        feedDetails.forEach { detail ->

            val feedId = detail.feedId
            val trackingV2Number = detail.tracking?.trackingId
            val webSiteKey = detail.webSiteTrackingData?.trackingId
            // Details without a feed id are skipped entirely, including their tracking and order
            // data.
            if (feedId.isNullOrEmpty()) {
                return@forEach
            }

            feedIds.add(feedId)
            val feedItem = TrackingItem().apply {
                // A feed item's trackingId is its feed id; the tracking and website ids are kept
                // in separate fields.
                this.trackingId = feedId
                this.trackingV2Number = trackingV2Number
                this.webSiteKey = webSiteKey
                this.originCountry = detail.createdAtIOS8601
                this.destinationCountry = detail.updatedAtIOS8601
                this.title = detail.title
                this.important = detail.isUnread
                this.notes = detail.lastBreakChangeAt
                this.type = detail.kind
                this.mode = feedModuleEnum.apiValue
            }.also { feedUiList.add(it) }

            // isRefresh is passed as replaceFeedData, which decides whether the stored weekend
            // flag of a transit time is kept.
            collectTrackingItem(
                feedId,
                isRefresh,
                detail.tracking,
                geoInfoList,
                checkPointsUi,
                couriers,
                additionalFields,
                trackingV2List,
                transitList,
                reviewList,
                allTrackingIds
            )

            // On refresh each feed gets the next sequential index and a tab set that merges this
            // tab with any tabs already stored. Example: stored tabs {B}, refreshed under A, gives
            // {A, B}.
            if (isRefresh) {
                val td =
                    TrackingDetailExtra()
                td.feedId = feedId
                td.module = detail.category
                td.index = ++detailIndex

                val tabNames = mutableSetOf(feedsTabEnum.tabName).apply {
                    val old =
                        TrackingStore.loadTrackingDetailExtra(feedId)
                    addAll(old?.tabs ?: emptySet())
                }

                td.tabs = tabNames

                updateTrackingDetailIndex.add(td)
            }

            // Share data becomes a TrackingTag keyed by feed id.
            detail.share?.let { s ->
                TrackingTag().apply {
                    this.name = feedId
                    this.logoUrl = s.defaultTitle
                    this.slug = s.defaultUrl
                }.also { shares.add(it) }
            }

            // Email-sync data is attached to the in-memory feed item and copied onto the queried
            // feeds at the end.
            detail.emailSyncData?.let { emailSyncData ->
                feedItem.trackingDetail = AddressInfo().apply {
                    this.courierName = emailSyncData.status
                    this.courierCode = emailSyncData.emailAddress
                    this.courierUrl = emailSyncData.emailPlatform
                }
            }

            // Handles website tracking at feed level; order-level entries go through the same
            // function below.
            collectWebSiteTracking(detail.webSiteTrackingData, feedId, couriers, webSiteRecords)

            detail.brand?.let { brand ->
                if (feedId.isNotEmpty()) {
                    BrandBean().apply {
                        this.feedId = feedId
                        this.customerEmails = brand.customerEmails
                        this.customerPhones = brand.customerPhones
                        this.websiteUrl = brand.websiteUrl
                        this.brandName = brand.brandName
                        this.brandDomain = brand.brandDomain
                        this.kind = brand.kind
                        this.brandId = brand.brandId
                        this.status = brand.status
                        this.createdAtMillis = brand.createdAtMillis
                        this.updatedAtMillis = brand.updatedAtMillis
                        this.logoUrl = brand.logoUrl
                        this.returnPolicyUrl = brand.returnPolicyUrl
                    }.also { brands.add(it) }
                }
            }

            detail.orderData?.let { orderData ->

                OrderBean().apply {
                    this.feedId = feedId
                    this.orderId = orderData.orderId
                    this.orderNumber = orderData.orderNumber
                    this.orderUrl = orderData.orderUrl
                    this.totalPrice = orderData.totalPrice
                    this.currencySymbol = orderData.currencySymbol
                    this.orderDatetime = orderData.orderDatetime
                    this.shopName = orderData.shopName
                    this.shopUrl = orderData.shopUrl
                    this.shopPicUrl = orderData.shopPicUrl
                    this.createdAt8601 = orderData.createdAt
                    this.updatedAtIOS8601 = orderData.updatedAt
                    this.expectedDateIOS8086 = orderData.expectedDateIOS8086
                    this.isOrderDelivered = orderData.isOrderDelivered
                    this.source = orderData.source
                    this.shipMethod = orderData.shipMethod
                    this.orderStatus = orderData.orderStatus
                    this.shopDomain = orderData.shopDomain
                    this.subtotalPrice = orderData.subtotalPrice
                    this.taxPrice = orderData.taxPrice
                    this.discountPrice = orderData.discountPrice
                    this.shippingPrice = orderData.shippingPrice
                    this.quantity = orderData.quantity
                    // Null return, phone, email and address strings are stored as empty strings.
                    // When shipTo or its address is absent, those fields keep the OrderBean
                    // defaults.
                    this.returnUrl = orderData.returnUrl ?: ""
                    orderData.shipTo?.let {
                        this.shipToPhone = it.phone ?: ""
                        this.shipToEmailAddress = it.emailAddress ?: ""
                        it.address?.run {
                            // this@apply is needed because inside run, this refers to the address.
                            this@apply.shipToAddressCountry = this.country ?: ""
                            this@apply.shipToAddressCity = this.city ?: ""
                            this@apply.shipToAddressState = this.state ?: ""
                            this@apply.shipToAddressLocation = this.location ?: ""

                        }
                    }
                }.also { orders.add(it) }

                // Order trackings feed the same shared lists as the feed's own tracking, so one
                // feed can contribute several TrackingV2 rows and checkpoint sets.
                orderData.trackingItems?.forEach {
                    collectTrackingItem(
                        feedId,
                        isRefresh,
                        it,
                        geoInfoList,
                        checkPointsUi,
                        couriers,
                        additionalFields,
                        trackingV2List,
                        transitList,
                        reviewList,
                        allTrackingIds
                    )
                }

                orderData.webSiteTrackingDataList?.forEach { it ->
                    collectWebSiteTracking(it, feedId, couriers, webSiteRecords)
                }
            }

            // handle order products
            detail.orderData?.takeIf { it.orderId != null }?.orderProductDataList?.map {
                // Products are kept only when the order has an id. Each gets a random 32-character
                // hex id (a UUID without dashes), so product ids differ on every mapping, and old
                // rows are removed by feed id instead.
                OrderProductBean().also { bean ->
                    bean.id = UUID.randomUUID().toString().replace("-", "")
                    bean.feedId = feedId
                    bean.orderId = detail.orderData?.orderId
                    bean.productName = it.productName
                    bean.productUrl = it.productUrl
                    bean.picUrl = it.picUrl
                    bean.model = it.model
                    bean.amount = it.amount
                    bean.currencySymbol = it.currencySymbol

                    // Non-positive quantities become null, e.g. 0 is stored as null and 3 as "3".
                    bean.quantity = if (it.quantity > 0) it.quantity.toString() else null
                    bean.unitPrice = it.unitPrice
                }
            }?.let { it ->
                products.addAll(
                    it
                )
            }

            // The ETA is keyed by feed id; the start time goes into estimatedDelivery and the end
            // time into estimatedPickup.
            detail.etaData?.let { data ->
                EtaInfo().apply {
                    this.trackingId = feedId
                    this.estimatedDelivery = data.startTimeISO8601Str
                    this.estimatedPickup = data.endTimeISO8601Str
                    this.updatedAt = data.raw
                }.also { eta.add(it) }
            }
        }

        // Persistence starts only after every feed is mapped. Most tables are deleted by feed ids
        // and then refilled, so a feed that no longer has, say, a brand loses its old brand row.
        // The feeds themselves are inserted without a prior delete.
        FeedStore.insertFeeds(feedUiList)

        FeedStore.deleteWebSiteTrackingsByFeedIds(feedIds)
        FeedStore.insertWebSiteTrackings(webSiteRecords)

        TrackingStore.deleteTrackingV2sByFeedIds(feedIds)
        TrackingStore.insertTrackingV2s(trackingV2List)

        TrackingStore.deleteEtasByFeedIds(feedIds)
        TrackingStore.insertEtas(eta)

        DbHelper.deleteBrandsByFeed(feedIds)
        DbHelper.insertBrands(brands)
        DbHelper.deleteOrdersByFeed(feedIds)
        DbHelper.insertOrders(orders)
        DbHelper.deleteOrderProductsByFeed(feedIds)
        DbHelper.insertOrderProducts(products)

        // On refresh, detail extras for these feeds are cleared before the new indexed extras are
        // inserted, and preferences are rebuilt keeping each stored enabled flag.
        if (isRefresh) {
            TrackingStore.deleteTrackingDetailExtrasByFeedIds(feedIds)
            DbHelper.insertTrackingExtraInfos(toExtraInfoList(feedUiList))
        }

        // Runs on every call, but the list is filled only on refresh, so otherwise it inserts
        // nothing.
        TrackingStore.insertTrackingDetailExtras(updateTrackingDetailIndex)
        // Couriers are inserted without a prior delete.
        DbHelper.insertCouriers(couriers)
        // Tables keyed by tracking id are cleared only when not refreshing; on refresh, new rows
        // are inserted on top of what is stored.
        if (!isRefresh) {
            DbHelper.deleteCheckPointsByTracking(allTrackingIds)
            TrackingStore.deleteGeosByTrackingIds(allTrackingIds)
            TrackingStore.deleteTransitTimesByTrackingIds(allTrackingIds)
            TrackingStore.deleteReviewsByTrackingIds(allTrackingIds)
            DbHelper.deleteAdditionalFieldsByTracking(allTrackingIds)
        }
        DbHelper.insertCheckPoints(checkPointsUi)
        TrackingStore.insertGeos(geoInfoList)
        TrackingStore.insertTransitTimes(transitList)
        TrackingStore.insertReviews(reviewList)
        DbHelper.insertTrackingExtras(additionalFields)
        TrackingStore.insertShares(shares)

        // Reads the feeds for these ids and this tab back from storage, then refreshes each one.
        val relationFeeds =
            FeedStore.queryFeeds(feedIds, feedsTabEnum, isRefresh)
        relationFeeds?.forEach { feed ->
            feed.refresh()

            // Copies the mapped item's trackingDetail, the email-sync info, onto the queried feed
            // with the same feed id, whatever value the item holds.
            feedUiList.forEach { item ->
                if (item.trackingId == feed.trackingId) {
                    feed.trackingDetail = item.trackingDetail
                }
            }
        }

        // Sorts only when there are two or more feeds; a null or empty result is returned as is.
        if (!relationFeeds.isNullOrEmpty() && relationFeeds.size > 1) {
            relationFeeds.sortWith(ShipmentOrderComparator())
        }
        return relationFeeds
    }

    /**
     * Null or empty means inactive, and so do pending, confirmed and fulfilled in any case. Every
     * other non-empty status is active, e.g. "Shipped" gives true and "PENDING" gives false.
     */
    fun isActiveStatus(status: String?): Boolean {
        return (!TextUtils.isEmpty(status)
                && !ViewUtils.isSameIgnoreCase(status, "pending")
                && !ViewUtils.isSameIgnoreCase(status, "confirmed")
                && !ViewUtils.isSameIgnoreCase(status, "fulfilled"))
    }

    /**
     * True only when the header's status is not settled, the header holds no delivery info for
     * that status, and it is not final. Example: "InTransit" with an empty scheduleDeliveryAt and
     * not final gives true; with a schedule date it gives false. A null status matches no case, so
     * the result is just whether the header is non-final. A null header gives false.
     */
    fun isDeliveryStatusActive(f: ShipmentDetailHeaderEntity?): Boolean {
        if (f != null) {
            val status = f.shipmentItemEntity?.checkPointStatus
                ?.lowercase(Locale.ROOT)
            // Lowercasing with Locale.ROOT keeps the matching independent of the device locale.
            val isSettledStatus = when (status) {
                "expired", "pending", "delivered", "availableforpickup" -> true
                else -> false
            }
            if (!isSettledStatus) {
                // Whether the header already carries delivery details for the current status
                val hasDeliveryInfo = when (status) {
                    "inforeceived", "fulfilled", "attemptfail",
                    "confirmed", "pending", "outfordelivery",
                    "intransit", "availableforpickup", "exception" ->
                        !f.shipmentItemEntity?.scheduleDeliveryAt.isNullOrEmpty()
                    "delivered" -> !f.signedBy.isNullOrEmpty()
                    else -> false
                }
                if (!hasDeliveryInfo && !f.isFinalStatus) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns a merged origin and destination pair only when both have non-empty country names and
     * isDeliveryStatusActive holds; otherwise it returns null.
     */
    fun toTransitSpan(f: ShipmentDetailHeaderEntity?): TransitAddressMergeEntity? {
        val origin: TransitAddressEntity? =
            f?.shipmentItemEntity?.transitTimeEntity?.originAddressEntity
        val dest: TransitAddressEntity? =
            f?.shipmentItemEntity?.transitTimeEntity?.destinationAddressEntity

        var span: TransitAddressMergeEntity? = null

        val hasOrigin = origin != null && origin.countryName?.isNotEmpty() == true
        val hasDest = dest != null && dest.countryName?.isNotEmpty() == true

        if (hasOrigin && hasDest && isDeliveryStatusActive(f)) {
            // The !! rely on hasOrigin and hasDest, which already checked both for null.
            span = TransitAddressMergeEntity(origin!!, dest!!)
        }
        return span
    }
}
