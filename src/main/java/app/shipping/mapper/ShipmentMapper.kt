/*
 * Converts shipping and tracking network data into local entities and list rows, and writes
 * related records to the local database along the way. toShipmentItems drives the main path. For
 * each entry it builds and stores a Shipment2 with toShipmentEntity. When tracking data is
 * present, it also builds a TrackingV2 with toTrackingEntity, which replaces that tracking's
 * stored checkpoints through toCheckPointBeans. splitByStatus turns the resulting links into rows
 * split into two groups, and buildTrackingSteps turns stored checkpoints into header, step and
 * footer rows. Database writes use DbHelper's shared lock objects.
 */
package app.shipping.mapper

import android.text.TextUtils
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.courier.model.CheckPointEntity
import app.courier.model.CourierBean
import app.courier.model.DbHelper
import app.ship.entity.ShipItemEntity
import app.shipment.detail.adapter.TrackingDetailItem
import app.shipping.bean.CourierInfo
import app.shipping.bean.ShipAddress
import app.shipping.bean.Shipment2
import app.shipping.bean.ShipmentLink
import app.shipping.bean.TrackingV2
import com.blankj.utilcode.util.TimeUtils
import app.tracking.store.TrackingStore
import app.util2.DateUtils
import app.util2.ViewUtils
import com.normebex.NormeBex.R
import com.normebex.framework.greendao.beans.dao.CheckPointsBeanDao
import com.normebex.framework.greendao.beans.dao.ShipmentBeanDao
import com.normebex.framework.http.data.shipping.ShipData
import com.normebex.framework.http.data.shipping.ShipListData
import com.normebex.framework.http.data.tracking.checkpoint.CheckPointsData
import com.normebex.framework.http.data.tracking.detail.TrackingItemData
import org.greenrobot.greendao.DaoException
import java.util.Locale

object ShipmentMapper {

    /**
     * Maps each checkpoint, in order, to a new CheckPointEntity for one tracking, and also sets
     * deliveryTime on every input item, so the caller's list is changed as a side effect. Ids come
     * from position: trackingId "T1" with three items gives "T10", "T11" and "T12", so the same
     * tracking and order yield the same ids on every call.
     */
    fun toCheckPointBeans(
        trackingId: String,
        deliveryTime: Int,
        checkPoints: List<CheckPointsData>
    ): MutableList<CheckPointEntity> {
        val checkPointBeans = mutableListOf<CheckPointEntity>()
        checkPoints.forEachIndexed { index, item ->
            item.deliveryTime = deliveryTime
            val checkPointEntity = CheckPointEntity()
            //无具体的checkpoint id，目前 id=trackingId+index
            checkPointEntity.id = trackingId + index
            checkPointEntity.trackingId = trackingId
            checkPointEntity.checkpointTime = item.checkpointTime
            checkPointEntity.city = item.city
            checkPointEntity.countryIso3 = item.countryIso3
            checkPointEntity.countryName = item.countryName
            checkPointEntity.location = item.location
            checkPointEntity.message = item.message
            checkPointEntity.slug = item.slug
            checkPointEntity.state = item.state
            checkPointEntity.subTag = item.subTag
            checkPointEntity.tag = item.tag
            checkPointEntity.zip = item.zip
            checkPointEntity.deliveryTime = item.deliveryTime
            checkPointEntity.isStoppedUpdate = item.isStoppedUpdate
            checkPointBeans.add(checkPointEntity)
        }
        return checkPointBeans
    }

