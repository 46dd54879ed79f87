/*
 * Holds a shipment panel's state restored from a SavedStateHandle: checkpoints, status strings,
 * ids and two measured heights. Init derives the panel's top margin and position ratio from those
 * heights, the screen height and a 56dp-plus-status-bar header; the methods filter checkpoints
 * with FeedMapper.HAS_TRACKING_ID and map the tracking status to a color.
 */
package app.shipment.detail.model

import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.shipment.detail.adapter.CheckPointEntity
import app.feed.detail.FeedMapper
import app.activity.util.ShipmentHelper
import app.core2.AppUtils
import app.ui.viewmodel.StateViewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.normebex.NormeBex.R

class ShipmentPanelViewModel(val savedState: SavedStateHandle) : StateViewModel() {
    var geoList: ArrayList<CheckPointEntity> = ArrayList()
    var trackingStatus: String? = ""
    var orderStatus: String? = ""
    var trackingId: String = ""
    var feedId: String = ""
    var panelTopMargin: Int = 0
        private set
    val panelRatio: Float

    fun getTextHeight(): Float {
        val paint = Paint()
        paint.textSize = AppUtils.getDimensionValue(R.dimen.dp_13)
        return paint.fontMetrics.bottom - paint.fontMetrics.top
    }

    /**
     * Missing keys fall back to empty values or 0.
     */
    init {
        geoList = savedState.get<ArrayList<CheckPointEntity>>("geoList") ?: arrayListOf()
        trackingStatus = savedState.get<String>("tracking_status") ?: ""
        orderStatus = savedState.get<String>("order_status") ?: ""
        trackingId = savedState.get<String>("tracking_id") ?: ""
        feedId = savedState.get<String>("feed_id") ?: ""
        val messageBarHeight = savedState.get<Int>("mix_panel_height") ?: 0
        val mapHeight = savedState.get<Int>("middle_panel_height") ?: 0
        // With map 800, message bar 200 and header plus status bar 200: (800 - 200) / 2 - 200 / 2
        // = 200.
        panelTopMargin = (mapHeight - messageBarHeight) / 2 -
                (AppUtils.getDimensionValue(R.dimen.dp_56) + BarUtils.getStatusBarHeight()).toInt() / 2

        // Share of the area below the map that stays free above the panel's text line
        val totalHeight = ScreenUtils.getScreenHeight()
        val panelHeight = (totalHeight - mapHeight).toFloat()
        val headerHeight = AppUtils.getDimensionValue(R.dimen.dp_56) + BarUtils.getStatusBarHeight()
        // With screen 2000, map 800, header 200 and text height 20: (200 + 1200 - 20) / 2 / 1180 ≈
        // 0.585.
        panelRatio = (headerHeight + panelHeight - getTextHeight()) / 2 / (panelHeight - getTextHeight())
    }

    @ColorInt
    fun getStatusResource(): Int {
        return AppUtils.getColorRes(ShipmentHelper.getStatusColor(trackingStatus))
    }

    fun filterGeoList(): List<CheckPointEntity> {
        return geoList.filter { item -> FeedMapper.HAS_TRACKING_ID(item) }
    }

    fun isLastItemMatch(): Boolean {
        // geoList must not be empty, since last() throws NoSuchElementException on an empty list.
        return FeedMapper.HAS_TRACKING_ID(geoList.last())
    }

    var scrollOffset = 0f
    var expanded = false

    val flagLiveData = MutableLiveData<Boolean>()
    
}
