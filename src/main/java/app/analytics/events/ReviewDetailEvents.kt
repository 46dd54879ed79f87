/*
 * clear() passes back and submit clicks to track under one page and block, each with its own
 * element code.
 */
package app.analytics.events

import app.analytics.ElementTracker

class ReviewDetailEvents : ElementTracker {
    override fun clear() {
        track("P00045", "S00223", "E00230", "review_detail_back_click", "click back")
        track("P00045", "S00223", "E00231", "review_detail_submit_click", "click submit")
    }
}