    /**
     * Builds detail rows: one header of view type 7, one row of view type 0 per checkpoint that
     * ShipmentHelper converts, and one footer of view type 3 from the last checkpoint. An empty
     * tracking number or empty checkpoint list returns an empty list, which also keeps
     * checkPoints[size - 1] in range.
     */
    fun buildTrackingSteps(
        trackingNumber: String,
        trackingStatus: String,
        checkPoints: List<CheckPointEntity>
    ): MutableList<TrackingDetailItem> {
        val mutableList = mutableListOf<TrackingDetailItem>()
        if (TextUtils.isEmpty(trackingNumber) || AppUtils.isCollectionEmpty(checkPoints)) {
            return mutableList
        }
        val head = TrackingDetailItem()
        head.expandedViewType = 7; head.foldedViewType = 7; mutableList.add(head)
        val size = checkPoints.size
        if (size > 0) for (i in 0 until size) {
            val checkPoint = checkPoints[i]
            // Checkpoints that convert to null are skipped, but the top and end flags and the
            // count still use the original index and size.
            val detail = ShipmentHelper.toTrackingCheckpoint(checkPoint) ?: continue
            // The when sets only one flag per index, so a single checkpoint gets isTopItem here
            // and isEndItem from the next line.
            when {
                i == 0 -> detail.isTopItem = true
                i == size - 1 -> detail.isEndItem = true
            }
            if (size == 1) detail.isEndItem = true
            // 86400000 ms is one day. The stored span is the negated result of getTimeSpanByNow.
            detail.checkpointTime?.let { if (it.isNotEmpty()) detail.lastIntervalTimeDaySpan = -TimeUtils.getTimeSpanByNow(DateUtils.parseToMillis(it), 86400000).toInt() }
            detail.newestTrackingStatus = trackingStatus
            val wrap = TrackingDetailItem()
            // Every step row carries the tracking number as its label and the full checkpoint
            // count, skipped ones included, as updateCount.
            wrap.highlighted = true; wrap.label = trackingNumber; wrap.updateCount = size; wrap.detail = detail
            wrap.expandedViewType = 0; wrap.foldedViewType = 0; mutableList.add(wrap)
        }
        val foot = TrackingDetailItem()
        // The last checkpoint is converted again here, so the footer's detail has no top/end
        // flags, day span or status, and is null if conversion fails.
        foot.detail = ShipmentHelper.toTrackingCheckpoint(checkPoints[size - 1])
        foot.expandedViewType = 3; foot.foldedViewType = 3; mutableList.add(foot)
        return mutableList
    }

    /**
     * Builds a Shipment2 from one ShipData under the entity's own property names, and saves the
     * linked courier, payment record and both address cities on the way. shipEstimatedTotal and
     * orderId are stored as given; toShipmentItems passes null for both.
     */
    fun toShipmentEntity(shipmentId: String, remoteData: ShipData, shipEstimatedTotal: String?, orderId: String?): Shipment2 {
        val shipment = Shipment2()
        shipment.shipmentId = shipmentId
        shipment.statusDate = remoteData.title
        shipment.dimensions = remoteData.orderNumber
        shipment.trackingNumber = remoteData.status
        shipment.volume = shipEstimatedTotal
        shipment.currency = orderId
        shipment.title = remoteData.trackingNumber
        shipment.priceText = remoteData.labelUrl
        shipment.language = remoteData.updatedAt
        shipment.updatedAt = remoteData.createdAt
        shipment.weight = remoteData.shippingDate
        shipment.status = remoteData.type
        shipment.serviceName = remoteData.share?.defaultUrl

        // When weight or dimension is absent, these properties are left unset rather than cleared.
        remoteData.weight?.let {
            shipment.serviceCode = it.unit
            shipment.rating = it.value
        }
        remoteData.dimension?.let {
            shipment.parcelCount = it.depth
            shipment.quantity = it.width
            shipment.packageCount = it.height
            shipment.notes = it.unit
        }
        // Present courier data is copied into a CourierBean, its slug becomes courierId, and it is
        // saved through DbHelper.insertCouriers before the shipment refers to it.
        val courierBean = remoteData.courier?.let { courier ->
            CourierBean().also {
                shipment.courierId = courier.slug
                it.iconUrl = courier.iconUrl
                it.name = courier.name
                it.slug = courier.slug
                it.contacts = courier.contacts
                it.defaultLanguage = courier.defaultLanguage
                it.optionalFields = courier.optionalFields
                it.otherName = courier.otherName
                it.phone = courier.phone
                it.requiredFields = courier.requiredFields
                it.supportLanguages = courier.supportLanguages
                it.websiteUrl = courier.websiteUrl
                shipment.courier = it
                // 需要更新courier
                DbHelper.insertCouriers(mutableListOf(it))
            }
        }
        // Assigned again after the block so a missing courier leaves courier null; courierId is
        // then left as it was.
        shipment.courier = courierBean

        // 订单相关数据 remoteData.payment -> shipPaymentBean
        val shipPaymentBean = remoteData.payment?.let { payment ->
            CourierInfo().also {
                it.courierUrl = payment.externalPaymentId
                it.courierCode = shipment.shipmentId
                it.courierName = payment.paymentId
                // The lock keeps the closed check, re-init and insert together for every thread
                // that uses the same lock object.
                synchronized(DbHelper.lockShipPayments) {
                    // 以防dao未初始化
                    if (DbHelper.isDatabaseClosed()) DbHelper.init()
                    DbHelper.getDaoSession().shipPaymentBeanDao.insertOrReplaceInTx(it) // 需要更新payment
                }
            }
        }
        shipment.setOriginInfo(shipPaymentBean)

        // The previously stored shipment with this id, if any, supplies the old cities that
        // copyFromCityData combines with the new remote addresses.
        val saved = DbHelper.shipmentBeanDao().queryBuilder()
            .where(ShipmentBeanDao.Properties.ShipmentId.eq(shipmentId)).list().firstOrNull()

        // from
        ShipAddress.copyFromCityData(saved?.originCity, remoteData.shipFrom)?.let {
            DbHelper.insertShipCity(it)
            shipment.originCityId = it.id
            shipment.originCity = it
        } ?: run { shipment.originCity = null }

        // to
        ShipAddress.copyFromCityData(saved?.destinationCity, remoteData.shipTo)?.let {
            DbHelper.insertShipCity(it)
            shipment.destinationCityId = it.id
            shipment.destinationCity = it
        } ?: run { shipment.destinationCity = null }
        // Null when the remote data has no totalPrice.
        shipment.paymentMethod = remoteData.totalPrice?.generatePriceString()
        return shipment
    }

