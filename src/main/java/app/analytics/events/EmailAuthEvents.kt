/*
 * clear() passes two elements on one page to track, one keyed by a literal string and one by the
 * skip view's id.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class EmailAuthEvents : ElementTracker {
    override fun clear() {
        track("P00036", "S00092", "E00179", "Email_auth_TV", "enable_email_sync click")
        track("P00036", "S00093", "E00180", "${R.id.iv_skip_auth}", "skip click")
    }

}
