/*
 * Moves tracking detail rows of kind TRACKING_NORMAL into separate stores. Each row yields a feed
 * TrackingItem, its order with that order's products, and its TrackingV2; these are gathered into
 * four lists and bulk inserted as products, feeds, orders, then trackings. Only the query holds
 * TrackingStore.generalLock, and the inserts run outside it. Because the run sits in runCatching,
 * any exception is logged and reported instead of thrown, and DropTrackingDetailTask is scheduled
 * only after every insert returns.
 */
package app.database.migration

import app.courier.model.DbHelper
import app.courier.model.OrderBean
import app.courier.model.OrderProductBean
import app.error.CrashReporter
import app.log.Logger
import app.shipping.bean.TrackingV2
import app.shipping.entity.TrackingItem
import app.task.BackgroundTask
import app.task.TaskBuilder
import app.tracking.store.FeedStore
import app.tracking.store.TrackingStore
import com.normebex.framework.greendao.beans.dao.TrackingDetailV2BeanDao

class TrackingBeanV2Transfer {
    fun transfer() {
        runCatching {
            val beans = synchronized(TrackingStore.generalLock) {
                TrackingStore.getTrackingDetailV2Dao().queryBuilder().where(
                    TrackingDetailV2BeanDao.Properties.Kind.eq("TRACKING_NORMAL")
                )
                    .list()
            }
            val trackingItems = arrayListOf<TrackingItem>()
            val orders = arrayListOf<OrderBean>()
            val trackingsV2 = arrayListOf<TrackingV2>()
            val orderProducts = arrayListOf<OrderProductBean>()
            // A null query result skips the loop, and the four inserts then receive empty lists.
            beans?.forEach { bean ->
                TrackingItem().apply {
                    this.trackingId = bean.entityId
                    this.trackingV2Number = this.trackingId
                    // Rows without a TrackingV2, or with a null archived flag, are stored as not
                    // important.
                    this.important = bean.trackingV2?.archived ?: false
                    this.title = bean.trackingV2?.legacyTitle
                    this.notes = bean.trackingV2?.legacyCode
                    this.originCountry = bean.trackingV2?.createdAt
                    this.destinationCountry = bean.trackingV2?.destinationCountry
            }.let { trackingItems.add(it) }

            bean.order?.let {
                it.feedId = it.orderId
                orders.add(it)
                // Each product is stamped with its parent's orderId so it still points to the
                // order once stored in its own table.
                it.orderProducts?.forEach { product ->
                    product.orderId = it.orderId
                        orderProducts.add(product)
                    }
                }
                bean.trackingV2?.let {
                    it.courierSlug = it.trackingId
                    trackingsV2.add(it)
                }
            }
            DbHelper.insertOrderProducts(orderProducts)
            FeedStore.insertFeeds(trackingItems)
            DbHelper.insertOrders(orders)
            TrackingStore.insertTrackingV2s(trackingsV2)
        }
            .onSuccess {
                Logger.logKVpairsD("TrackingBeanV2TransferV3Helper - transfer success")
                TaskBuilder.create(DropTrackingDetailTask()).schedule()
            }
            .onFailure {
                Logger.logKVpairsD("TrackingBeanV2TransferV3Helper - transfer fail")
                CrashReporter.report(it)
            }
    }

    /**
     * Deletes every row of the TrackingDetailV2 table, not only the TRACKING_NORMAL kind that was
     * transferred.
     */
    class DropTrackingDetailTask : BackgroundTask<Any>("drop-TrackingDetailV2Bean") {

        override fun doWork() {
            synchronized(TrackingStore.generalLock){
                TrackingStore.getTrackingDetailV2Dao().deleteAll()
            }
        }
    }

}