    /**
     * Builds a TrackingV2, storing the given id in lastCheckpointMessage (toShipmentItems passes
     * the shipment id) and "SHIPPING" in legacyNote. When the data carries checkpoints, it also
     * deletes that tracking's stored checkpoint rows and inserts the newly mapped ones.
     */
    fun toTrackingEntity(id: String, remote: TrackingItemData): TrackingV2 {
        val trackingV2 = TrackingV2()
        trackingV2.lastCheckpointMessage = id
        trackingV2.trackingId = remote.trackingId
        trackingV2.originalTrackingNumber = remote.accountId
        trackingV2.title = remote.brand
        trackingV2.createdAt = remote.createdAt
        trackingV2.legacyCode = remote.lastBreakChangeAt
        trackingV2.deliveryDay = remote.deliveryDay
        trackingV2.pieceCount = remote.deliveryTime
        trackingV2.country = remote.lastCheckpointDescription
        trackingV2.lastCheckpointStatus = remote.lastCheckpointStatus
        trackingV2.lastCheckpointDate = remote.scheduleDeliveryAt
        trackingV2.estimatedDelivery = remote.signedBy
        trackingV2.legacyTitle = remote.title
        trackingV2.trackingNumber = remote.trackingNumber
        trackingV2.originCountry = remote.trackingPageUrl
        trackingV2.destinationCountry = remote.updatedAt
        trackingV2.legacyNote = "SHIPPING"
        //补充tracking下的checkpoints
        remote.checkPoints?.let {
            val trackingId = remote.trackingId
            val checkPointBeans = toCheckPointBeans(
                trackingId,
                remote.deliveryTime,
                it
            )
            // 先删除该 tracking 原有的 checkpoints
            if (!TextUtils.isEmpty(trackingId)) {
                synchronized(DbHelper.lockCheckPoints) {
                    DbHelper.checkPointsBeanDao().queryBuilder()
                        .where(CheckPointsBeanDao.Properties.TrackingId.eq(trackingId)).buildDelete()
                        .executeDeleteWithoutDetachingEntities()
                }
                // The bulk delete leaves deleted objects in the DAO identity scope, so they are
                // detached here; otherwise later loads could return cached checkpoints whose rows
                // are gone.
                DbHelper.checkPointsBeanDao().detachAll()
            }
            DbHelper.insertCheckPoints(checkPointBeans)
        }
        return trackingV2
    }

    /**
     * 一个shipData对应一个tracking
     * 通过 shipMent 获取到的是shipping，而不是tracking
     * tracking中保留 shipMent 的key，用于关联二者
     */
    fun toShipmentItems(list: ShipListData?): List<ShipmentLink> {
        // A null list or null shipmentList gives an empty result, and entries without shipment
        // data or a shipment id are skipped. Each kept entry's shipment is saved, and so is its
        // tracking, through TrackingStore, when present.
        val shipmentItems = mutableListOf<ShipmentLink>()
        val shipmentDataList = list?.shipmentList ?: return shipmentItems
        var currentCount = 0
        var completedCount = 0
        shipmentDataList.forEach { shipmentsData ->
            val shipmentData = shipmentsData?.shipmentData ?: return@forEach
            val shipmentId = shipmentData.shipmentId ?: return@forEach
            val shipmentItem = ShipmentLink()
            shipmentItem.linkId = shipmentId
            val shipment = toShipmentEntity(shipmentId, shipmentData, null, null)
            DbHelper.insertShipment(shipment)
            shipmentItem.shipment = shipment

            val trackingItemData = shipmentsData.trackingItemData
            if (trackingItemData != null) {
                val trackingV2 = toTrackingEntity(shipmentId, trackingItemData)
                TrackingStore.insertTrackingV2IfValid(trackingV2)
                shipmentItem.trackingV2 = trackingV2
            }
            // sequence is a 1-based position within its group, compared ignoring case: types
            // current, done, current give 1, 1, 2.
            if (ViewUtils.isSameIgnoreCase(shipmentData.type, "current")) {
                currentCount++
                shipmentItem.sequence = currentCount
            } else {
                completedCount++
                shipmentItem.sequence = completedCount
            }
            shipmentItems.add(shipmentItem)
        }
        return shipmentItems
    }

