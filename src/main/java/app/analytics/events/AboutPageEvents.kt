/*
 * clear() passes track a page code, block code and element code, the decimal text of each row
 * container's R.id, and an English label.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class AboutPageEvents : ElementTracker {
    override fun clear() {
        track("P00015", "S00037", "E00073", "${R.id.cl_about_contact_us_container}", "About us")
        track("P00015", "S00037", "E00074", "${R.id.cl_about_order_track_service_container}", "Service terms")
        track("P00015", "S00037", "E00075", "${R.id.cl_about_privacy_policy_container}", "Privacy Policy")
    }
}
