/*
 * A single shared repository for the feed list that keeps per-tab feed lists, per-tab messages and
 * a cache of status icons, and builds RxJava requests to the notification API. Each request runs
 * on the IO scheduler and is mapped by a mapper object that receives this repository. Most results
 * are delivered on the main thread. applyMultiAction applies the result of a bulk action to the
 * local stores and then posts TabSelection events on EventBus. markAsReadMulti and markAsReadLocal
 * give a remote path and a local path for clearing the important flag.
 */
package app.feed.list.state

import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.action.TaskExecutors
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.courier.model.DbHelper
import app.courier.model.OrderBean
import b.a.a.a.s.listsync.RemoveFailureListener
import b.a.a.a.s.listsync.RemoveSuccessListener
import app.model.TabSelection
import app.model.tracking.TrackingSource
import app.net.observer.TrackingService
import app.shipping.bean.TrackingV2
import app.tracking.model.TrackingDetailExtra
import app.tracking.model.TrackingRecord
import app.tracking.store.FeedStore
import app.tracking.store.TrackingStore
import app.util2.App
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.framework.http.data.tracking.FeedListData
import com.normebex.framework.http.data.tracking.detail.FeedDetailData
import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData
import com.normebex.framework.http.data.tracking.usage.UsageData
import com.normebex.framework.http.params.tracking.UpdateMultiFeedParam
import com.normebex.framework.http.retrofits.Repo
import com.google.firebase.appindexing.FirebaseAppIndex
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * 物流列表数据模块
 */
class FeedListRepository private constructor() {

    /**
     * Starts at -1; the atomic wrapper lets threads read and set it without locking.
     */
    val currentIndex: AtomicInteger = AtomicInteger(-1)
    /**
     * Null until the first getDrawable call creates it.
     */
    var drawableCache: HashMap<String?, Drawable>? = null
    /**
     * Holds one list per tab; getFeedsByTab creates each list on demand.
     */
    val feedsByTab = ConcurrentHashMap<FeedsTabEnum, MutableList<FeedDetailData>>(4)
    /**
     * Stores, for each tab, a message together with its append flag; a null tab is stored under
     * ALL_NEW.
     */
    val tabMessages = ConcurrentHashMap<FeedsTabEnum, Pair<String, Boolean>>(4)

    val currentTitle: String
        get() = AppUtils.getStringRes(R.string.shipment_list_item_current_title)

    fun currentIndexValue(): Int {
        return currentIndex.get()
    }

    fun setTabMessage(tab: FeedsTabEnum?, message: String?, append: Boolean) {
        // A null tab falls back to ALL_NEW, as in getTabMessage, so the setter and the getter use
        // the same key; a null message is stored as an empty string.
        tabMessages[tab ?: FeedsTabEnum.ALL_NEW] = Pair(message ?: "", append)
    }

    fun getTabMessage(tab: FeedsTabEnum?): String? {
        // Returns null when no message was set for the tab; the append flag is not exposed here.
        return tabMessages[tab ?: FeedsTabEnum.ALL_NEW]?.first
    }

    fun getDrawable(key: String?): Drawable? {
        val cache = drawableCache ?: HashMap<String?, Drawable>(8).also { drawableCache = it }
        var drawable = cache[key]
        // Only non-null drawables are cached, so a lookup that failed is tried again on the next
        // call.
        if (drawable == null) {
            val res = ShipmentHelper.getTrackingStatusIcon(key)
            drawable = AppUtils.getDrawableRes(res)
            if (drawable != null) cache[key] = drawable
        }
        return drawable
    }

    fun getFeedsByTab(tab: FeedsTabEnum): MutableList<FeedDetailData> {
        // Kotlin's ConcurrentMap.getOrPut uses putIfAbsent, so concurrent callers end up sharing
        // one list per tab; CopyOnWriteArrayList lets readers iterate while others change it.
        return feedsByTab.getOrPut(tab) { CopyOnWriteArrayList<FeedDetailData>() }
    }

