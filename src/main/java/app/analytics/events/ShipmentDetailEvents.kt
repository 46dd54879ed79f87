/*
 * clear() passes every element of page P00003 to track, grouped by block code. Keys come from
 * three sources: literal strings, R.id view ids and R.string resource ids, the last two
 * interpolated into decimal text. Several keys share an element code, so the key is what separates
 * those events.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class ShipmentDetailEvents : ElementTracker {

    override fun clear() {
        track("P00003", "S00005", "E00010", "SHIPMENT_DETAIL_COPY_TRACKING", "复制物流单号")
        track("P00003", "S00005", "E00011", "SHIPMENT_DETAIL_COURIER_BROWSER", "跳转物流公司官网")
        track("P00003", "S00005", "E00012", "SHIPMENT_DETAIL_CALL", "呼叫物流公司")
        // R.string values are Int resource ids, so these keys are the id's digits, not the menu
        // text; translating the text leaves the key unchanged.
        track("P00003", "S00006", "E00014", "${R.string.trackshare}", "分享")
        track("P00003", "S00006", "E00015", "${R.string.track_edit_trackinginfo}", "编辑运单信息")
        track("P00003", "S00006", "E000196", "${R.string.track_edit_title}", "编辑title")
        track("P00003", "S00006", "E00016", "${R.string.track_delivered}", "标记为已送达")
        track("P00003", "S00006", "E00017", "${R.string.track_delete}", "删除单个运单")
        track("P00003", "S00047", "E00092", "2131296730", "编辑运单信息")
        // These two use R.id view ids instead, rendered the same way as decimal text.
        track("P00003", "S00048", "E00094", "${R.id.suggest_track}", "View suggest tracking")
        track("P00003", "S00048", "E000101", "${R.id.tv_action_edit}", "Edit Shipment")
        track("P00003", "S00052", "E00102", "2131886654", "notify me")
        track("P00003", "S00052", "E00104", "${R.id.close_iv}", "close notify me banner")
        // This impression passes an empty element code, unlike its neighbours in block S00052.
        track("P00003", "S00052", "", "${R.id.notify_me_item_container}", "notify me item impr")
        // Order actions in block S00088 appear here and at the icon-link and merge lines below,
        // each with a distinct element code.
        track("P00003", "S00088", "E00172", "TRACKING_COPY_ORDER_NUMBER", "copy_order_number")
        track("P00003", "S00088", "E00173", "TRACKING_ORDER_NUMBER_LINK", "order_number_link")
        track("P00003", "S00094", "E00182", "TRACKING_VIEW_ORIGINAL_EMAIL", "view_original_email")
        track("P00003", "S00095", "E00183", "TRACKING_VIEW_ORDER_DETAILS", "view_order_details")
        track("P00003", "S00088", "E00184", "TRACKING_ORDER_ICON_LINK", "order_icon_link")
        track("P00003", "S00060", "E00115", "TRACKING_ORDER_SEE_GOOGLE_TRANSLATE", "see_google_translate")
        track("P00003", "S00060", "E00116", "TRACKING_ORDER_SEE_ORIGINAL", "see_original")
        track("P00003", "S00089", "E00176", "tracking_map_info", "map_info")
        track("P00003", "S00090", "E00177", "report_button", "report_an_issue")
        track("P00003", "S00098", "E00191", "view_on_carrier_website", "view_on_carrier_website")
        track("P00003", "S00088", "E00192", "merge_tracking", "add_shipment_for_order")
        // Logo impression and logo click share element E00204; only their keys differ.
        track("P00003", "S00006", "E00204",  "shipment_detail_shop_logo_impr", "shop_logo_impr")
        track("P00003", "S00006", "E00204",  "shipment_detail_shop_logo_click", "shop_logo_click")
        // Block S00113 groups the transit-time impression, its two click actions and the transit
        // address impression.
        track("P00003", "S00113", "E00211", "shipment_detail_transit_time_impr", "transit_time_impr")
        track("P00003", "S00113", "E00212", "shipment_detail_transit_time_quesion_click", "click_question_icon")
        track("P00003", "S00113", "E00213", "shipment_detail_transit_time_contact_click", "click_contact_carrier")
        track("P00003", "S00113", "E00245", "tracking_detail_transit_address", "transit_address_impr")
        track("P00003", "S00222", "E00228", "tracking_detail_view_review_click", "view_your_review")
        track("P00003", "S00222", "E00229", "tracking_detail_rate_review_click", "rate_shipping_experience")
    }
}
