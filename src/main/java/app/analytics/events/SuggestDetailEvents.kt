/*
 * clear() passes six elements to track: three literal-keyed courier actions in block S00049, two
 * choice buttons in S00050, and cancel in S00051, the last three keyed by view ids.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class SuggestDetailEvents : ElementTracker {

    override fun clear() {
        track("P00020", "S00049", "E00095", "SUGGEST_DETAIL_COPY_TRACKING", "复制物流单号")
        track("P00020", "S00049", "E00096", "SUGGEST_DETAIL_COURIER_BROWSER", "跳转物流公司官网")
        track("P00020", "S00049", "E00097", "SUGGEST_DETAIL_CALL", "呼叫物流公司")
        // The replace and add buttons share a block but get separate element codes.
        track("P00020", "S00050", "E00098", "${R.id.positive_btn}", "Yes, replace it!")
        track("P00020", "S00050", "E00099", "${R.id.negative_btn}", "Not Sure, add it!")
        track("P00020", "S00051", "E000100", "${R.id.btn_cancel}", "Cancel")
    }
}