    fun fetchUsage(): Observable<Repo<UsageData>> {
        // The map runs before observeOn, so UsageMapper works on the IO thread and only the result
        // moves to the main thread.
        return TrackingService.getInstance().notificationApi
            .getFeedUsage()
            .map(UsageMapper(this))
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchFeedList(uid: String?, isRefresh: Boolean, tabDetail: FeedsTabEnum?, limit: Int): Observable<Repo<FeedListData>> {
        val tab = tabDetail ?: FeedsTabEnum.ALL_NEW
        // With limit -1, a refresh asks for the cached count clamped to 50..100 (30 cached gives
        // 50, 80 gives 80, 150 gives 100); a non-refresh asks for 50; any other limit is used as
        // given.
        val finalLimit = if (limit == -1) {
            if (isRefresh) Math.min(Math.max(50, getFeedsByTab(tab).size), 100) else 50
        } else limit
        // A non-positive limit returns an empty observable without any request.
        if (finalLimit <= 0) return Observable.empty()

        // The status filter depends on the declaration order of FeedsTabEnum: ordinals 1 to 4 map
        // to status strings, and every other tab sends a null status.
        val status = when (tab.ordinal) {
            1 -> "shipping"
            2 -> "ready_to_ship"
            3 -> "delivered"
            4 -> "delivered,past"
            else -> null
        }
        return TrackingService.getInstance().notificationApi
            .listFeeds(uid, finalLimit, status)
            .map(FeedListMapper(this, uid, tab, isRefresh))
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateMultiFeeds(
        action: String,
        body: UpdateMultiFeedParam
    ): Observable<Pair<List<String>, List<String>>> {
        // Here observeOn comes before both maps, so DeleteMultiMapper and then UpdateStatusMapper
        // run on the main thread.
        return TrackingService.getInstance().notificationApi
            .updateMultiFeedStatus(action, body)
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .map(DeleteMultiMapper(action))
            .map(UpdateStatusMapper(this, action))
    }

    fun applyMultiAction(
        action: String,
        feedIds: List<String>,
        feeds: List<FeedDetailData>
    ) {
        // An unknown action changes nothing locally, but the tab events below are still posted.
        when (action) {
            "mark-as-readed-multi" -> markAsReadLocal(feedIds)
            "mark-as-delivered-multi" -> {
                val defaultSource = TrackingSource.TRACKING
                val localEntities = FeedStore.queryNormalFeeds(feedIds)
                if (!AppUtils.isCollectionEmpty(localEntities)) {
                    val tv2List = ArrayList<TrackingV2>()
                    val trList = ArrayList<TrackingRecord>()
                    val orders = ArrayList<OrderBean>()
                    val extras = ArrayList<TrackingDetailExtra>()
                    for (entity in localEntities) {
                        if (entity == null) continue
                        // Each local entity is paired with the feed whose feedId equals its
                        // trackingId; the nested scan costs entities times feeds.
                        for (feed in feeds) {
                            if (feed == null || !TextUtils.equals(entity.trackingId, feed.feedId)) continue
                            entity.important = false
                            // The source comes from matching entity.type against the apiValue of
                            // the first three TrackingSource constants; no match gives TRACKING.
                            val src = TrackingSource.values().take(3).firstOrNull { it.apiValue == entity.type }
                                ?: defaultSource
                            val trackable = entity.resolveTrackable()
                            // An order entity with no trackable, or with a trackable that has no
                            // tracking number, is marked delivered through its order instead.
                            if (src == TrackingSource.ORDER && (trackable == null || TextUtils.isEmpty(trackable.trackingNumber))) {
                                val order = entity.order
                                if (order != null) {
                                    order.isOrderDelivered = true
                                    orders.add(order)
                                }
                            } else if (trackable != null) {
                                trackable.lastCheckpointStatus = "delivered"
                                val kind = TrackingSource.values().take(3).firstOrNull { it.apiValue == feed.kind }
                                    ?: defaultSource
                                // The delivery day is taken from the feed's own data: ordinal 0
                                // uses its tracking, ordinal 1 uses the first order tracking item
                                // and falls back to the first website tracking entry, and ordinal
                                // 2 uses its website data.
                                val deliveryDay = when (kind.ordinal) {
                                    0 -> feed.tracking?.deliveryDay
                                    1 -> feed.orderData?.let { orderData ->
                                        val tracking = orderData.trackingItems?.firstOrNull()?.deliveryDay
                                        if (tracking != null) tracking
                                        else orderData.webSiteTrackingDataList?.firstOrNull()?.deliveryDay
                                    }
                                    2 -> feed.webSiteTrackingData?.deliveryDay
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                trackable.deliveryDay = deliveryDay ?: ""
                                // A trackable of any other type is updated in memory but is not
                                // saved here.
                                when (trackable) {
                                    is TrackingRecord -> trList.add(trackable)
                                    is TrackingV2 -> tv2List.add(trackable)
                                }
                            }
                        }
                    }
                    // Each collected list is written to its store, and the entities are saved last
                    // with important cleared.
                    DbHelper.insertOrders(orders)
                    TrackingStore.insertTrackingDetailExtras(extras)
                    TrackingStore.insertTrackingV2s(tv2List)
                    FeedStore.insertWebSiteTrackings(trList)
                    FeedStore.insertFeeds(localEntities)
                }
            }
            "delete-multi" -> {
                // Local rows are deleted only when ids exist; the deep links for the same ids are
                // still removed from Firebase App Indexing, with listeners for failure and
                // success.
                if (!AppUtils.isCollectionEmpty(feedIds)) FeedStore.deleteByFeedIds(feedIds)
                val deepLinks = ArrayList<String>()
                for (id in feedIds) {
                    deepLinks.add("parcelapp://tracking_indexing?feed_id=${id ?: ""}")
                }
                FirebaseAppIndex.getInstance(App.instance)
                    .remove(*deepLinks.toTypedArray())
                    .addOnFailureListener(RemoveFailureListener.INSTANCE)
                    .addOnSuccessListener(RemoveSuccessListener.INSTANCE)
            }
        }
        // Events are posted only for a non-empty id list: TabSelection(3) for every action, plus
        // TabSelection(4, DELIVERED) after marking items delivered.
        if (!AppUtils.isCollectionEmpty(feedIds)) {
            EventBus.getDefault().post(TabSelection(3))
            if (TextUtils.equals(action, "mark-as-delivered-multi")) {
                EventBus.getDefault().post(TabSelection(4, FeedsTabEnum.DELIVERED))
            }
        }
    }

    fun markAsReadMulti(feedIds: List<String>): Observable<Repo<UpdateMultiTrackingStatusData>>? {
        // Returns null, not an empty observable, so callers must check for null.
        if (AppUtils.isCollectionEmpty(feedIds)) return null
        val body = UpdateMultiFeedParam(feedIds)
        // Unlike the other requests, the result is delivered on the default scheduler rather than
        // the main thread.
        return TrackingService.getInstance().notificationApi
            .updateMultiFeedStatus("mark-as-readed-multi", body)
            .subscribeOn(TaskExecutors.getIoScheduler())
            .map(MarkReadedMapper(this))
            .observeOn(TaskExecutors.getDefaultScheduler())
    }

    fun markAsReadLocal(feedIds: List<String>) {
        // Clears important on each matching local entity and saves them back; nothing is written
        // when none are found.
        val entities = FeedStore.queryNormalFeeds(feedIds)
        if (AppUtils.isCollectionEmpty(entities)) return
        for (entity in entities) {
            entity?.important = false
        }
        FeedStore.insertFeeds(entities)
    }

    companion object {
        /**
         * Created eagerly, and reachable only through this field because the constructor is
         * private.
         */
        val instance: FeedListRepository = FeedListRepository()
    }
}
