package app.tracking.add.sheet

import app.analytics.EventTracker
import app.log.Logger

/**
 * Logs and tracks a long press that opens the web view's action menu.
 */
class EmailLongPressTask {

    /**
     * Only logs and tracks the press; the menu itself is opened elsewhere.
     */
    suspend fun run(){
        Logger.logKVpairsD("webView 长按弹出菜单栏")
        EventTracker.trackLongPress("EVENT_DETAIL_LONG_PRESS")
    }
}
