/*
 * Drives the shipment home-screen widget. Each widget's RemoteViews gets header buttons that open
 * RouterActivity with a route action, a list backed by ShipmentAppWidgetService, and a broadcast
 * template for row taps. Redraws come from the system's onUpdate or from notifyAppWidgetUpdated,
 * which sends ACTION_WIDGET_UPDATE with the current widget ids back to this same receiver. Row
 * taps return here as ACTION_WIDGET_ITEM_CLICK: a row carrying a ShipmentItemEntity opens its
 * tracking detail, and any other tap opens the home page. onUpdate also starts a fetch of the
 * ALL_NEW feed tab.
 */
package com.normebex.shopper.views.widget.shipment

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.normebex.NormeBex.R
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.shopper.views.scheme.RouterActivity
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity
import core.app.common.ResourceUtil
import core.app.common.context.AppHolder
import core.app.common.log.AppLog
import core.app.shopper.module.shipment.entity.ShipmentItemEntity
import core.app.shopper.module.shipment.repository.ShipmentRepository
import core.app.shopper.module.shipment.repository.observer.RefreshObserver
import core.app.shopper.module.widget.data.RefreshTabCallback

class ShipmentAppWidgetProvider : AppWidgetProvider() {

    companion object {
        const val TAG = "shipment_app_widget"
        /**
         * ACTION_WIDGET_UPDATE and EXTRA_WIDGET_IDS stay inside this class: notifyAppWidgetUpdated
         * puts them on the broadcast and onReceive reads them.
         */
        private const val ACTION_WIDGET_UPDATE = "action_widget_update"
        private const val EXTRA_WIDGET_IDS = "extra_widget_ids"
        private const val ACTION_WIDGET_ITEM_CLICK = "action_widget_item_click"
        /**
         * EXTRA_WIDGET_ID is put on the list adapter intent. ShipmentAppWidgetService puts
         * EXTRA_WIDGET_LIST_ITEM on each row's fill-in intent, and onReceive reads it back.
         */
        const val EXTRA_WIDGET_ID = "extra_widget_id"
        const val EXTRA_WIDGET_LIST_ITEM = "extra_widget_list_item"

        @JvmStatic
        fun notifyAppWidgetUpdated() {
            val appContext = AppHolder.application.applicationContext
            val appWidgetIds = AppWidgetManager.getInstance(appContext).getAppWidgetIds(
                ComponentName(appContext, ShipmentAppWidgetProvider::class.java)
            )
            // With no placed widgets, nothing is sent and a warning is logged.
            if (appWidgetIds.isEmpty()) {
                AppLog.w(TAG, "notifyAppWidgetUpdated cancel: no app widgets")
                return
            }
            val intent = Intent(ACTION_WIDGET_UPDATE).apply {
                putExtra(EXTRA_WIDGET_IDS, appWidgetIds)
                // Setting the component makes the broadcast explicit, addressed only to this
                // provider class.
                component = ComponentName(appContext, ShipmentAppWidgetProvider::class.java)
            }
            appContext.sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so the standard widget actions still reach onUpdate and the other
        // AppWidgetProvider callbacks; the custom actions below are not handled there.
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_WIDGET_UPDATE -> {
                // A broadcast without the id array is ignored.
                val appWidgetIds = intent.getIntArrayExtra(EXTRA_WIDGET_IDS) ?: return
                AppLog.d(TAG, "onReceive: appwidget update broadcast")
                for (appWidgetId in appWidgetIds) {
                    updateShipmentAppWidget(context, appWidgetId)
                }
            }

            ACTION_WIDGET_ITEM_CLICK -> {
                // The extra comes from a row's fill-in intent merged into the template set in
                // updateShipmentAppWidget. The "view more" row fills in an empty Intent, so the
                // cast yields null and the tap goes to the home page.
                val shipmentItem = intent.getSerializableExtra(EXTRA_WIDGET_LIST_ITEM) as? ShipmentItemEntity
                if (shipmentItem != null) {
                    AppLog.d(TAG, "toTrackingDetailPage: $shipmentItem")
                    context.startActivity(
                        Intent(context, TrackingDetailActivity::class.java).apply {
                            putExtra("jump_source", "JUMP_FROM_WIDGET")
                            putExtra("feed_id", shipmentItem.feedId)
                            // A broadcast receiver has no activity task, so FLAG_ACTIVITY_NEW_TASK
                            // is needed to start an activity; CLEAR_TASK then replaces whatever
                            // task the app already had.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                } else {
                    AppLog.d(TAG, "toHomePage")
                    context.startActivity(
                        Intent(context, RouterActivity::class.java).apply {
                            putExtra("jump_source", "JUMP_FROM_WIDGET")
                            putExtra("key_route_action", "action_home_page")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    )
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Each id is redrawn first, then one fetch runs no matter how many ids were passed, even
        // none.
        for (appWidgetId in appWidgetIds) {
            AppLog.d(TAG, "onUpdate")
            updateShipmentAppWidget(context, appWidgetId)
        }
        AppLog.d(TAG, "refreshAllTabTracking start")
        // 更新全部tab页的数据
        ShipmentRepository.Holder.INSTANCE.fetchFeeds(
            null,
            false,
            FeedsTabEnum.ALL_NEW,
            -1
        ).subscribe(
            RefreshObserver(
                false,
                FeedsTabEnum.ALL_NEW,
                RefreshTabCallback()
            )
        )
    }

    /**
     * Rebuilds the whole RemoteViews for one widget id on every call. The previous layout, click
     * targets and adapter are replaced, not patched.
     */
    fun updateShipmentAppWidget(context: Context, appWidgetId: Int) {
        AppLog.d(TAG, "updateShipmentAppWidget")
        val views = RemoteViews(context.packageName, R.layout.layout_shipment_appwidget)
        // The list starts visible and the empty layout hidden; once setEmptyView is registered
        // below, the host switches between them from the adapter's count.
        views.setViewVisibility(R.id.list_view, View.VISIBLE)
        views.setViewVisibility(R.id.empty_layout, View.GONE)
        // 首页
        views.setOnClickPendingIntent(
            R.id.tracking_logo_iv,
            PendingIntent.getActivity(
                context,
                R.id.tracking_logo_iv,
                Intent(context, RouterActivity::class.java).apply {
                    // Each header PendingIntent uses its view id as request code. Their intents
                    // differ only in extras, which PendingIntent matching ignores, so distinct
                    // codes keep them from collapsing into one. FLAG_CANCEL_CURRENT replaces any
                    // earlier one with the same code.
                    putExtra("jump_source", "JUMP_FROM_WIDGET")
                    putExtra("key_route_action", "action_home_page")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                },
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        // 添加
        views.setOnClickPendingIntent(
            R.id.tracking_add_iv,
            PendingIntent.getActivity(
                context,
                R.id.tracking_add_iv,
                Intent(context, RouterActivity::class.java).apply {
                    // The add icon and the add_tv text share action_tracking_add_page, so both
                    // open the same page.
                    putExtra("jump_source", "JUMP_FROM_WIDGET")
                    putExtra(
                        "key_route_action",
                        "action_tracking_add_page"
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                },
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        // 添加Tips
        views.setTextViewText(R.id.add_tips_tv, ResourceUtil.getString(R.string.text_widget_add_tips))
        views.setTextViewText(R.id.add_tv, ResourceUtil.getString(R.string.text_widget_add))
        views.setOnClickPendingIntent(
            R.id.add_tv,
            PendingIntent.getActivity(
                context,
                R.id.add_tv,
                Intent(context, RouterActivity::class.java).apply {
                    putExtra("jump_source", "JUMP_FROM_WIDGET")
                    putExtra(
                        "key_route_action",
                        "action_tracking_add_page"
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                },
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        // 设置ListView Adapter
        views.setRemoteAdapter(
            R.id.list_view,
            Intent(context, ShipmentAppWidgetService::class.java).apply {
                // The widget id is attached to the adapter intent, but ShipmentViewsFactory is
                // built without reading it, so every placed widget lists the same data.
                putExtra(EXTRA_WIDGET_ID, appWidgetId)
            }
        )
        // 设置ListView空数据页面
        views.setEmptyView(R.id.list_view, R.id.empty_layout)
        // 设置ListView item点击拦截器
        views.setPendingIntentTemplate(
            R.id.list_view,
            PendingIntent.getBroadcast(
                context, 0,
                Intent(context, ShipmentAppWidgetProvider::class.java).apply {
                    // Row taps broadcast to this provider with ACTION_WIDGET_ITEM_CLICK. Each row
                    // adds its own extras through setOnClickFillInIntent, and FLAG_UPDATE_CURRENT
                    // refreshes the stored template.
                    action = ACTION_WIDGET_ITEM_CLICK
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // updateAppWidget pushes the layout. notifyAppWidgetViewDataChanged then makes the host
        // call the factory's onDataSetChanged, so the list is reloaded on every redraw.
        appWidgetManager.updateAppWidget(appWidgetId, views)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_view)
    }

}
