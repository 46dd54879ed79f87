/*
 * clear() passes track the allow button, keyed by its view id, and the checkpoint-notification
 * click, keyed by a literal string, under separate blocks.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class NotificationEvents : ElementTracker {

    override fun clear() {
        track("P00014", "S00035", "E00063", "${R.id.tv_allow}", "允许通知")
        track("P00014", "S00036", "E00174", "Checkpoint_notification_click_event", "Checkpoint notification click")
    }
}
