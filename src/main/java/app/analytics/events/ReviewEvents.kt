/*
 * clear() passes two row containers to track, keyed by their R.id text, sharing one block but with
 * different element codes.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class ReviewEvents : ElementTracker {
    override fun clear() {
        track("P00016", "S00038", "E00076", "${R.id.cl_rate_us_container}", "评价我们")
        track("P00016", "S00038", "E00077", "${R.id.cl_feedback_us_container}", "反馈")
    }
}
