/*
 * clear() passes the save-click key to track with full codes, and a second key with empty block
 * and element strings.
 */
package app.analytics.events

import app.analytics.ElementTracker

class EditShipmentEvents : ElementTracker {

    override fun clear() {
        track("P00019", "S00044", "E00090", "key_edit_shipment_save_click", "保存运单标题按钮")
        track("P00019", "", "", "edit_shipment_app_create_shipment", "Save tracking 时，接口数据返回时上报")
    }
}
