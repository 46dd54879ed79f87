/*
 * clear() passes nine elements of the add-tracking page to track. Back and the email copy action
 * each have their own block, while input, scanning, adding, and courier search and selection share
 * S00009.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class TrackingAddEvents : ElementTracker {

    override fun clear() {
        track("P00004", "S00008", "E00019", "tracking_add_back_btn", "返回按钮")
        // Both scan views share element E00020; only their keys differ.
        track("P00004", "S00009", "E00020", "${R.id.btnScanCode}", "扫描按钮")
        track("P00004", "S00009", "E00020", "${R.id.scan_view}", "扫描按钮2")
        track("P00004", "S00009", "E00021", "${R.id.etInput}", "物流公司输入框")
        track("P00004", "S00009", "E00022", "${R.id.tvAdd}", "新增按钮")
        track("P00004", "S00009", "E00105", "COURIER_SEARCH", "Search Courier")
        track("P00004", "S00009", "E00106", "${R.id.courier_name}", "Select Courier ")
        track("P00004", "S00009", "E00175", "courier_not_supported", "courier_not_supported")
        track("P00004", "S00114", "E00217", "copy_tracking_number_from_emails_click", "copy_tracking_number_from_emails click")
    }
}
