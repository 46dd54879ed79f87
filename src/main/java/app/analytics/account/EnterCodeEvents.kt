/*
 * Lists three click events of page P00040 (close, delete and resend email), each in its own
 * section, through clear, which calls track once per element. The track override adds nothing and
 * passes its five arguments straight to ElementTracker.
 */
package app.analytics.account

import app.analytics.ElementTracker

class EnterCodeEvents : ElementTracker {

    override fun clear() {
        track("P00040", "S00106", "E00203", "account_enter_code_close_click", "close 按钮点击")
        track("P00040", "S00107", "E00215", "account_enter_code_delete_click", "delete 按钮点击")
        track("P00040", "S00108", "E00216", "account_enter_code_resend_email_click", "resend email 按钮点击")
    }

    override fun track(
        pageId: String,
        sectionId: String,
        elementId: String,
        eventName: String,
        label: String,
    ) {
        super.track(pageId, sectionId, elementId, eventName, label)
    }

}
