/*
 * Turns stored tracking, order and brand beans into the shipment entities that the list and detail
 * screens show. It also shapes checkpoint rows, maps status strings to drawables, colors and
 * texts, builds analytics parameter maps, and routes deep links to the login, home or detail
 * screens. buildShipmentWrapper drives the main path: it converts the brand and order beans and
 * hands them to buildShipmentItem, which settles the displayed status through resolveOrderStatus.
 * buildShipmentItems produces checkpoint rows, which trimCheckpoints then shortens;
 * applyLanguageCode fills the language fields that addTranslateItem reads. The object has no
 * fields and changes only the entities, lists and intents passed in.
 */
package app.activity.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.util.helper.AppHelper
import app.core2.AppUtils
import app.error.CrashReporter
import app.log.Logger
import app.action.TaskExecutors
import app.util2.App
import app.util2.DateUtils
import app.util2.ViewUtils
import app.locale.LocaleUtils
import app.rx.dispose.AutoDisposeObserver
import app.analytics.AnalyticsManager
import app.analytics.EventTracker
import app.testconfig.TestConfigState
import app.courier.model.BrandBean
import app.courier.model.CheckPointEntity as CheckPointBean
import app.courier.model.DbHelper
import app.courier.model.OrderBean
import app.tracking.model.GeoInfo
import app.tracking.model.TrackingRecord
import app.shipping.entity.TrackingItem
import app.shipping.bean.AdditionalFieldsBean
import app.shipping.bean.TrackingV2
import app.net.observer.TrackingService
import app.model.tracking.ShipmentStatusGroup
import app.model.tracking.TrackingSource
import app.bootstrap.LocaleManager
import app.tracking.TrackingStatusMap
import app.feature.AccountManager
import app.account.state.EmailSyncManager
import app.email.auth.token.AnonymousTokenLoader
import app.shipment.history.ui.ShipmentHistoryItem
import app.email.list.EmailSyncState
import app.ship.entity.ShipItemEntity
import app.shipment.detail.adapter.BrandEntity
import app.shipment.detail.adapter.CheckPointEntity
import app.shipment.detail.adapter.GeoEntity
import app.shipment.detail.adapter.TrackingDetailItem
import app.shipment.detail.model.UtmErrorReportFunction
import app.shipment.detail.state.CourierInfo
import app.shipment.detail.state.ShipmentDetailHeaderEntity
import app.shipment.list.ItemData
import app.shipment.list.OrderEntity
import app.shipment.list.ShipmentItemEntity
import app.logupload.LogUploadManager
import b.a.a.a.s.listsync.UpdateFailureListener
import b.a.a.a.s.listsync.UpdateSuccessListener
import com.normebex.NormeBex.R
import com.normebex.framework.http.params.feed.FeedImportParam
import com.normebex.framework.http.params.feed.FeedParams
import com.normebex.framework.http.params.feed.TrackingParams
import com.normebex.shopper.push.DynamicParamsData
import com.normebex.shopper.views.home.HomeActivity
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity
import com.normebex.shopper.views.shipment.adapter.TransitTimeEntity
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity
import com.normebex.shopper.views.web.WebViewActivity
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Indexables
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import com.google.mlkit.nl.languageid.LanguageIdentifier
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import org.greenrobot.greendao.DaoException
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLDecoder
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import app.shipment.getRemoteConfigBoolean

object ShipmentHelper {
    /**
     * Copies an order bean field by field into an OrderEntity, or returns null for a null bean.
     * Only the total price and each product's unit price change type: they are parsed into
     * BigDecimal and left unset when the string is empty. Every other field is carried over as is,
     * so a null in the bean stays null in the entity.
     */
    @JvmStatic
    fun buildShipmentInfo(orderBean: OrderBean?): OrderEntity? {
        if (orderBean == null) {
            return null
        }
        val orderEntity = OrderEntity()
        orderEntity.orderNumber = orderBean.orderNumber
        orderEntity.orderUrl = orderBean.orderUrl
        val totalPrice = orderBean.totalPrice
        if (!TextUtils.isEmpty(totalPrice)) {
            orderEntity.totalPrice = BigDecimal(totalPrice)
        }
        orderEntity.currencySymbol = orderBean.currencySymbol
        orderEntity.shopUrl = orderBean.shopUrl
        orderEntity.shopName = orderBean.shopName
        orderEntity.orderDatetime = orderBean.orderDatetime
        orderEntity.shopPicUrl = orderBean.shopPicUrl
        orderEntity.expectedDateIOS8086 = orderBean.expectedDateIOS8086
        orderEntity.shipMethod = orderBean.shipMethod
        orderEntity.source = orderBean.source
        orderEntity.createdAt8601 = orderBean.createdAt8601
        orderEntity.updatedAtIOS8601 = orderBean.updatedAtIOS8601
        orderEntity.orderStatus = orderBean.orderStatus
        orderEntity.shopDomain = orderBean.shopDomain
        orderEntity.subtotalPrice = orderBean.subtotalPrice
        orderEntity.taxPrice = orderBean.taxPrice
        orderEntity.discountPrice = orderBean.discountPrice
        orderEntity.shippingPrice = orderBean.shippingPrice
        orderEntity.quantity = orderBean.quantity
        orderEntity.returnUrl = orderBean.returnUrl
        orderEntity.shipToPhone = orderBean.shipToPhone
        orderEntity.shipToEmailAddress = orderBean.shipToEmailAddress
        orderEntity.shipToAddressCountry = orderBean.shipToAddressCountry
        orderEntity.shipToAddressCity = orderBean.shipToAddressCity
        orderEntity.shipToAddressState = orderBean.shipToAddressState
        orderEntity.shipToAddressLocation = orderBean.shipToAddressLocation
        orderEntity.isOrderDelivered = orderBean.isOrderDelivered
        val products = orderBean.orderProducts
        // A null or empty product list leaves orderProductEntityList unset rather than setting it
        // to an empty list.
        if (!AppUtils.isCollectionEmpty(products)) {
            val productList = ArrayList<ItemData>()
            val size = products.size
            for (index in 0 until size) {
                val product = products[index]
                // Null products are skipped but still use up an index, which matters for the
                // enabled flag below.
                if (product != null) {
                    val itemData = ItemData()
                    itemData.text1 = product.productName
                    itemData.text2 = product.productUrl
                    itemData.text3 = product.picUrl
                    itemData.text4 = product.model
                    itemData.text5 = product.amount
                    itemData.text6 = product.currencySymbol
                    itemData.text7 = product.quantity
                    val price = product.unitPrice
                    if (!TextUtils.isEmpty(price)) {
                        itemData.amount = BigDecimal(price)
                    }
                    // Only the product at the last index is flagged enabled: with three products
                    // at indices 0, 1 and 2, just the third gets true. If that last slot is null,
                    // no product is flagged at all.
                    itemData.enabled = index == size - 1
                    productList.add(itemData)
                }
            }
            orderEntity.orderProductEntityList = productList
        }
        return orderEntity
    }

    /**
     * The pattern matches runs of whitespace, including empty runs, and replacing them all with
     * nothing removes every space, tab and line break, so "1Z 99 88" becomes "1Z9988".
     */
    @JvmStatic
    fun removeWhitespace(text: String): String {
        val pattern: Pattern = Pattern.compile("\\s*")
        val matcher = pattern.matcher(text)
        val s: String = matcher.replaceAll("")
        return s
    }

