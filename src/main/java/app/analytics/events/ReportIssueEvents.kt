package app.analytics.events

import app.analytics.ElementTracker

class ReportIssueEvents : ElementTracker {
    override fun clear() {
        // Report Issue page submit: pageId = P00035, blockId = S00091, elementId = E00178
        track("P00035", "S00091", "E00178", "report_issue_submit_tv", "submit")
    }
}