    /**
     * 按 type 分为 current 与其他两组
     */
    fun splitByStatus(list: List<ShipmentLink>?): Pair<MutableList<ShipItemEntity>, MutableList<ShipItemEntity>> {
        // For null or empty input, both halves of the pair are the same empty list instance.
        val currentList = mutableListOf<ShipItemEntity>()
        if (list.isNullOrEmpty()) return currentList to currentList
        val otherList2 = mutableListOf<ShipItemEntity>()
        list.forEach { shipmentItem ->
            val shipItem = shipmentItem.shipment ?: return@forEach
            val shipEntity = ShipItemEntity(17, shipItem.shipmentId, shipItem.status, shipItem.trackingNumber)
            shipEntity.title = shipItem.statusDate
            shipEntity.trackingNum = shipItem.title
            shipItem.courier?.let {
                shipEntity.courierIconImg = it.iconUrl
                shipEntity.courierName = it.name
                shipEntity.courierSlug = it.slug
            }
            run { // shipItem.payment 没有在 loadAll 中同步加载
                // 相关属性取ship中的内容
                val paymentId = shipItem.originKey
                val cacheKey = shipItem.originCacheKey
                // Loads the payment record lazily. It queries the DAO only when nothing is cached
                // or the cached key is not the same String object as originKey, because !==
                // compares identity. The result and key are then cached under a lock on the
                // shipment. A shipment detached from its session throws DaoException.
                if (cacheKey == null || cacheKey !== paymentId) {
                    val daoSession = shipItem.daoSession ?: throw DaoException("Entity is detached from DAO context")
                    val courier = daoSession.shipPaymentBeanDao.load(paymentId)
                    synchronized(shipItem) {
                        shipItem.originInfo = courier
                        shipItem.originCacheKey = paymentId
                    }
                }
                // Payment fields are copied only when a record was found.
                shipItem.originInfo?.let { courier ->
                    shipEntity.externalPaymentId = courier.courierUrl
                    shipEntity.paymentId = courier.courierName
                }
            }

            shipEntity.isOpenRightMenu = false // 关闭右滑菜单
            // tracking可能还没获取到
            if (shipEntity.status == "shipped") {
                shipmentItem.trackingV2Id?.let {
                    if (it.isNotBlank()) {
                        shipmentItem.trackingV2?.let { tracking ->
                            shipEntity.deliveryDaySpanStr =
                                ShipmentHelper.formatRelativeDay(tracking.lastCheckpointDate)
                            shipEntity.checkPointStatus = tracking.lastCheckpointStatus

                            // Lowercased with Locale.ROOT so matching does not depend on the
                            // device language. Unknown statuses fall through to showing
                            // tracking.country.
                            when (tracking.lastCheckpointStatus.lowercase(Locale.ROOT)) {
                                "delivered" -> {
                                    val dateTime = DateUtils.convertDate(
                                        tracking.deliveryDay,
                                        AppUtils.getStringRes(R.string.shipment_detail_shipment_list_delivery_time_pattern)
                                    )
                                    // An empty deliveryDay gives null text, although convertDate
                                    // above has already run on it.
                                    shipEntity.checkPointDesc = if (tracking.deliveryDay.isNullOrEmpty()) {
                                        null
                                    } else {
                                        AppUtils.getStringFormatted(R.string.shipment_item_status_delivery, dateTime)
                                    }
                                }

                                "pending" -> {
                                    shipEntity.checkPointDesc = AppUtils.getStringRes(R.string.tacking_detail_pending_state_banner_text)
                                }

                                "expired" -> {
                                    shipEntity.checkPointDesc = AppUtils.getStringRes(R.string.tracking_expired_desc)
                                }

                                else -> {
                                    shipEntity.checkPointDesc = tracking.country
                                }
                            }
                        }
                    }
                }
            }
            // Rows whose type is current, ignoring case, go to the first list; all others go to
            // the second.
            if (ViewUtils.isSameIgnoreCase(shipEntity.type, "current")) {
                currentList.add(shipEntity)
            } else {
                otherList2.add(shipEntity)
            }
        }
        return currentList to otherList2
    }

}