    /**
     * Builds the list entity for one tracking feed by merging the feed's trackable (courier,
     * numbers, dates), its ETA, the optional brand and order, and any additional fields. It
     * returns null only for a null feed. The brand and status are settled last, because the
     * order's shop name, logo and status take priority over the brand and tracking values. For a
     * TrackingV2 trackable, transit addresses may be loaded through the DAO, so a detached entity
     * raises DaoException from here.
     */
    @JvmStatic
    fun buildShipmentItem(
        feed: TrackingItem?,
        brandEntity: BrandEntity?,
        orderEntity: OrderEntity?,
        additionalFields: AdditionalFieldsEntity?
    ): ShipmentItemEntity? {
        var brandLogoUrl: String? = null
        if (feed == null) {
            return null
        }
        val item = ShipmentItemEntity()
        val trackableForCourier = feed.resolveTrackable()
        val courier = trackableForCourier?.courier
        // Without a courier the item has no courierEntity, and later steps that write to it, such
        // as the website override, do nothing.
        if (courier != null) {
            val courierInfo = CourierInfo()
            courierInfo.slug = courier.slug
            courierInfo.name = courier.name
            courierInfo.iconUrl = courier.iconUrl
            courierInfo.websiteUrl = courier.websiteUrl
            courierInfo.optionalFields = courier.optionalFields
            courierInfo.requiredFields = courier.requiredFields
            // Contacts are copied without their null or empty entries.
            courierInfo.contacts = filterBlankStrings(courier.contacts)
            item.courierEntity = courierInfo
        }
        val detailExtra = feed.getTrackingDetailExtra()
        // The status group is found by comparing the extra's module with each group's apiValue in
        // declaration order; when nothing matches, SHIPPING is used. When there is no extra at
        // all, cateType is left as it was.
        if (detailExtra != null) {
            val moduleName = detailExtra.module
            val groups = ShipmentStatusGroup.values()
            var index = 0
            var group: ShipmentStatusGroup? = null
            while (true) {
                if (index >= groups.size) {
                    group = null
                    break
                }
                group = groups[index]
                if (group.apiValue == moduleName) {
                    break
                }
                index++
            }
            if (group == null) {
                group = ShipmentStatusGroup.SHIPPING
            }
            item.cateType = group
        }
        if (additionalFields != null) {
            item.additionalFieldsEntity = additionalFields
        }
        // The feed type is matched the same way against the TrackingSource values, with TRACKING
        // as the default, so feedKindEnum is always set.
        val feedType = feed.type
        val sources = TrackingSource.values()
        var index = 0
        var source: TrackingSource? = null
        while (true) {
            if (index >= sources.size) {
                source = null
                break
            }
            source = sources[index]
            if (source.apiValue == feedType) {
                break
            }
            index++
        }
        if (source == null) {
            source = TrackingSource.TRACKING
        }
        item.feedKindEnum = source
        item.feedId = feed.trackingId
        // When both estimates are present, equal values give a relative day span plus a formatted
        // time, and different values give a range text with no day span. When either is missing,
        // the raw updatedAt string is used as the schedule and the day span stays null.
        val eta = feed.eta
        if (eta != null) {
            val estimatedDelivery = eta.estimatedDelivery
            val estimatedPickup = eta.estimatedPickup
            var daySpan: String? = null
            var schedule: String? = null
            if (ViewUtils.allNotEmpty(estimatedDelivery, estimatedPickup)) {
                if (TextUtils.equals(estimatedDelivery, estimatedPickup)) {
                    daySpan = formatRelativeDay(estimatedDelivery)
                    schedule = formatTrackingTime(estimatedDelivery)
                } else {
                    schedule = formatTimeRange(estimatedDelivery, estimatedPickup)
                }
            } else {
                schedule = eta.updatedAt
            }
            item.deliveryDaySpanStr = daySpan
            item.scheduleDeliveryAt = schedule
        }
        item.orderEntity = orderEntity
        item.isUnReadState = feed.important
        val trackable = feed.resolveTrackable()
        item.title = feed.title
        var trackingNumber: String? = null
        var lastCheckpointStatus: String? = null
        if (trackable != null) {
            val createdAt = trackable.createdAt
            val notes = feed.notes
            // When the feed's notes are non-empty, they replace the trackable's createdAt as the
            // source of this time, which is parsed to epoch milliseconds.
            item.lastBreakChangeTimeMillis =
                DateUtils.parseToMillis(if (!TextUtils.isEmpty(notes)) notes else createdAt)
            item.trackingId = trackable.trackingId
            trackingNumber = trackable.trackingNumber
            item.trackingNum = trackingNumber
            lastCheckpointStatus = trackable.lastCheckpointStatus
            // deliveryDay is kept twice: as formatted text and as the raw string in
            // deliveryDayOrigin.
            item.deliveryDay = formatUpdateTime(trackable.deliveryDay)
            item.deliveryDayOrigin = trackable.deliveryDay
        }
        // Only TrackingV2 trackables supply the language, custom fields, transit time and review
        // that are read below.
        if (trackable is TrackingV2) {
            item.pickUpAddress = trackable.language
            val customFields = trackable.customFields
            if (isHttpUrl(customFields)) {
                val courierEntity = item.courierEntity
                if (courierEntity != null) {
                    courierEntity.websiteUrl = customFields
                }
            }
            val transitTime = trackable.getTransitTime()
            var transitTimeEntity: TransitTimeEntity? = null
            if (transitTime != null) {
                var destinationEntity: TransitAddressEntity? = null
                val destinationId = transitTime.destinationId
                if (destinationId != null) {
                    val cacheId = transitTime.destinationCacheId
                    // The related address is reloaded only when the cached id differs from the
                    // current foreign id, so repeated builds reuse the object already loaded.
                    // Reloading needs the entity's DAO session; without one, a DaoException is
                    // thrown and the whole build fails.
                    if (cacheId == null || cacheId != destinationId) {
                        val session = transitTime.daoSession
                            ?: throw DaoException("Entity is detached from DAO context")
                        val loaded = session.transitAddressBeanDao.load(destinationId)
                        // The relation object and its cache id are written together under the
                        // entity's lock, so another thread never sees one updated without the
                        // other.
                        synchronized(transitTime) {
                            transitTime.destination = loaded
                            transitTime.destinationCacheId = destinationId
                        }
                    }
                    val destination = transitTime.destination
                    destinationEntity = TransitAddressEntity(
                        destination.country, destination.state, destination.postalCode, destination.street
                    )
                }
                var originEntity: TransitAddressEntity? = null
                val originId = transitTime.originId
                if (originId != null) {
                    val cacheId = transitTime.originCacheId
                    // This is the same lazy load as for the destination, applied to the origin
                    // address.
                    if (cacheId == null || cacheId != originId) {
                        val session = transitTime.daoSession
                            ?: throw DaoException("Entity is detached from DAO context")
                        val loaded = session.transitAddressBeanDao.load(originId)
                        synchronized(transitTime) {
                            transitTime.origin = loaded
                            transitTime.originCacheId = originId
                        }
                    }
                    val origin = transitTime.origin
                    originEntity = TransitAddressEntity(
                        origin.country, origin.state, origin.postalCode, origin.street
                    )
                }
                // A transit time with neither id gives an entity with both addresses null; a
                // missing transit time gives a null entity.
                transitTimeEntity = TransitTimeEntity(
                    transitTime.days, transitTime.includesWeekend, originEntity, destinationEntity
                )
            }
            item.transitTimeEntity = transitTimeEntity
            // The getters load the relation; the public fields of the same names hold only what was loaded.
            val review = trackable.getReview()
            // Only the review's enabled flag and sort order are carried over; the other two
            // constructor arguments stay null.
            item.reviewEntity = if (review != null) ReviewEntity(review.enabled, review.sortOrder, null, null)
            else null
        }
        // A TrackingRecord takes its website tracking URL from statusCode. It counts as belonging
        // to an order only when the feed source resolved to ORDER and it has a non-empty tracking
        // number.
        if (trackable is TrackingRecord) {
            item.webSiteTrackingUrl = trackable.statusCode
            item.isWebsiteBelongToOrder =
                item.feedKindEnum == TrackingSource.ORDER && !TextUtils.isEmpty(trackable.trackingNumber)
        }
        // The brand text starts as the brand's name, or its domain when the name is empty; the
        // logo also comes from the brand.
        var brand: String? = null
        if (brandEntity != null) {
            val brandName = brandEntity.brandName
            brand = if (TextUtils.isEmpty(brandName)) brandEntity.brandDomain else brandName
            brandLogoUrl = brandEntity.logoUrl
        }
        // A non-empty shop name or shop logo from the order replaces the brand values. The status
        // is recomputed with fallbackToTracking set. For example, an e_commerce order in status
        // confirmed whose tracking is still pending shows confirmed.
        if (orderEntity != null) {
            if (!TextUtils.isEmpty(orderEntity.shopName)) {
                brand = orderEntity.shopName
            }
            if (!TextUtils.isEmpty(orderEntity.shopPicUrl)) {
                brandLogoUrl = orderEntity.shopPicUrl
            }
            lastCheckpointStatus = resolveOrderStatus(
                orderEntity.orderStatus, orderEntity.source, trackingNumber, lastCheckpointStatus, true
            )
            // hasTrackingNum reads the item's trackingNum, which was set from the trackable above;
            // an order marked delivered with no tracking number is forced to delivered.
            if (!item.hasTrackingNum() && orderEntity.isOrderDelivered) {
                lastCheckpointStatus = "delivered"
            }
        }
        item.checkPointStatus = lastCheckpointStatus
        item.brand = brand
        item.brandLogoUrl = brandLogoUrl
        return item
    }

    /**
     * Finishes the activity only when AppUtils reports it alive; null or dead activities are
     * ignored.
     */
    @JvmStatic
    fun finishActivity(activity: Activity?) {
        if (AppUtils.isActivityAlive(activity)) {
            activity!!.finish()
        }
    }

