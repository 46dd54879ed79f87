/*
 * Supplies the rows of the shipment widget list. When the host asks for a reload through
 * onDataSetChanged, the factory queries the ALL_NEW shipments, filters them for the WIDGET tab and
 * keeps at most three. It then blocks until their order images load and rebuilds items and
 * bitmapCache. getViewAt reads only those two collections and builds one RemoteViews per position:
 * a shipment row with a fill-in intent carrying the entity, a "view more" row for the marker item,
 * or an empty layout for an out-of-range position. Row taps reach ShipmentAppWidgetProvider
 * through its pending-intent template.
 */
package com.normebex.shopper.views.widget.shipment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum
import core.app.common.ResourceUtil
import core.app.common.log.AppLog
import core.app.framework.data.feed.ShipmentFetcher
import core.app.shopper.module.shipment.entity.ShipmentItemEntity
import core.app.shopper.module.widget.data.AppWidgetDataLoader
import core.app.shopper.util.ShipmentUtil
import kotlinx.coroutines.runBlocking
import java.io.Serializable
import java.lang.ref.WeakReference

class ShipmentAppWidgetService : RemoteViewsService() {

    /**
     * The intent, including the widget id the provider puts on it, is not read; each factory is
     * built from the application context alone.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return ShipmentViewsFactory(applicationContext)
    }

    /**
     * Wraps one list row; a null shipmentItemEntity marks the trailing "view more" row.
     */
    data class AppWidgetItem(
        val shipmentItemEntity: ShipmentItemEntity? = null,
    ) : Serializable

