/*
 * clear() passes three elements on one page code to track; back and error message use literal
 * keys, while submit uses the button's R.id as decimal text.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class ChangePasswordEvents : ElementTracker {

    override fun clear() {
        track("P00012", "S00032", "E00056", "key_change_password_back", "返回")
        track("P00012", "S00033", "E00058", "${R.id.tv_submit_change_password}", "Submit")
        track("P00012", "S00033", "E00059", "key_change_password_error_message", "Error Message")
    }
}