    /**
     * Does nothing for null or empty text. The clip is labelled "Label". Any exception from the
     * clipboard service is logged as fatal and swallowed, so the caller gets no signal that the
     * copy failed.
     */
    @JvmStatic
    fun copyToClipboard(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        val application = App.instance
        try {
            val clipboardManager =
                application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text))
        } catch (e: Exception) {
            Logger.logFatal(e)
        }
    }

    /**
     * GONE also frees the view's layout space, unlike setVisibleOrInvisible; a null view is
     * ignored.
     */
    @JvmOverloads
    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) {
        if (view == null) {
            return
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Starts an ML Kit language identification for one checkpoint and stores the task in the map
     * under that checkpoint. The message is used when it is non-empty, otherwise the location;
     * when both are empty, nothing is added. Any exception while starting identification is
     * rethrown as a bare InterruptedException without its cause, and identifyLanguages catches it
     * to stop queueing. The result arrives later through the stored Task.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun putLanguageIdentification(
        languageIdentifier: LanguageIdentifier,
        map: MutableMap<CheckPointEntity, Task<List<IdentifiedLanguage>>>,
        checkPoint: CheckPointEntity
    ) {
        val message = checkPoint.message
        if (!TextUtils.isEmpty(message)) {
            try {
                Objects.requireNonNull(message)
                map.put(
                    checkPoint, languageIdentifier.identifyPossibleLanguages(message!!)
                )
            } catch (e: Exception) {
                throw InterruptedException()
            }
        } else if (!TextUtils.isEmpty(checkPoint.location)) {
            try {
                val location = checkPoint.location
                Objects.requireNonNull(location)
                map.put(
                    checkPoint, languageIdentifier.identifyPossibleLanguages(location!!)
                )
            } catch (e: Exception) {
                throw InterruptedException()
            }
        }
    }

    /**
     * INVISIBLE hides the view but keeps its layout space; a null view is ignored.
     */
    @JvmOverloads
    @JvmStatic
    fun setVisibleOrInvisible(view: View?, visible: Boolean) {
        if (view == null) {
            return
        }
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Starts language identification for highlighted checkpoint rows and returns the pending tasks
     * keyed by checkpoint. With onlyTopItem false, each highlighted row that has a detail is
     * queued in order until one fails. With onlyTopItem true, rows are skipped until the first
     * highlighted top item, and only that one is queued. Null rows, rows without a detail and rows
     * that are not highlighted are always passed over.
     */
    @JvmStatic
    fun identifyLanguages(
        languageIdentifier: LanguageIdentifier,
        list: List<TrackingDetailItem?>,
        onlyTopItem: Boolean
    ): Map<CheckPointEntity, Task<List<IdentifiedLanguage>>> {
        val map = HashMap<CheckPointEntity, Task<List<IdentifiedLanguage>>>()
        for (item in list) {
            if (item == null) {
                continue
            }
            val detail = item.detail ?: continue
            try {
                if (!item.highlighted) {
                    continue
                }
                // This branch handles every highlighted row except a top row in top-only mode. In
                // full mode it queues the row; in top-only mode it just skips it. Either way it
                // moves on to the next row.
                if (!onlyTopItem || !detail.isTopItem) {
                    if (!onlyTopItem) {
                        putLanguageIdentification(
                            languageIdentifier, map, detail
                        )
                    }
                    continue
                }
                // Reached only in top-only mode, for the first highlighted top item.
                putLanguageIdentification(
                    languageIdentifier, map, detail
                )
            } catch (e: InterruptedException) {
                Logger.logFatal(e)
                // The break below stops queueing further rows.
            }
            // stops after the top item was handled or the identification was interrupted
            break
        }
        return map
    }

    /**
     * Publishes shipments to Firebase App Indexing as note documents so that on-device search can
     * find them. Items without a tracking number, courier name, checkpoint status or feed id are
     * left out. The name is the courier name and tracking number joined by a space, so a courier
     * named X with number 123 gives "X 123"; the text depends on the status.
     */
    @JvmStatic
    fun indexShipmentsForSearch(list: List<ShipmentItemEntity>) {
        val indexables = ArrayList<Indexable>()
        for (item in list) {
            if (item.trackingNum == null) {
                continue
            }
            val courier = item.courierEntity
            var description: String? = null
            if (courier?.name == null) {
                continue
            }
            val status = item.checkPointStatus
            if (status == null || item.feedId == null) {
                continue
            }
            val locale =
                Locale.getDefault()
            // The status is lowercased in the default locale before matching, so "Delivered" and
            // "DELIVERED" both reach the delivered case.
            val lowerStatus = status.lowercase(locale)
            val builder = StringBuilder()
            val courierEntity = item.courierEntity
            val name = builder.append(courierEntity?.name).append(' ').append(item.trackingNum).toString()
            var text = ""
            when (lowerStatus) {
                "delivered" -> {
                    // A delivered item without a deliveryDay keeps a null description and ends up
                    // with empty text.
                    val deliveryDay = item.deliveryDay
                    if (deliveryDay != null) {
                        description = AppUtils.getStringFormatted(R.string.shipment_item_status_delivery, deliveryDay)
                        if (description == null) {
                            description = ""
                        }
                    }
                }

                "pending" -> {
                    description = AppUtils.getStringRes(R.string.shipment_item_status_pending_desc)
                }

                "expired" -> {
                    description = AppUtils.getStringRes(R.string.tracking_expired_desc)
                }

                else -> {
                    // Any other status, including in-transit ones, gets empty text.
                    description = ""
                }
            }
            val feedId =
                ViewUtils.defaultIfEmpty(item.feedId, "")
            val title = ViewUtils.defaultIfEmpty(item.title, "")
            if (description != null) {
                text = description
            }
            // The document URL carries the feed id, or an empty string when the id is blank, so
            // that a search hit can be traced back to its feed.
            val indexable = Indexables.noteDigitalDocumentBuilder()
                .setName(name)
                .setText(text)
                // extra searchable keywords
                .setKeywords("parcelco", "shipment", "tracking", title)
                .setUrl("parcelapp://tracking_indexing?feed_id=$feedId")
                .setMetadata(Indexable.Metadata.Builder().setWorksOffline(true))
                .build()
            indexables.add(indexable)
        }
        val indexableArray = indexables.toTypedArray()
        // runCatching swallows exceptions raised while getting the index or starting the update;
        // the outcome of the update itself goes to the success and failure listeners.
        runCatching {
            FirebaseAppIndex.getInstance(App.instance)
                .update(*indexableArray)
                .addOnSuccessListener(UpdateSuccessListener.INSTANCE)
                .addOnFailureListener(UpdateFailureListener.INSTANCE)
        }
    }

    /**
     * Loads an image into the view with Glide, skipping the load when AppUtils reports the view's
     * activity as not alive.
     */
    @JvmOverloads
    @JvmStatic
    fun displayImage(
        view: ImageView,
        imageUrl: String?,
        options: RequestOptions? = null,
        listener: RequestListener<Drawable>? = null,
        showPlaceholder: Boolean = false,
        width: Int = -1,
        height: Int = -1
    ) {
        val target: Any = view
        val isAlive: Boolean
        when (target) {
            is Activity -> {
                isAlive = AppUtils.isActivityAlive(target)
            }

            is Fragment -> {
                val activity: FragmentActivity? = target.activity
                isAlive =
                    if (activity == null) false else AppUtils.isActivityAlive(activity)
            }

            else -> {
                // The view's own context decides liveness: an Activity context must be alive, and
                // any other context counts as alive.
                val context = view.context
                isAlive =
                    if (context is Activity) AppUtils.isActivityAlive(context) else true
            }
        }
        if (isAlive) {
            var url: String? = imageUrl
            if (url == null) {
                url = ""
            } else if (!isHttpUrl(url)) {
                url = "file:///android_asset/$url"
            }
            val requestBuilder = Glide.with(view.context).load(Uri.parse(url))
            // Without options, neither the placeholder thumbnail nor the listener is applied; the
            // request still loads at the given size.
            if (options != null) {
                val placeholderId = options.placeholderId
                // The thumbnail reuses a copy of the options with placeholder and error cleared,
                // and takes the options' override size so it is sized like the main image.
                if (showPlaceholder && placeholderId != 0) {
                    // shows the placeholder resource as thumbnail while the image loads
                    requestBuilder.thumbnail(
                        Glide.with(view.context)
                            .load(placeholderId)
                            .apply(options.clone().placeholder(0).error(0))
                            .override(options.overrideWidth, options.overrideHeight)
                    )
                }
                // The options are applied after the thumbnail is set, and this is the only place
                // the listener is attached.
                requestBuilder.apply(options).listener(listener)
            }
            // width and height default to -1 and are passed to override unchanged.
            requestBuilder.override(width, height).into(view)
        }
    }

    /**
     * Turns the way the screen was opened into an analytics label. A data URI with the
     * dynamic-link host takes precedence over any extra. Otherwise the jump_source extra is looked
     * up in a fixed table; an empty extra or a value missing from the table gives null.
     */
    @JvmStatic
    fun mapJumpSource(intent: Intent): String? {
        val data = intent.data
        if (data != null && TextUtils.equals(data.host, "track.parcelco.example")) {
            return "dynamic_link"
        }
        val stringExtra = intent.getStringExtra("jump_source")
        if (TextUtils.isEmpty(stringExtra)) {
            return null
        }
        return when (stringExtra) {
            "JUMP_FROM_ADD" -> "click"
            "JUMP_FROM_WIDGET" -> "widget"
            "VALUE_JUMP_FROM_ACCOUNT_PAGE_TITLE" -> "P00010_E00048_account_page_title"
            "deactivate_page" -> "P00039_delete_account"
            "JUMP_FROM_PUSH" -> "notification"
            "JUMP_FROM_EDIT_SHIPMENT" -> "edit_shipment"
            "VALUE_JUMP_FROM_ADD_SHIPMENTS_LIMIT_DIALOG" -> "E00022_add_exceed_limit"
            "account_fragment" -> "P00011_account_page"
            "api_401" -> "401"
            "VALUE_JUMP_FROM_LOGOUT" -> "P00011_E00055_logout"
            "reactivate" -> "42300"
            "VALUE_JUMP_FROM_3_SHIPMENTS_ADDED_DIALOG" -> "E99954_can_add_0_left"
            "VALUE_JUMP_FROM_EMAIL_SYNC_BANNER" -> "P00001_E99983_email_sync_banner"
            "VALUE_JUMP_FROM_2_SHIPMENTS_ADDED_DIALOG" -> "E99956_can_add_1_left"
            "live_chat_entrance" -> "live_chat_entrance"
            "VALUE_JUMP_FROM_PUSH_FOR_NO_TOKEN" -> "no_token"
            "email_fragment" -> "P00022_email_page"
            else -> null
        }
    }

    /**
     * Shortens a checkpoint list for the folded view when it has more than three highlighted rows;
     * otherwise it returns a copy of the whole list. The shortened result holds the first three
     * rows, the last highlighted row, and every non-null row after it. For example, highlighted
     * rows at 0 to 5 plus a footer at 6 give rows 0, 1, 2, 5 and 6. The third row gets
     * expandedViewType 1 on the caller's own object.
     */
    @JvmStatic
    fun trimCheckpoints(list: List<TrackingDetailItem?>): List<TrackingDetailItem?> {
        if (AppUtils.isCollectionEmpty(list)) {
            return ArrayList()
        }
        var hasHighlighted = false
        if (!AppUtils.isCollectionEmpty(list)) {
            for (item in list) {
                if (item == null || !item.highlighted) {
                    continue
                }
                hasHighlighted = true
                break
            }
        }
        val result = ArrayList<TrackingDetailItem?>()
        if (hasHighlighted) {
            var highlightedCount = 0
            for (item in list) {
                // This pass dereferences every entry, so once a highlighted row exists the list
                // must not contain nulls.
                if (item!!.highlighted) {
                    ++highlightedCount
                }
            }
            if (highlightedCount > 3) {
                var index = 0
                // The first three rows are taken by position, whether highlighted or not.
                while (index < 3) {
                    val item = list[index]
                    if (index == 2) {
                        item!!.expandedViewType = 1
                    }
                    result.add(item)
                    ++index
                }
                // Searches backwards for the last highlighted row. Because more than three rows
                // are highlighted, one is always found at index 3 or later.
                var lastHighlighted = list.size - 1
                while (true) {
                    if (lastHighlighted < 0) {
                        lastHighlighted = -1
                        break
                    }
                    val item = list[lastHighlighted]
                    if (item != null && item.highlighted) {
                        break
                    }
                    --lastHighlighted
                }
                if (lastHighlighted != -1) {
                    result.add(list[lastHighlighted])
                }
                // Rows after the last highlighted one, such as the footer, are all kept; nulls
                // among them are dropped.
                var next = lastHighlighted + 1
                if (next < list.size && next >= 0) {
                    while (next < list.size) {
                        val item = list[next]
                        if (item != null) {
                            result.add(item)
                        }
                        ++next
                    }
                }
                return result
            }
        }
        result.addAll(list)
        return result
    }

    /**
     * Returns a new list without null or empty strings; a null or empty input gives an empty list.
     * Strings made only of spaces are kept, because TextUtils.isEmpty checks only the length.
     */
    @JvmStatic
    fun filterBlankStrings(list: List<String?>?): List<String> {
        val result = ArrayList<String>()
        if (!AppUtils.isCollectionEmpty(list)) {
            for (s in list!!) {
                if (TextUtils.isEmpty(s)) {
                    continue
                }
                result.add(s!!)
            }
        }
        return result
    }

    /**
     * Reads the stored anonymous token from the account_config preferences; returns null when none
     * was saved.
     */
    @JvmStatic
    fun getAnonymousAccountToken(): String? {
        return AppUtils.getStringPreference(
            "account_config",
            "anonymous_account_token",
            null
        )
    }

    /**
     * Returns the first item of the primary clip as text, with every character up to and including
     * the space code point removed from both ends, so surrounding spaces, tabs and line breaks are
     * gone. A missing clipboard, an absent clip, or an exception (logged as fatal) gives null.
     */
    @JvmStatic
    fun getClipboardText(): String? {
        val application = App.instance
        try {
            val clipboardManager =
                application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                val primaryClip = clipboardManager.primaryClip
                if (primaryClip != null) {
                    val itemAt = primaryClip.getItemAt(0)
                    if (itemAt != null) {
                        return itemAt.coerceToText(application).toString().trim { it <= ' ' }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logFatal(e)
        }
        return null
    }

    @JvmStatic
    fun formatDecimal(decimal: BigDecimal?): String? {
        var s: String? = null
        if (decimal == null) {
            return null
        }
        val format = DecimalFormat()
        try {
            format.applyPattern(",##0.00")
            s = format.format(decimal.toDouble())
        } catch (e: Exception) {
            Logger.logThrowableW(e)
        }
        return s
    }

    /**
     * Two-environment form of selectByEnvironment: since no staging URL is passed, the staging
     * environment falls back to the production URL.
     */
    @JvmStatic
    fun selectUrl(devUrl: String?, productionUrl: String?): String? {
        return selectByEnvironment(
            devUrl,
            null,
            productionUrl
        )
    }

    /**
     * When CrashReporter.debugMode is false, the production URL is always returned. In debug mode
     * the configured server environment decides: staging gives the staging URL when it is
     * non-empty and production otherwise, production gives production, and any other value gives
     * the development URL.
     */
    @JvmStatic
    fun selectByEnvironment(
        devUrl: String?,
        stagingUrl: String?,
        productionUrl: String?
    ): String? {
        if (CrashReporter.debugMode) {
            val env: String = TestConfigState.getServerEnvOrDefault()
            if (env != "staging") {
                if (env != "production") {
                    return devUrl
                }
            } else if (!TextUtils.isEmpty(stagingUrl)) {
                return stagingUrl
            }
            return productionUrl
        }
        return productionUrl
    }

    /**
     * Both -1 and 0 mean no resource and give options with placeholder and error cleared to 0. Any
     * other id is loaded once, and that drawable is used for both.
     */
    @JvmStatic
    fun getPlaceholderOptions(drawableRes: Int): RequestOptions {
        if (drawableRes != -1 && drawableRes != 0) {
            val drawable = AppUtils.getDrawableRes(drawableRes)
            return RequestOptions().placeholder(drawable).error(drawable)
        }
        return RequestOptions().placeholder(0).error(0)
    }

    /**
     * Maps a checkpoint status to its icon, ignoring case under the root locale. Null and unknown
     * statuses, pending among them, get the pending icon.
     */
    @JvmStatic
    fun getTrackingStatusIcon(status: String?): Int {
        if (status == null) {
            return R.drawable.tracking_status_pending_ic
        }
        when (status.lowercase(Locale.ROOT)) {
            "delivered" -> {
                return R.drawable.tracking_status_delivered_ic
            }

            "exception" -> {
                return R.drawable.tracking_status_exception_ic
            }

            "expired" -> {
                return R.drawable.tracking_status_expired_ic
            }

            "attemptfail" -> {
                return R.drawable.tracking_status_failed_attempt_ic
            }

            "inforeceived" -> {
                return R.drawable.tracking_status_info_received_ic
            }

            "outfordelivery" -> {
                return R.drawable.tracking_status_out_of_delivery_ic
            }

            "intransit" -> {
                return R.drawable.tracking_status_transit_ic
            }

            "availableforpickup" -> {
                return R.drawable.tracking_status_available_for_pickup_ic
            }

            "confirmed" -> {
                return R.drawable.tracking_status_order_confirmed_ic
            }

            "fulfilled" -> {
                return R.drawable.tracking_status_order_fulfilled_ic
            }

            else -> {
                return R.drawable.tracking_status_pending_ic
            }
        }
    }

    /**
     * Adds an 8dp margin, read in pixels from resources, to the platform's status_bar_height
     * dimension and truncates the float sum to an int.
     */
    @JvmStatic
    fun statusBarHeight(): Int {
        val dimension: Float = AppUtils.getDimensionValue(R.dimen.dp_8)
        val resources: Resources = Utils.getApp().resources
        return (dimension + resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        )).toInt()
    }

    /**
     * Items linked to a website or an order use only two colors: the delivered color for a
     * delivered status, and the color that inforeceived also uses for anything else. Other items
     * go through getStatusColorRes. A null status gives the pending color, dark or light depending
     * on darkPending.
     */
    @JvmStatic
    fun getShipmentStatusColor(item: ShipmentItemEntity, darkPending: Boolean): Int {
        val status = item.checkPointStatus
            ?: return if (darkPending) R.color.color_99000000 else R.color.color_cccccc
        val lowerStatus = status.lowercase(Locale.getDefault())
        if (item.isWebsiteOrOrderLinked()) {
            return if (TextUtils.equals(lowerStatus, "delivered")) R.color.color_4cbb87 else R.color.color_214977
        }
        return getStatusColorRes(status, darkPending)
    }

    /**
     * Returns the light pending variant of getStatusColorRes.
     */
    @JvmStatic
    fun getStatusColor(status: String?): Int {
        return getStatusColorRes(
            status,
            false
        )
    }

    /**
     * Maps a status to a color resource, ignoring case under the root locale. confirmed and
     * fulfilled share one color. Null and unmatched values get the pending color, chosen by
     * darkPending.
     */
    @JvmStatic
    fun getStatusColorRes(status: String?, darkPending: Boolean): Int {
        if (status == null) {
            return if (darkPending) R.color.color_99000000 else R.color.color_cccccc
        }
        when (status.lowercase(Locale.ROOT)) {
            "delivered" -> {
                return R.color.color_4cbb87
            }

            "exception" -> {
                return R.color.color_d26759
            }

            "expired" -> {
                return R.color.color_616e7d
            }

            "attemptfail" -> {
                return R.color.color_b789c7
            }

            "inforeceived" -> {
                return R.color.color_214977
            }

            "outfordelivery" -> {
                return R.color.color_f5a551
            }

            "intransit" -> {
                return R.color.color_65aee0
            }

            "availableforpickup" -> {
                return R.color.color_FF6C00
            }

            "confirmed", "fulfilled" -> {
                return R.color.color_767ce4
            }

            else -> {
                return if (darkPending) R.color.color_99000000 else R.color.color_cccccc
            }
        }
    }

    /**
     * Text resource for a status, matched without regard to case. It covers the same status names
     * as the icon and color maps; null and unknown values show the pending text.
     */
    @JvmStatic
    fun getStatusTextRes(status: String?): Int {
        if (status == null) {
            return R.string.shipment_detail_pending_status
        }
        when (status.lowercase(Locale.ROOT)) {
            "confirmed" -> {
                return R.string.shipment_item_order_confirmed
            }

            "delivered" -> {
                return R.string.notification_single_item_delivered
            }

            "fulfilled" -> {
                return R.string.tracking_order_fulfilled
            }

            "exception" -> {
                return R.string.notification_single_item_exception
            }

            "expired" -> {
                return R.string.notification_single_item_expired
            }

            "attemptfail" -> {
                return R.string.notification_single_item_failed_attempt
            }

            "inforeceived" -> {
                return R.string.shipment_detail_received_status
            }

            "outfordelivery" -> {
                return R.string.notification_single_item_out_for_delivery
            }

            "intransit" -> {
                return R.string.notification_single_item_in_transit
            }

            "availableforpickup" -> {
                return R.string.notification_single_item_available_for_pickup
            }

            else -> {
                return R.string.shipment_detail_pending_status
            }
        }
    }

    /**
     * Asks the anonymous token loader to run a trivial observable. On success, the home screen
     * opens and the activity finishes. On failure, the error is logged and the login screen opens,
     * which also finishes the activity. Either way, the activity is finished only inside these
     * callbacks, after the loader has reported.
     */
    @JvmStatic
    fun goToHomeOrLogin(activity: Activity?) {
        AnonymousTokenLoader.Holder.instance.fetchToken(
            Observable.just(true),
            object : AutoDisposeObserver<Boolean>() {
                override fun onFailure(e: Throwable) {
                    Logger.logThrowableW(e)
                    goToLogin(activity)
                }

                override fun onSuccess(result: Boolean) {
                    HomeActivity.start(activity, null)
                    finishActivity(activity)
                }
            })
    }

    /**
     * Passes the current intent to the login screen so its extras travel along, then finishes the
     * activity if it is alive. A null activity is handed to the launcher as is.
     */
    @JvmStatic
    fun goToLogin(activity: Activity?) {
        LoginRegisterStateActivity.launchWithIntent(activity, activity?.intent)
        finishActivity(activity)
    }

    /**
     * Google channel builds open the hosted policy page; all other builds open the copy bundled in
     * the app's assets. Both use the same title string, and a null context does nothing.
     */
    @JvmStatic
    fun openPrivacyPolicy(context: Context?) {
        if (context == null) {
            return
        }
        if (LocaleManager.isGoogleChannel()) {
            WebViewActivity.startWithTitle(
                context,
                "https://www.parcelco.example/privacy",
                AppUtils.getStringRes(R.string.about_privacy_policy)
            )
            return
        }
        WebViewActivity.startWithTitle(
            context,
            "file:///android_asset/agreement/zh/privacy_policy.html",
            AppUtils.getStringRes(R.string.about_privacy_policy)
        )
    }

    /**
     * Uses the same channel split as openPrivacyPolicy, but for the terms page.
     */
    @JvmStatic
    fun openTermsOfService(context: Context?) {
        if (context == null) {
            return
        }
        if (LocaleManager.isGoogleChannel()) {
            WebViewActivity.startWithTitle(
                context,
                "https://www.parcelco.example/terms",
                AppUtils.getStringRes(R.string.about_terms_of_service)
            )
            return
        }
        WebViewActivity.startWithTitle(
            context,
            "file:///android_asset/agreement/zh/terms_of_use.html",
            AppUtils.getStringRes(R.string.about_terms_of_service)
        )
    }

    /**
     * Puts the symbol in front of the formatted amount, so ("$", "12.3") gives "$12.30". An empty
     * or unparseable amount, a null symbol, or a failed format all give an empty string; parse
     * errors are logged.
     */
    @JvmStatic
    fun formatAmountWithSymbol(symbol: String?, amount: String?): String {
        var bigDecimal: BigDecimal? = null
        if (!TextUtils.isEmpty(amount)) {
            try {
                bigDecimal = BigDecimal(amount)
            } catch (e: Exception) {
                Logger.logErrorDetail(
                    "parseBigDecimalFromStr fail",
                    null,
                    e
                )
            }
        }
        val formatted = formatDecimal(bigDecimal)
        return if (symbol != null && formatted != null) symbol + formatted else ""
    }

    /**
     * Routes an opened dynamic link. When offline, or when the link is empty, the user goes to
     * login or home through navigateAfterAuth. Otherwise every query parameter is logged as an
     * analytics event, and logs may be uploaded for users without an account id when the remote
     * flag is on. Then the action parameter picks the route: detail_by_order_h5 opens the tracking
     * detail screen directly, open_app_home goes home or to login, and any other action imports
     * the linked page as a feed.
     */
    @JvmStatic
    fun handleDynamicLink(activity: Activity, intent: Intent, uri: Uri) {
        if (!AppHelper.isNetworkConnected()) {
            navigateAfterAuth(activity)
            return
        }
        val link = uri.toString()
        Logger.logValueD("ParcelCo", "handleDynamicLinks onSuccess: $link")
        val params: MutableMap<String, String?> = LinkedHashMap()
        val queryParameterNames = uri.queryParameterNames
        // Each parameter name is logged with its first value only; LinkedHashMap keeps the names
        // in the link's order.
        for (name in queryParameterNames.toMutableList()) {
            params.put(name, uri.getQueryParameter(name))
        }
        AnalyticsManager.SingletonHolder.INSTANCE.logStringEvent("app_dynamic_link_open", params)
        if (getRemoteConfigBoolean("dynamic_bool_upload_log_enable") && TextUtils.isEmpty(
                AppHelper.getAccountId()
            )
        ) {
            LogUploadManager.InstanceHolder.INSTANCE.uploadAllLogs()
        }
        if (TextUtils.isEmpty(link)) {
            navigateAfterAuth(activity)
            return
        }
        val action = ViewUtils.defaultIfEmpty(
            uri.getQueryParameter("action"),
            ""
        )
        // Unknown or missing actions stay at -1 and, like default (2), go to the import branch.
        var actionType = -1
        when (action) {
            "detail_by_order_h5" -> actionType = 0
            "default" -> actionType = 2
            "open_app_home" -> actionType = 3
        }
        if (actionType != 0) {
            if (actionType != 3) {
                // The url parameter is preferred; when it is missing, the whole link is sent as
                // the page URL.
                var url = uri.getQueryParameter("url")
                if (TextUtils.isEmpty(url)) {
                    url = uri.toString()
                }
                val observable: Observable<*>
                if (TextUtils.isEmpty(url)) {
                    observable = Observable.error<Any>(IllegalArgumentException("h5Url  is empty"))
                } else {
                    val param: FeedImportParam = FeedImportParam.buildFeedImportParamForTrackingPageParams(
                        url!!, uri
                    )
                    // The import runs on the IO scheduler and delivers on the main thread, with
                    // each response mapped through UtmErrorReportFunction, which is built from the
                    // import parameters and the link. The token loader then runs this observable
                    // and hands the results to TrackingDetailCallback.
                    observable = TrackingService.getInstance().getNotificationApi().importFeed(param)
                        .map(UtmErrorReportFunction(param, uri))
                        .subscribeOn(TaskExecutors.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                }
                AnonymousTokenLoader.Holder.instance
                    .fetchToken(observable, TrackingDetailCallback(activity, intent, uri))
            } else {
                goToHomeOrLogin(activity)
            }
        } else {
            val organizationId = uri.getQueryParameter("organization_id")
            val appKey = uri.getQueryParameter("app_key")
            val orderId = uri.getQueryParameter("order_id")
            val orderNum = uri.getQueryParameter("order_num")
            val shopOrigin = uri.getQueryParameter("shop_origin")
            val platform = uri.getQueryParameter("platform")
            val data = DynamicParamsData(
                organizationId, appKey, orderId, orderNum, shopOrigin, platform,
                uri.getQueryParameter("sid"), uri
            )
            // The detail screen opens only when all six order parameters are non-empty; sid may be
            // missing. The action string is passed along as jump_source.
            if (ViewUtils.allNotEmpty(
                    orderId, appKey, organizationId, platform, orderNum, shopOrigin
                )
            ) {
                val detailIntent = Intent(activity, TrackingDetailActivity::class.java)
                detailIntent.putExtra("organization_id", data.organizationId)
                detailIntent.putExtra("platform", data.platform)
                detailIntent.putExtra("app_key", data.appKey)
                detailIntent.putExtra("order_id", data.orderId)
                detailIntent.putExtra("order_num", data.orderNum)
                detailIntent.putExtra("shop_origin", data.shopOrigin)
                detailIntent.putExtra("sid", data.sid)
                detailIntent.putExtra("utm_params", data.utmParams)
                detailIntent.putExtra("jump_source", action)
                activity.startActivity(detailIntent)
                finishActivity(activity)
            } else {
                navigateAfterAuth(activity)
            }
        }
    }

    /**
     * For each non-empty Outlook scope, appends the text after its last slash followed by a comma,
     * so "a/b/Mail.Read" adds "Mail.Read,". Callers remove the trailing comma. Unlike
     * appendSlugsFromArray, dots are kept here.
     */
    @JvmStatic
    fun appendCourierSlugs(builder: StringBuilder) {
        for (scope in EmailSyncManager.SingletonHolder.INSTANCE.outlookScopes) {
            if (!TextUtils.isEmpty(scope)) {
                val parts = Pattern.compile("[/]").split(scope)
                // An empty split result is skipped, so nothing is appended for that scope.
                if (!AppUtils.isArrayEmpty(parts)) {
                    builder.append(parts[parts.size - 1])
                    builder.append(",")
                }
            }
        }
    }

    /**
     * Works like appendCourierSlugs on any array of scopes, except that dots in the last segment
     * become underscores: "a/b/mail.read" adds "mail_read,". Null and empty entries are skipped.
     */
    @JvmStatic
    fun appendSlugsFromArray(builder: StringBuilder, scopes: Array<out String?>) {
        for (scope in scopes) {
            if (!TextUtils.isEmpty(scope)) {
                val parts = Pattern.compile("[/]").split(scope)
                if (!AppUtils.isArrayEmpty(parts)) {
                    builder.append(parts[parts.size - 1].replace(".", "_"))
                    builder.append(",")
                }
            }
        }
    }

    /**
     * Builds an AsyncDifferConfig whose list diffs run on the threads of the coroutine Default
     * dispatcher instead of the differ's own background executor.
     */
    @JvmStatic
    fun <T> newBackgroundLoader(
        itemCallback: DiffUtil.ItemCallback<T>
    ): AsyncDifferConfig<T> {
        return AsyncDifferConfig.Builder<T>(itemCallback)
            .setBackgroundThreadExecutor(Dispatchers.Default.asExecutor())
            .build()
    }

    /**
     * Appends at most one translate row (view type 4) to the checkpoint list. With forceShow, the
     * row is always added; it reads as the show-original text while a translation is showing and
     * as the translate text otherwise. Without forceShow, the translate row is added only when
     * some highlighted row, shown as a plain checkpoint in the current mode and carrying a
     * language tag, is in a language other than the device's. Nothing here removes an earlier
     * translate row.
     */
    @JvmStatic
    fun addTranslateItem(
        list: MutableList<TrackingDetailItem?>,
        showingTranslation: Boolean,
        forceShow: Boolean,
        isExpanded: Boolean
    ) {
        val executeRes: Int = R.string.tracking_detail_translate_execute
        if (!forceShow) {
            val locale: Locale = LocaleUtils.getCurrentLocale()
            for (item in list) {
                if (item != null) {
                    var needsTranslate = true
                    // expandedViewType or foldedViewType is compared with 0, depending on
                    // isExpanded, so footer and translate rows never qualify.
                    if (item.highlighted &&
                        (if (isExpanded) item.expandedViewType == 0 else item.foldedViewType == 0) &&
                        !TextUtils.isEmpty(item.detail.languageTag)
                    ) {
                        val detail = item.detail
                        // For a Chinese device language the script decides first: a
                        // traditional-script checkpoint on a simplified locale, or a simplified
                        // one on another Chinese locale, needs translation. Otherwise translation
                        // is needed when neither language code contains the other. So device en
                        // with tag fr adds the row, while device zh with tag zh and a matching
                        // script does not.
                        if (locale.language.equals(Locale.SIMPLIFIED_CHINESE.language, ignoreCase = true) &&
                            (detail.isSimplifiedChinese && !LocaleUtils.isSimplifiedChinese(locale) ||
                                    !detail.isSimplifiedChinese && LocaleUtils.isSimplifiedChinese(locale))
                        ) {
                            Logger.logValueD(
                                "translate",
                                "current:" + locale.language + ";checkpoint:" + detail.languageTag
                            )
                        } else if (!locale.language.contains(detail.languageTag!!) &&
                            !detail.languageTag!!.contains(locale.language)
                        ) {
                            Logger.logValueD(
                                "translate",
                                "current:" + locale.language + ";checkpoint:" + detail.languageTag
                            )
                        } else {
                            // A matching row does not stop the scan; later highlighted rows are
                            // still checked.
                            needsTranslate = false
                        }
                        if (needsTranslate) {
                            val translateItem = TrackingDetailItem()
                            translateItem.expandedViewType = 4
                            translateItem.foldedViewType = 4
                            translateItem.translateTextResId = R.string.tracking_detail_translate_execute
                            list.add(translateItem)
                            return
                        }
                    }
                }
            }
            return
        }
        val translateItem = TrackingDetailItem()
        translateItem.expandedViewType = 4
        translateItem.foldedViewType = 4
        translateItem.translateTextResId = if (showingTranslation) R.string.tracking_detail_translate_original else executeRes
        list.add(translateItem)
    }

    /**
     * Builds a comma-separated list of scope names. For Outlook, the given scopes are ignored and
     * the manager's Outlook scopes are used. Otherwise the string is URL-decoded as UTF-8 and
     * split on single spaces, so "a%2Fx.y b%2Fz" decodes to two scopes and yields "x_y,z". An
     * empty scopes string falls back to the platform defaults. The trailing comma is removed, and
     * having no scopes gives an empty string.
     */
    @JvmStatic
    fun getCourierSlugs(scopes: String?, platform: String?): String {
        val builder = StringBuilder()
        if (EmailSyncManager.SingletonHolder.INSTANCE.isOutlook(platform)) {
            appendCourierSlugs(builder)
            return if (!TextUtils.isEmpty(builder.toString())) {
                builder.deleteCharAt(builder.length - 1).toString()
            } else {
                ""
            }
        }
        if (TextUtils.isEmpty(scopes)) {
            return getDefaultCourierSlugs(platform)
        }
        try {
            appendSlugsFromArray(
                builder, Pattern.compile("[ ]").split(URLDecoder.decode(scopes, "UTF-8"))
            )
        } catch (e: UnsupportedEncodingException) {
            Logger.logFatal(e)
        }
        return if (!TextUtils.isEmpty(builder.toString())) {
            builder.deleteCharAt(builder.length - 1).toString()
        } else {
            ""
        }
    }

    /**
     * True when the source equals e_commerce, ignoring case.
     */
    @JvmStatic
    fun isEcommerce(source: String?): Boolean {
        return ViewUtils.isSameIgnoreCase(
            source,
            "e_commerce"
        )
    }

    /**
     * Scope names for a platform with no explicit scopes: Outlook scopes keep their dots, Gmail
     * scopes have dots replaced by underscores, and any other platform gets an empty string.
     */
    @JvmStatic
    fun getDefaultCourierSlugs(platform: String?): String {
        val builder = StringBuilder()
        val manager = EmailSyncManager.SingletonHolder.INSTANCE
        if (manager.isOutlook(platform)) {
            appendCourierSlugs(builder)
        } else if (manager.isGmail(platform)) {
            appendSlugsFromArray(
                builder,
                manager.gmailScopes
            )
        }
        return if (!TextUtils.isEmpty(builder.toString())) {
            builder.deleteCharAt(builder.length - 1).toString()
        } else {
            ""
        }
    }

    /**
     * Uses find, so a match anywhere in the input counts: the regex \d{4} matches "ab1234cd". An
     * empty or null regex or input gives false. The regex is compiled again on every call.
     */
    @JvmStatic
    fun matchesPattern(regex: String?, input: String?): Boolean {
        if (TextUtils.isEmpty(regex)) {
            return false
        }
        if (TextUtils.isEmpty(input)) {
            return false
        }
        val pattern = Pattern.compile(regex)
        return pattern.matcher(input).find()
    }

    /**
     * Email analytics parameters without the status-transition fields.
     */
    @JvmStatic
    fun buildEmailParams(state: EmailSyncState): Map<String, Any?> {
        return buildEmailParamsWithStatus(
            state,
            null,
            null
        )
    }

    @JvmStatic
    fun isPackageNotInstalled(context: Context, packageName: String?): Boolean {
        val isEmpty: Boolean = try {
            AppUtils.isCollectionEmpty(
                context.packageManager.queryIntentActivities(
                    Intent().setPackage(packageName), 32
                )
            )
        } catch (e: Exception) {
            // Errors from the package query are logged. In debug mode they are rethrown; otherwise
            // the method returns false.
            Logger.logFatal(e)
            if (CrashReporter.debugMode) {
                throw e
            }
            return false
        }
        return !isEmpty
    }

    /**
     * Always records the email, platform and sync status. The from and to statuses are added only
     * when both are non-empty, so a transition with only one side given is dropped.
     */
    @JvmStatic
    fun buildEmailParamsWithStatus(
        state: EmailSyncState,
        fromStatus: String?,
        toStatus: String?
    ): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map.put("email", state.emailAddress)
        map.put("email_platform", state.emailPlatform)
        if (ViewUtils.allNotEmpty(fromStatus, toStatus)) {
            map.put("from_email_status", fromStatus)
            map.put("to_email_status", toStatus)
        }
        map.put("email_status", state.getSyncStatus())
        return map
    }

    /**
     * False for a null header, a header without a shipment item, or an empty tracking number.
     */
    @JvmStatic
    fun hasTrackingNumber(header: ShipmentDetailHeaderEntity?): Boolean {
        if (header == null) {
            return false
        }
        val item = header.shipmentItemEntity ?: return false
        return !TextUtils.isEmpty(item.trackingNum)
    }

    /**
     * Event parameters for a shipment item. Without an order, the order status is an empty string.
     * With an order, resolveOrderStatus runs with fallbackToTracking false: a non-empty order
     * status is used as is, and otherwise only the e_commerce rule or the missing-tracking-number
     * rule can supply a status.
     */
    @JvmStatic
    fun buildTrackingParams(item: ShipmentItemEntity): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val feedId = item.feedId
        val trackingId = item.trackingId
        val status = item.checkPointStatus
        val orderEntity = item.orderEntity
        val orderStatus: String? = if (orderEntity != null) {
            resolveOrderStatus(
                orderEntity.orderStatus,
                orderEntity.source,
                item.trackingNum,
                status,
                false
            )
        } else {
            ""
        }
        return fillTrackingMap(
            feedId,
            trackingId,
            status,
            TrackingStatusMap.getOrderStatus(orderStatus),
            item.tabName,
            map
        )
    }

    @JvmStatic
    fun isHttpLink(text: String?): Boolean {
        var trimmed = ""
        if (text != null) {
            trimmed = text.trim()
        }
        return trimmed.startsWith("http://") || trimmed.startsWith("https://")
    }

    /**
     * Event parameters of the review page: the shipment's feed and tracking ids.
     */
    @JvmStatic
    fun buildReviewPageMap(feedId: String?, trackingId: String?): HashMap<String, Any?> =
        hashMapOf("feed_id" to feedId, "tracking_id" to trackingId)

    /**
     * Tracking event map in a new map, with an empty tab name.
     */
    @JvmStatic
    fun buildTrackingMap(
        feedId: String?,
        trackingId: String?,
        trackingStatus: String?,
        orderStatus: String?
    ): HashMap<String, Any?> {
        return fillTrackingMap(feedId, trackingId, trackingStatus, orderStatus, "", null)
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        return !TextUtils.isEmpty(url) && (url!!.startsWith("http://") || url.startsWith("https://"))
    }

    /**
     * Writes the five tracking keys into the given map, or into a new one when it is null, and
     * returns that same map. Tracking and order statuses are normalized through TrackingStatusMap
     * before they are stored, and any values already under these keys are overwritten.
     */
    @JvmStatic
    fun fillTrackingMap(
        feedId: String?,
        trackingId: String?,
        trackingStatus: String?,
        orderStatus: String?,
        tabName: String?,
        map: HashMap<String, Any?>?
    ): HashMap<String, Any?> {
        var result = map
        if (result == null) {
            result = HashMap()
        }
        result.put("feed_id", feedId)
        result.put("tracking_id", trackingId)
        result.put("tracking_status", TrackingStatusMap.getTrackingTag(trackingStatus))
        result.put("order_status", TrackingStatusMap.getOrderStatus(orderStatus))
        result.put("tab_name", tabName)
        return result
    }

    /**
     * Anonymous users go straight to login. Signed-in users go through the token check in
     * goToHomeOrLogin, which may still end at login.
     */
    @JvmStatic
    fun navigateAfterAuth(activity: Activity?) {
        if (AccountManager.isAnonymous()) {
            goToLogin(activity)
        } else {
            goToHomeOrLogin(activity)
        }
    }

    /** The shipments' feed ids; with [skipDelivered], those already delivered are left out. */
    @JvmStatic
    fun parseFeedIds(shipments: List<ShipmentItemEntity>, skipDelivered: Boolean): List<String> =
        shipments.filter { !skipDelivered || !ViewUtils.isSameIgnoreCase(it.checkPointStatus, "delivered") }
            .mapNotNull { it.feedId }

    /**
     * Single-entry map that holds the given count under reviewed_popup_times.
     */
    @JvmStatic
    fun buildReviewedPopupParams(times: Int): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map.put("reviewed_popup_times", times)
        return map
    }

    /**
     * Builds the history list from stored old v4 trackings. A header row always comes first, then
     * one row for each tracking that has a slug, a tracking number and an id and whose courier can
     * be found. Each row takes its latest message from the first checkpoint and its delivered time
     * from checkpoints tagged delivered, where a later one overwrites an earlier one. The day span
     * counts calendar days until the expected delivery date.
     */
    @JvmStatic
    fun buildTrackingListItems(): List<ShipmentHistoryItem> {
        val list = ArrayList<ShipmentHistoryItem>()
        val oldTrackings = DbHelper.loadOldV4Trackings()
        val header = ShipmentHistoryItem()
        header.isHeader = true
        list.add(header)
        if (AppUtils.isCollectionEmpty(oldTrackings)) {
            return list
        }
        for (oldTracking in oldTrackings) {
            if (oldTracking == null) {
                continue
            }
            val slug = oldTracking.slug
            val trackingNumber = oldTracking.trackingNumber
            val trackingId = oldTracking.mongoId
            val fields = arrayOf(slug, trackingNumber, trackingId)
            if (!ViewUtils.allNotEmpty(*fields)) {
                continue
            }
            val oldCourier =
                DbHelper.findOldCourier(slug) ?: continue
            val historyItem = ShipmentHistoryItem()
            val checkPoints = DbHelper.loadOldCheckPoints(trackingId)
            if (!AppUtils.isCollectionEmpty(checkPoints)) {
                var index = 0
                while (index < checkPoints.size) {
                    val checkPoint = checkPoints[index]
                    if (checkPoint != null) {
                        if (index == 0) {
                            historyItem.latestMessage = checkPoint.message
                        }
                        if (ViewUtils.isSameIgnoreCase(checkPoint.tag, "delivered")) {
                            // checkpointTime is in seconds and is scaled to milliseconds before
                            // being formatted with the list time pattern.
                            historyItem.deliveredTime = DateUtils.formatMillis(
                                checkPoint.checkpointTime * 1000L,
                                App.instance.getString(R.string.shipment_detail_shipment_list_time_pattern)
                            )
                        }
                    }
                    ++index
                }
            }
            historyItem.trackingId = trackingId
            historyItem.trackingNumber = trackingNumber
            historyItem.courierName = oldCourier.website
            historyItem.tag = oldTracking.tag
            historyItem.title = oldTracking.title
            // expectedDeliveryDate is in seconds, so it is scaled to milliseconds. A zero value
            // points at the epoch and ends up with no span.
            val expectedAt = oldTracking.expectedDeliveryDate * 1000L
            val target = Date(expectedAt)
            val now = Date()
            val nowCalendar = Calendar.getInstance()
            nowCalendar.time = now
            val targetCalendar = Calendar.getInstance()
            targetCalendar.time = target
            val nowMillis = nowCalendar.time.time
            // Counts whole 24-hour periods between now and the target, truncated toward zero.
            var dayOffset = ((targetCalendar.time.time - nowMillis) / 86400000L).toInt()
            // counts a partial day as a whole one when the calendar day already differs
            targetCalendar.add(Calendar.DATE, -dayOffset)
            targetCalendar.add(Calendar.DATE, -1)
            // Moving the target back by the offset plus one day lands on today's day only when the
            // leftover hours crossed midnight. For example, with now at 15:00 on day 10 and the
            // target at 08:00 on day 11, 17 hours give 0, stepping back one day lands on day 10,
            // and the span becomes 1. A target at 20:00 on day 10 stays at 0, which means today.
            // Only the day of the month is compared.
            if (nowCalendar.get(Calendar.DATE) == targetCalendar.get(Calendar.DATE)) {
                ++dayOffset
            }
            // Past dates give a negative offset and no span text.
            historyItem.deliveryDaySpan = if (dayOffset == 0) {
                AppUtils.getStringRes(R.string.shipment_item_today)
            } else if (dayOffset >= 1) {
                DateUtils.formatTimeAgoDefault(dayOffset, 2)
            } else {
                null
            }
            list.add(historyItem)
        }
        return list
    }

    /**
     * Uses the same two keys as buildReviewPageMap.
     */
    @JvmStatic
    fun buildFeedTrackingParams(feedId: String?, trackingId: String?): HashMap<String, Any?> {
        return hashMapOf("feed_id" to feedId, "tracking_id" to trackingId)
    }

    /**
     * Stores an identified language on a checkpoint and ignores the undetermined code "und". For
     * Chinese, the message (or else the location) decides isSimplifiedChinese through
     * LocaleUtils.hasOnlyAllowedChars; with neither text present, the checkpoint counts as
     * simplified. For a top checkpoint with a sub tag, the string resource named by the sub tag is
     * loaded in the checkpoint's language and stored as subMessage. A sub tag without such a
     * resource is reported as a dev event.
     */
    @JvmStatic
    fun applyLanguageCode(checkPoint: CheckPointEntity, languageCode: String?) {
        if ("und" != languageCode) {
            Logger.logValueD(
                "ParcelCo",
                "languageCode:$languageCode"
            )
            checkPoint.languageTag = languageCode
            val equals = Locale.SIMPLIFIED_CHINESE.language == languageCode
            var text: String? = null
            if (equals) {
                val sample: String? = if (!TextUtils.isEmpty(checkPoint.message)) {
                    checkPoint.message
                } else if (!TextUtils.isEmpty(checkPoint.location)) {
                    checkPoint.location
                } else {
                    null
                }
                checkPoint.isSimplifiedChinese =
                    sample == null || LocaleUtils.hasOnlyAllowedChars(sample)
            }
            if (checkPoint.isTopItem && !TextUtils.isEmpty(checkPoint.subTag) && "und" != checkPoint.languageTag) {
                val subTag = checkPoint.subTag
                val packageName = AppHelper.getPackageName2()
                // getIdentifier returns 0 when no resource has that name, so only positive ids are
                // used.
                val identifier = AppUtils.getResources2().getIdentifier(subTag, "string", packageName)
                if (identifier > 0) {
                    Logger.logValueD(
                        "ParcelCo",
                        "languageCode:" + checkPoint.languageTag
                    )
                    val configuration = AppUtils.getResources2().configuration
                    val localizedConfiguration = Configuration(configuration)
                    if (!TextUtils.isEmpty(checkPoint.message)) {
                        text = checkPoint.message
                    } else if (!TextUtils.isEmpty(checkPoint.location)) {
                        text = checkPoint.location
                    }
                    val tag = checkPoint.languageTag
                    // The locale is built from the tag alone; for zh with text, the text's
                    // characters choose simplified or traditional Chinese instead.
                    val locale = Locale(tag)
                    localizedConfiguration.setLocale(
                        if (tag == "zh" && text != null) {
                            if (LocaleUtils.hasOnlyAllowedChars(text)) Locale.SIMPLIFIED_CHINESE else Locale.TRADITIONAL_CHINESE
                        } else {
                            locale
                        }
                    )
                    // A configuration context with the chosen locale resolves the string in that
                    // language without changing the app's own locale.
                    checkPoint.subMessage = App.instance.createConfigurationContext(localizedConfiguration)
                        .resources.getString(identifier)
                } else {
                    val map = HashMap<String, Any?>(2)
                    map.put(
                        "dev_sub_tag",
                        checkPoint.subTag
                    )
                    EventTracker.trackDevEvent("tracking_parse_sub_tag_error", map)
                }
            }
        }
    }

    /**
     * Maps the ship item's id, status and external payment id under fixed event keys.
     */
    @JvmStatic
    fun buildShipmentAnalyticsParams(shipItem: ShipItemEntity): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map.put("shipment_id", shipItem.shipmentId)
        map.put("status", shipItem.status)
        map.put("stripe_payment_intent_id", shipItem.externalPaymentId)
        return map
    }

    /**
     * Dates without a time part use the day-and-year pattern, and the others use the delivery-time
     * pattern; DateUtils.convertDateLocale does the conversion.
     */
    @JvmStatic
    fun formatDeliveryTime(time: String?): String? {
        return DateUtils.convertDateLocale(
            time,
            AppUtils.getStringRes(
                if (!DateUtils.hasTime(time)) R.string.time_pattern_day_and_year else R.string.shipment_detail_shipment_list_delivery_time_pattern
            ),
            null
        )
    }

    /**
     * When status is null, the status key is left out entirely rather than stored as null.
     */
    @JvmStatic
    fun buildShipmentStatusParams(
        shipmentId: String?,
        status: String?
    ): HashMap<String, Any?> {
        val map =
            HashMap<String, Any?>(2)
        map.put("shipment_id", shipmentId)
        if (status != null) {
            map.put("status", status)
        }
        return map
    }

    /**
     * Courier slug of the feed's trackable, or an empty string when the feed, trackable, courier
     * or slug is missing.
     */
    @JvmStatic
    fun getCourierCodeOrEmpty(feed: TrackingItem?): String {
        if (feed == null) {
            return ""
        }
        val trackable = feed.resolveTrackable() ?: return ""
        val courier = trackable.courier ?: return ""
        return ViewUtils.defaultIfEmpty(courier.slug, "")
    }

    /**
     * Shop keys appear only when there is an order, and brand keys only when there is a brand;
     * feed_id is always present, though it may be null.
     */
    @JvmStatic
    fun buildFeedShopParams(
        feedId: String?,
        orderEntity: OrderEntity?,
        brandEntity: BrandEntity?
    ): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map.put("feed_id", feedId)
        if (orderEntity != null) {
            map.put("shop_name", orderEntity.shopName)
            map.put("shop_domain", orderEntity.shopDomain)
        }
        if (brandEntity != null) {
            map.put("brand_name", brandEntity.brandName)
            map.put("brand_domain", brandEntity.brandDomain)
        }
        return map
    }

    /**
     * parseTimestampSafe gives a day count. A count of 0 shows the today text, 1 or more goes
     * through formatTimeAgoDefault, and a negative count or empty input gives null.
     */
    @JvmStatic
    fun formatRelativeDay(time: String?): String? {
        if (TextUtils.isEmpty(time)) {
            return null
        }
        var result: String? = null
        val days = DateUtils.parseTimestampSafe(time)
        if (days == 0L) {
            result = AppUtils.getStringRes(R.string.shipment_item_today)
        } else if (days >= 1L) {
            result = DateUtils.formatTimeAgoDefault(days.toInt(), 2)
        }
        return result
    }

    @JvmStatic
    fun buildSlugChangeParams(
        trackingId: String?,
        currentSlug: String?,
        changedSlug: String?
    ): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>("tracking_id" to trackingId, "current_slug" to currentSlug)
        map.put("changed_slug", changedSlug)
        return map
    }

    /**
     * Builds a day label with an optional clock. A day count of 0 gives the today text, 1 gives
     * the tomorrow text, and any other count gives the month-day-weekday date. When the string has
     * a time part, the hour-minute text is appended after a space; otherwise only the day label is
     * returned. Empty input gives null.
     */
    @JvmStatic
    fun formatTrackingTime(time: String?): String? {
        if (TextUtils.isEmpty(time)) {
            return null
        }
        var clock: String? = null
        val day: String?
        val days = DateUtils.parseTimestampSafe(time)
        if (days != 0L && days != 1L) {
            val pattern = AppUtils.getStringRes(R.string.time_pattern_month_and_day_week)
            day = if (TextUtils.isEmpty(time)) {
                null
            } else {
                DateUtils.convertDate(time, pattern)
            }
        } else if (days == 0L) {
            day = AppUtils.getStringRes(R.string.shipment_item_today)
        } else {
            day = AppUtils.getStringRes(R.string.tracking_tomorrow)
        }
        if (DateUtils.hasTime(time)) {
            clock = DateUtils.convertDate(
                time, AppUtils.getStringRes(R.string.time_pattern_hour_and_minutes)
            )
        }
        return if (ViewUtils.allNotEmpty(clock, day)) "$day $clock" else day
    }

    /**
     * The tracking map plus the suggested courier, status and update time; the suggested status is
     * normalized the same way as the tracking status.
     */
    @JvmStatic
    fun buildSuggestionParams(
        feedId: String?,
        trackingId: String?,
        trackingStatus: String?,
        suggestCourier: String?,
        suggestStatus: String?,
        suggestUpdateTime: String?,
        orderStatus: String?
    ): HashMap<String, Any?> {
        val map = buildTrackingMap(feedId, trackingId, trackingStatus, orderStatus)
        map.put("suggest_courier", suggestCourier)
        map.put(
            "suggest_tracking_status",
            TrackingStatusMap.getTrackingTag(suggestStatus)
        )
        map.put("suggest_tracking_update_time", suggestUpdateTime)
        map.put(
            "order_status",
            TrackingStatusMap.getOrderStatus(orderStatus)
        )
        return map
    }

    /**
     * When both ends format to the same text, that text alone is returned. Otherwise the result is
     * "start - end", or null if either end formats to null. For example, two date-only times on
     * the same day collapse to a single day label.
     */
    @JvmStatic
    fun formatTimeRange(start: String?, end: String?): String? {
        var result = formatTrackingTime(start)
        if (!TextUtils.equals(result, formatTrackingTime(end))) {
            val startText = formatTrackingTime(start)
            val endText = formatTrackingTime(end)
            result = if (ViewUtils.allNotEmpty(startText, endText)) {
                "$startText - $endText"
            } else {
                null
            }
        }
        return result
    }

    /**
     * Creation event parameters; tracking_number and courier_slug are null when the feed params
     * carry no tracking.
     */
    @JvmStatic
    fun buildCreateTrackingParams(
        feedId: String?,
        trackingId: String?,
        createSource: String?,
        courierSource: String?,
        createResult: String?,
        courierIndex: Int,
        params: FeedParams
    ): HashMap<String, Any?> {
        val map: HashMap<String, Any?> =
            hashMapOf("feed_id" to feedId, "tracking_id" to trackingId)
        map.put("courier_source", courierSource)
        map.put("create_result", createResult)
        map.put("create_source", createSource)
        map.put("courier_idx", courierIndex)
        val tracking: TrackingParams? = params.tracking
        var trackingNumber: String? = null
        val courierSlug: String? =
            if (tracking != null) {
                trackingNumber = tracking.trackingNumber
                tracking.courierSlug
            } else {
                null
            }
        map.put("tracking_number", trackingNumber)
        map.put("courier_slug", courierSlug)
        return map
    }

    /**
     * Collects feed ids and skips items without one. With onlyUndelivered, items whose status is
     * delivered (ignoring case) are left out; otherwise every item with a feed id is kept.
     */
    @JvmStatic
    fun getTrackingIdsFiltered(
        list: List<ShipmentItemEntity?>,
        onlyUndelivered: Boolean
    ): List<String> {
        val result = ArrayList<String>()
        for (item in list) {
            if (item != null) {
                val feedId = item.feedId ?: continue
                if (onlyUndelivered && !ViewUtils.isSameIgnoreCase(item.checkPointStatus, "delivered")) {
                    result.add(feedId)
                    continue
                }
                if (!onlyUndelivered) {
                    result.add(feedId)
                }
            }
        }
        return result
    }

    /**
     * Returns the jump source label once per report key and remembers the reported key in the
     * intent extra HAS_REPORT_JUMP_SOURCE. The app-start key reports only while nothing has been
     * reported yet; any other key reports whenever the stored key differs from it. For example,
     * app start reports first and stores its key, a later key X reports again and stores X, and
     * app start after that returns null. A null label leaves the stored key unchanged.
     */
    @JvmStatic
    fun consumeJumpSource(activity: Activity?, reportKey: String?): String? {
        var jumpSource: String? = null
        if (activity == null) {
            return null
        }
        val intent = activity.intent ?: return null
        val reported = intent.getStringExtra("HAS_REPORT_JUMP_SOURCE")
        if (!TextUtils.equals(reported, reportKey) &&
            (!TextUtils.equals(reportKey, "KEY_REPORT_APP_START") || TextUtils.equals(reported, null))
        ) {
            jumpSource = mapJumpSource(intent)
            if (!TextUtils.isEmpty(jumpSource)) {
                intent.putExtra("HAS_REPORT_JUMP_SOURCE", reportKey)
            }
        }
        return jumpSource
    }

    /**
     * Epoch milliseconds of the first checkpoint in the feed's TrackingV2, or 0 when any piece is
     * missing.
     */
    @JvmStatic
    fun getFirstCheckpointTimestamp(feed: TrackingItem?): Long {
        if (feed == null) {
            return 0L
        }
        val trackingV2 = feed.resolveTrackingV2()
            ?: return 0L
        val checkPoints = trackingV2.checkPoints
        if (AppUtils.isCollectionEmpty(checkPoints)) {
            return 0L
        }
        val first = checkPoints[0] ?: return 0L
        return DateUtils.parseToMillis(first.checkpointTime)
    }

    /**
     * Chooses the status to show for a shipment that may have an order. With fallbackToTracking
     * false, a non-empty order status wins outright. For e_commerce sources whose tracking status
     * is empty or pending, the order's fulfilled or confirmed state is used, or pending when
     * falling back. A shipment that is not delivered and has no tracking number becomes confirmed.
     * Otherwise the tracking status is returned when falling back, and null when not.
     */
    @JvmStatic
    fun resolveOrderStatus(
        orderStatus: String?,
        source: String?,
        trackingNumber: String?,
        trackingStatus: String?,
        fallbackToTracking: Boolean
    ): String? {
        if (!fallbackToTracking && !TextUtils.isEmpty(orderStatus)) {
            return orderStatus
        }
        val hasTrackingNumber = !TextUtils.isEmpty(trackingNumber)
        val isDelivered = ViewUtils.isSameIgnoreCase(trackingStatus, "delivered")
        if ((TextUtils.isEmpty(trackingStatus) || ViewUtils.isSameIgnoreCase(trackingStatus, "pending")) &&
            !isDelivered && isEcommerce(source)
        ) {
            val isFulfilled = ViewUtils.isSameIgnoreCase(orderStatus, "fulfilled")
            val isConfirmed = ViewUtils.isSameIgnoreCase(orderStatus, "confirmed")
            if (isFulfilled) {
                return "fulfilled"
            }
            if (isConfirmed) {
                return "confirmed"
            }
            if (fallbackToTracking) {
                return "pending"
            }
        } else if (!isDelivered && !hasTrackingNumber) {
            // For example, a manual source with no tracking number and status InTransit gives
            // confirmed, while the same shipment with number 1Z gives InTransit when falling back.
            return "confirmed"
        }
        if (fallbackToTracking) {
            return trackingStatus
        }
        return null
    }

    /**
     * Epoch milliseconds of the first checkpoint, or 0 for a null or empty list or a null first
     * entry.
     */
    @JvmStatic
    fun getFirstCheckpointTimestampFromList(
        list: List<CheckPointBean?>?
    ): Long {
        if (AppUtils.isCollectionEmpty(list)) {
            return 0L
        }
        val first = list!![0] ?: return 0L
        return DateUtils.parseToMillis(first.checkpointTime)
    }

    /**
     * Field-by-field copy; a null bean gives null.
     */
    @JvmStatic
    fun toAdditionalFieldsEntity(bean: AdditionalFieldsBean?): AdditionalFieldsEntity? {
        if (bean != null) {
            val entity = AdditionalFieldsEntity()
            entity.trackingAccountNumber = bean.trackingAccountNumber
            entity.trackingDestinationCountry = bean.trackingDestinationCountry
            entity.trackingKey = bean.trackingKey
            entity.trackingOriginCountry = bean.trackingOriginCountry
            entity.trackingPostalCode = bean.trackingPostalCode
            entity.trackingShipDate = bean.trackingShipDate
            entity.trackingState = bean.trackingState
            return entity
        }
        return null
    }

    /**
     * The trackable's tracking id, or an empty string when any piece is missing.
     */
    @JvmStatic
    fun getTrackingIdOrEmpty(feed: TrackingItem?): String {
        if (feed == null) {
            return ""
        }
        val trackable = feed.resolveTrackable()
        return if (trackable != null) ViewUtils.defaultIfEmpty(trackable.trackingId, "") else ""
    }

    /**
     * Copies a stored checkpoint into a fresh CheckPointEntity built with empty defaults. The
     * language fields, top and end flags, day span and newest-status fields keep those defaults
     * for callers to fill in. The geo relation is loaded through bean.load(); any throwable there
     * is logged, and the checkpoint then has no geoEntity.
     */
    @JvmStatic
    fun toTrackingCheckpoint(bean: CheckPointBean?): CheckPointEntity? {
        var geoInfo: GeoInfo? = null
        if (bean == null) {
            return null
        }
        val checkPoint = CheckPointEntity(
            null, null, null, null, null, null, null, null, null, null, null,
            false, null, null, null, 0, false, false, false, 0, 0L, null, null
        )
        checkPoint.trackingId = bean.trackingId
        checkPoint.slug = bean.slug
        checkPoint.city = bean.city
        checkPoint.location = bean.location
        checkPoint.countryName = bean.countryName
        checkPoint.message = bean.message
        checkPoint.countryIso3 = bean.countryIso3
        checkPoint.tag = bean.tag
        checkPoint.deliveryTime = bean.deliveryTime
        checkPoint.subTag = bean.subTag
        checkPoint.checkpointTime = bean.checkpointTime
        checkPoint.state = bean.state
        checkPoint.zip = bean.zip
        checkPoint.isStoppedUpdate = bean.isStoppedUpdate
        try {
            bean.load()
            geoInfo = bean.geoInfo
        } catch (e: Throwable) {
            Logger.logValueI(e)
        }
        if (geoInfo != null) {
            checkPoint.geoEntity = GeoEntity(
                geoInfo.latitude,
                geoInfo.longitude,
                geoInfo.level
            )
        }
        return checkPoint
    }

    @JvmStatic
    fun getShipmentTrackingId(header: ShipmentDetailHeaderEntity?): String? {
        if (header == null) {
            return null
        }
        val item = header.shipmentItemEntity ?: return null
        return item.trackingId
    }

    /**
     * Builds the detail header for a feed. It converts the brand and order, builds the shipment
     * item with the TrackingV2's additional fields, and fills the header fields from the
     * TrackingV2. A null feed gives null. Without a TrackingV2, signedBy stays null, the item gets
     * no additional fields, and deliveryTime is not set.
     */
    @JvmStatic
    fun buildShipmentWrapper(feed: TrackingItem?): ShipmentDetailHeaderEntity? {
        val noCourier: CourierInfo? = null
        if (feed == null) {
            return null
        }
        val header = ShipmentDetailHeaderEntity()
        val trackingV2 = feed.resolveTrackingV2()
        val brandEntity = toBrandInfo(feed.brand)
        val orderEntity = buildShipmentInfo(feed.order)
        val item = buildShipmentItem(
            feed, brandEntity, orderEntity, toAdditionalFieldsEntity(trackingV2?.additionalFields)
        )
        header.signedBy = if (trackingV2 != null) trackingV2.estimatedDelivery else null
        header.courier = if (item != null) item.courierEntity else noCourier
        val checkPointSource = feed.resolveTrackingV2()
        var isFinal = false
        val checkPoints = checkPointSource?.checkPoints
        // hasCheckingPointItem is false only when a TrackingV2 exists with a non-null, empty
        // checkpoint list; a missing TrackingV2 or a null list counts as having checkpoints.
        val noCheckPoints = checkPointSource != null && checkPoints != null && checkPoints.isEmpty()
        val hasCheckPoints = !noCheckPoints
        header.shipmentItemEntity = item
        header.orderEntity = orderEntity
        header.brandEntity = brandEntity
        header.hasCheckingPointItem = hasCheckPoints
        val lastSource = feed.resolveTrackingV2()
        if (lastSource != null) {
            val list = lastSource.checkPoints
            if (list != null) {
                // The final-status flag comes from the last checkpoint's isStoppedUpdate; with no
                // checkpoints it stays false.
                val last = list.lastOrNull()
                if (last != null) {
                    isFinal = last.isStoppedUpdate
                }
            }
        }
        header.isFinalStatus = isFinal
        if (trackingV2 != null) {
            header.deliveryTime = trackingV2.pieceCount
        }
        return header
    }

    /**
     * The trackable's tracking number, or an empty string when any piece is missing.
     */
    @JvmStatic
    fun getTrackingNumberOrEmpty(feed: TrackingItem?): String {
        if (feed == null) {
            return ""
        }
        val trackable = feed.resolveTrackable()
        return if (trackable != null) ViewUtils.defaultIfEmpty(trackable.trackingNumber, "") else ""
    }

    /**
     * Field-by-field copy of a brand bean; a null bean gives null.
     */
    @JvmStatic
    fun toBrandInfo(bean: BrandBean?): BrandEntity? {
        if (bean != null) {
            val brandEntity = BrandEntity()
            brandEntity.customerEmails = bean.customerEmails
            brandEntity.customerPhones = bean.customerPhones
            brandEntity.websiteUrl = bean.websiteUrl
            brandEntity.brandName = bean.brandName
            brandEntity.brandDomain = bean.brandDomain
            brandEntity.kind = bean.kind
            brandEntity.brandId = bean.brandId
            brandEntity.createdAtMillis = bean.createdAtMillis
            brandEntity.updatedAtMillis = bean.updatedAtMillis
            brandEntity.logoUrl = bean.logoUrl
            brandEntity.returnPolicyUrl = bean.returnPolicyUrl
            return brandEntity
        }
        return null
    }

    /**
     * Empty string when the feed, trackable or status is missing.
     */
    @JvmStatic
    fun getLastCheckpointStatusOrEmpty(feed: TrackingItem?): String {
        if (feed == null) {
            return ""
        }
        val trackable = feed.resolveTrackable()
        return if (trackable != null) ViewUtils.defaultIfEmpty(trackable.lastCheckpointStatus, "") else ""
    }

    /**
     * Converts feeds for the list with brand and order but without additional fields. Null feeds
     * are skipped, and a null or empty input gives an empty list.
     */
    @JvmStatic
    fun toShipmentItems(list: List<TrackingItem?>?): List<ShipmentItemEntity> {
        val result = ArrayList<ShipmentItemEntity>()
        if (!AppUtils.isCollectionEmpty(list)) {
            for (feed in list!!) {
                if (feed == null) {
                    continue
                }
                val item = buildShipmentItem(
                    feed, toBrandInfo(feed.brand), buildShipmentInfo(feed.order),
                    null
                ) ?: continue
                result.add(item)
            }
        }
        return result
    }

    /**
     * The item's checkpoint status, or an empty string when the header, item or status is missing.
     */
    @JvmStatic
    fun getShipmentStatusOrEmpty(header: ShipmentDetailHeaderEntity?): String {
        if (header == null) {
            return ""
        }
        val item = header.shipmentItemEntity ?: return ""
        val status = item.checkPointStatus
        return if (!TextUtils.isEmpty(status)) status!! else ""
    }

    /**
     * Empty input gives null. A date-only string uses the month-day-weekday pattern, and a string
     * with a time part uses the pattern that also shows hour and minute.
     */
    @JvmStatic
    fun formatUpdateTime(time: String?): String? {
        return if (!TextUtils.isEmpty(time)) {
            DateUtils.convertDate(
                time, AppUtils.getStringRes(
                    if (!DateUtils.hasTime(time)) R.string.time_pattern_month_and_day_week else R.string.time_pattern_month_and_day_hour_minute
                )
            )
        } else {
            null
        }
    }

    /**
     * Turns stored checkpoints into highlighted detail rows (view type 0), followed by one footer
     * row (view type 3) that repeats the last checkpoint. Nothing is produced when the label is
     * empty or the list is null or empty. Every row carries the same label, total count, newest
     * status and last update time.
     */
    @JvmStatic
    fun buildShipmentItems(
        label: String?,
        newestStatus: String?,
        list: List<CheckPointBean>?,
        lastUpdateMillis: Long
    ): List<TrackingDetailItem> {
        val result = ArrayList<TrackingDetailItem>()
        if (!TextUtils.isEmpty(label) && !AppUtils.isCollectionEmpty(list)) {
            val size = list!!.size
            for (index in 0 until size) {
                val bean = list[index]
                val checkPoint = toTrackingCheckpoint(bean)
                if (checkPoint != null) {
                    // The first checkpoint is the top item. When it has a sub tag, the tag is
                    // resolved to a string resource in the app's current language; an unknown sub
                    // tag is reported as a dev event.
                    if (index == 0) {
                        checkPoint.isTopItem = true
                        if (!TextUtils.isEmpty(checkPoint.subTag)) {
                            val subTag = bean.subTag
                            val packageName = AppHelper.getPackageName2()
                            val identifier =
                                AppUtils.getResources2().getIdentifier(subTag, "string", packageName)
                            if (identifier > 0) {
                                checkPoint.subMessage =
                                    AppUtils.getResources2().getString(identifier)
                            } else {
                                val map = HashMap<String, Any?>(2)
                                map.put(
                                    "dev_sub_tag",
                                    bean.subTag
                                )
                                EventTracker.trackDevEvent(
                                    "tracking_parse_sub_tag_error",
                                    map
                                )
                            }
                        }
                    } else if (index == size - 1) {
                        // The last checkpoint is the end item; a single checkpoint is both the top
                        // and the end item.
                        checkPoint.isEndItem = true
                    }
                    if (size == 1) {
                        checkPoint.isEndItem = true
                    }
                    val checkpointTime = checkPoint.checkpointTime
                    if (!TextUtils.isEmpty(checkpointTime)) {
                        // TimeUtils.getTimeSpanByNow gives the span from now to the checkpoint in
                        // whole days, negative for the past, so negating it yields the days
                        // elapsed: a checkpoint 3.5 days ago gives 3.
                        checkPoint.lastIntervalTimeDaySpan =
                            -TimeUtils.getTimeSpanByNow(DateUtils.parseToMillis(checkpointTime), 86400000).toInt()
                    }
                    checkPoint.lastTrackPointUpdateTimeAtMillis = lastUpdateMillis
                    checkPoint.newestTrackingStatus = newestStatus
                    val detailItem = TrackingDetailItem()
                    detailItem.highlighted = true
                    detailItem.label = label
                    detailItem.updateCount = size
                    detailItem.detail = checkPoint
                    detailItem.expandedViewType = 0
                    detailItem.foldedViewType = 0
                    result.add(detailItem)
                }
            }
            // appends a copy of the last checkpoint as the footer item
            val footer = TrackingDetailItem()
            // The footer holds a new CheckPointEntity with every field copied from the last row,
            // so changing its flags does not touch that row; geoEntity is shared by reference.
            val last = result[result.size - 1].detail
            val trackingId = last.trackingId
            val slug = last.slug
            val city = last.city
            val location = last.location
            val countryName = last.countryName
            val message = last.message
            val countryIso3 = last.countryIso3
            val tag = last.tag
            val subTag = last.subTag
            val subMessage = last.subMessage
            val languageTag = last.languageTag
            val isSimplifiedChinese = last.isSimplifiedChinese
            val checkpointTime = last.checkpointTime
            val state = last.state
            val zip = last.zip
            val deliveryTime = last.deliveryTime
            val isStoppedUpdate = last.isStoppedUpdate
            val isTopItem = last.isTopItem
            val isEndItem = last.isEndItem
            val daySpan = last.lastIntervalTimeDaySpan
            val updateMillis = last.lastTrackPointUpdateTimeAtMillis
            val trackingStatus = last.newestTrackingStatus
            val geoEntity = last.geoEntity
            footer.detail =
                CheckPointEntity(
                    trackingId,
                    slug,
                    city,
                    location,
                    countryName,
                    message,
                    countryIso3,
                    tag,
                    subTag,
                    subMessage,
                    languageTag,
                    isSimplifiedChinese,
                    checkpointTime,
                    state,
                    zip,
                    deliveryTime,
                    isStoppedUpdate,
                    isTopItem,
                    isEndItem,
                    daySpan,
                    updateMillis,
                    trackingStatus,
                    geoEntity
                )
            footer.expandedViewType = 3
            footer.foldedViewType = 3
            result.add(footer)
        }
        return result
    }

    /**
     * Calls displayImage with no listener, no placeholder thumbnail and the default -1 size.
     */
    @JvmStatic
    fun displayImageWithDefaults(view: ImageView, url: String?, placeholderOptions: RequestOptions?) {
        displayImage(view, url, placeholderOptions)
    }
}