    class ShipmentViewsFactory(
        val context: Context,
    ) : RemoteViewsFactory {

        /**
         * Row model read by getCount and getViewAt; only onDataSetChanged fills it, while onCreate
         * and onDestroy empty it.
         */
        val items = mutableListOf<AppWidgetItem>()
        /**
         * Order image bitmaps keyed by image URL. The values are weak references, so a bitmap can
         * be collected between reload and render; getViewAt then hides the image frame.
         */
        val bitmapCache = mutableMapOf<String, WeakReference<Bitmap?>>()

        override fun onCreate() {
            items.clear()
            bitmapCache.clear()
        }

        override fun onDestroy() {
            items.clear()
            bitmapCache.clear()
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Picks one of three layouts. An in-range item with an entity gives a shipment row, an
         * in-range item without one gives the "view more" layout, and any position outside 0 until
         * items.size gives the empty list-item layout. With five filtered shipments, items holds
         * three entities plus a marker, so positions 0 to 2 are shipment rows and 3 is "view
         * more".
         */
        override fun getViewAt(position: Int): RemoteViews {
            return if (position >= 0 && position < items.size) {
                items[position].shipmentItemEntity?.let { shipmentItemEntity ->
                    RemoteViews(
                        context.packageName,
                        R.layout.layout_shipment_appwidget_list_item
                    ).apply {
                        setViewVisibility(
                            R.id.read_state_view,
                            ResourceUtil.visibility(shipmentItemEntity.isRead)
                        )
                        setImageViewResource(
                            R.id.shipment_state_iv,
                            ShipmentUtil.stateIconRes(shipmentItemEntity.status)
                        )
                        // The delivery day shows only when the status is set, is not expired,
                        // pending or delivered, and deliveryDay is non-empty. Matching lowercases
                        // first, so a status of "Delivered" also hides it.
                        if (shipmentItemEntity.status.isNullOrEmpty()) {
                            setViewVisibility(R.id.shipment_delivery_day_tv, View.GONE)
                        } else {
                            when (shipmentItemEntity.status!!.lowercase()) {
                                "expired" -> {
                                    setViewVisibility(R.id.shipment_delivery_day_tv, View.GONE)
                                }

                                "pending" -> {
                                    setViewVisibility(R.id.shipment_delivery_day_tv, View.GONE)
                                }

                                "delivered" -> {
                                    setViewVisibility(R.id.shipment_delivery_day_tv, View.GONE)
                                }

                                else -> {
                                    if (shipmentItemEntity.deliveryDay.isNullOrEmpty()) {
                                        setViewVisibility(R.id.shipment_delivery_day_tv, View.GONE)
                                    } else {
                                        setViewVisibility(R.id.shipment_delivery_day_tv, View.VISIBLE)
                                        setTextViewText(
                                            R.id.shipment_delivery_day_tv,
                                            shipmentItemEntity.deliveryDay
                                        )
                                        // Only whether deliveryDayColor is set matters. When it is
                                        // empty the fixed color_767ce4 is used; otherwise the
                                        // color comes from ShipmentUtil.statusTextColor for the
                                        // status.
                                        val deliveryDayColor = shipmentItemEntity.deliveryDayColor
                                        if (deliveryDayColor.isNullOrEmpty()) {
                                            setTextColor(
                                                R.id.shipment_delivery_day_tv,
                                                ResourceUtil.color(R.color.color_767ce4)
                                            )
                                        } else {
                                            setTextColor(
                                                R.id.shipment_delivery_day_tv,
                                                ShipmentUtil.statusTextColor(shipmentItemEntity.status)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        setTextViewText(
                            R.id.shipment_name_tv,
                            shipmentItemEntity.displayName() ?: ""
                        )
                        // order number
                        shipmentItemEntity.titles()
                            .let { (title, anotherTitle) ->
                                val titleA = title ?: ""
                                val titleB = anotherTitle ?: ""
                                // Joins the two titles with "#" when both are set, so "A1" and
                                // "B2" give "A1#B2". A single non-empty title is shown alone, and
                                // the view is hidden when both are null or empty.
                                when {
                                    titleA.isEmpty() && titleB.isEmpty() -> {
                                        setViewVisibility(R.id.shipment_title_tv, View.GONE)
                                    }

                                    titleA.isEmpty() -> {
                                        setViewVisibility(R.id.shipment_title_tv, View.VISIBLE)
                                        setTextViewText(R.id.shipment_title_tv, titleB)
                                    }

                                    titleB.isEmpty() -> {
                                        setViewVisibility(R.id.shipment_title_tv, View.VISIBLE)
                                        setTextViewText(R.id.shipment_title_tv, titleA)
                                    }

                                    else -> {
                                        setViewVisibility(R.id.shipment_title_tv, View.VISIBLE)
                                        setTextViewText(R.id.shipment_title_tv, "$titleA#$titleB")
                                    }
                                }
                            }
                        // status
                        shipmentItemEntity.status.let { status ->
                            if (status.isNullOrEmpty()) {
                                setViewVisibility(R.id.shipment_state_tv, View.GONE)
                            } else {
                                // Status is lowercased for matching. Express items show the
                                // delivered text for "delivered" and the view-details text for any
                                // other status. Other items use the status detail, the expired
                                // description or ShipmentUtil.statusTextRes.
                                val shipmentStatus = status.lowercase()
                                val item = if (shipmentItemEntity.isExpress()) {
                                    if (shipmentStatus == "delivered") {
                                        ResourceUtil.getString(R.string.notification_single_item_delivered)
                                    } else {
                                        ResourceUtil.getString(R.string.text_tracking_current_express_summary_view_details)
                                    }
                                } else {
                                    when {
                                        // A delivered item with a non-empty statusDetail formats
                                        // it into shipment_item_status_delivery; without one it
                                        // falls back to the plain delivered text.
                                        shipmentStatus == "delivered" -> {
                                            (shipmentItemEntity.statusDetail ?: "").let {
                                                if (it.isEmpty()) {
                                                    ResourceUtil.getString(R.string.notification_single_item_delivered)
                                                } else {
                                                    ResourceUtil.getString(
                                                        R.string.shipment_item_status_delivery,
                                                        it
                                                    )
                                                }
                                            }
                                        }

                                        shipmentStatus == "expired" -> {
                                            ResourceUtil.getString(R.string.tracking_expired_desc)
                                        }

                                        else -> {
                                            val stringRes = ShipmentUtil.statusTextRes(shipmentStatus)
                                            ResourceUtil.getString(stringRes)
                                        }
                                    }
                                }
                                setTextColor(
                                    R.id.shipment_state_tv,
                                    ResourceUtil.color(ShipmentUtil.statusBadgeColor(shipmentItemEntity, true))
                                )
                                setTextViewText(R.id.shipment_state_tv, item)
                                // Visibility follows whether the resolved label is non-empty, and
                                // its color comes from statusBadgeColor for the whole entity.
                                setViewVisibility(
                                    R.id.shipment_state_tv,
                                    ResourceUtil.visibility(item.isNotEmpty())
                                )
                            }
                        }
                        // image
                        shipmentItemEntity.orderImageUrl().let { orderImageUrl: String? ->
                            if (orderImageUrl.isNullOrEmpty()) {
                                setViewVisibility(R.id.order_image_fl, View.GONE)
                            } else {
                                // getViewAt never loads images. The frame shows only when
                                // onDataSetChanged cached a bitmap for this URL and the weak
                                // reference still holds it; otherwise it is hidden.
                                bitmapCache[orderImageUrl]?.get()?.let { bitmap ->
                                    setViewVisibility(R.id.order_image_fl, View.VISIBLE)
                                    // The protect badge's visibility is set only on this branch,
                                    // when the image is shown; otherwise the layout's own setting
                                    // applies.
                                    setImageViewBitmap(R.id.order_image_iv, bitmap)
                                    // protect
                                    setViewVisibility(
                                        R.id.protect_iv,
                                        ResourceUtil.visibility(shipmentItemEntity.isProtected())
                                    )
                                } ?: run {
                                    setViewVisibility(R.id.order_image_fl, View.GONE)
                                }
                            }
                        }
                    }.also {
                        // 为 item 设置点击事件的参数
                        it.setOnClickFillInIntent(
                            // Broadcast 设置整体容器id
                            R.id.item_layout,
                            Intent().apply {
                                // The entity travels in the fill-in intent on the item_layout
                                // container. The host merges it into the provider's
                                // ACTION_WIDGET_ITEM_CLICK template, and onReceive reads it back
                                // with getSerializableExtra to open the detail page.
                                putExtra(
                                    ShipmentAppWidgetProvider.EXTRA_WIDGET_LIST_ITEM,
                                    shipmentItemEntity
                                )
                            }
                        )
                    }
                } ?: RemoteViews(
                    context.packageName,
                    R.layout.layout_shipment_appwidget_list_more
                ).apply {
                    setTextViewText(
                        R.id.view_more_tv,
                        ResourceUtil.getString(R.string.widget_shipment_list_more_text)
                    )
                }.also {
                    // An empty fill-in intent leaves no shipment extra, so the provider's click
                    // branch falls back to the home page.
                    it.setOnClickFillInIntent(
                        R.id.view_more_tv, Intent()
                    )
                }

            } else {
                RemoteViews(
                    context.packageName,
                    R.layout.layout_shipment_appwidget_list_empty
                )
            }

        }

        /**
         * The host calls this before rendering the list, including after the provider's
         * notifyAppWidgetViewDataChanged. The work runs synchronously here, so the blocking image
         * load finishes before items are replaced.
         */
        override fun onDataSetChanged() {
            // A failed query or filter is logged and treated as no shipments. getCount then
            // returns 0 and the host shows the provider's empty view.
            var shipmentItemList: MutableList<ShipmentItemEntity> = runCatching {
                ShipmentUtil.filterForTab(
                    ShipmentFetcher.queryShipmentItems(null, FeedsTabEnum.ALL_NEW, true),
                    FeedsTabEnum.WIDGET
                ).toMutableList()
            }.getOrElse {
                AppLog.e(ShipmentAppWidgetProvider.TAG, "getAppWidgetData fail", it)
                mutableListOf()
            }
            // at most 3 shipments are shown, the rest is behind a "view more" row
            val hasMoreData = shipmentItemList.size > 3
            // Five shipments set hasMoreData and keep the first three; exactly three keep all of
            // them with no marker row.
            if (hasMoreData) {
                // subList is a view of the old list, so it is copied into a new list.
                shipmentItemList = shipmentItemList.subList(0, 3).toMutableList()
            }
            // Images load only for the kept shipments, after truncation, so at most three are
            // fetched.
            val newBitmapCache: Map<String, WeakReference<Bitmap?>> = runBlocking {
                AppWidgetDataLoader.loadOrderImages(shipmentItemList)
            }
            // items is rebuilt in order: the kept shipments first, then, when more exist, a marker
            // AppWidgetItem with a null entity.
            items.clear()
            shipmentItemList.forEach {
                items.add(AppWidgetItem(shipmentItemEntity = it))
            }
            if (hasMoreData) {
                items.add(AppWidgetItem())
            }
            // The cache is replaced wholesale, so URLs from the previous load drop out.
            bitmapCache.clear()
            bitmapCache.putAll(newBitmapCache)
        }

        /**
         * Returning null lets the host use its default loading row.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 2
        }

        /**
         * Ids are plain positions and hasStableIds is false, so the host does not match rows
         * across reloads by id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

    }
}
