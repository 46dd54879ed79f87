/*
 * clear() passes four elements to track: three keyed by view ids rendered as text, and account
 * deletion keyed by a literal string, each under its own block code.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class AccountEvents : ElementTracker {

    override fun clear() {
        track("P00011", "S00029", "E00053", "${R.id.iv_account_google_login}", "Google login")
        track("P00011", "S00030", "E00054", "${R.id.cl_account_change_password}", "Change password")
        track("P00011", "S00031", "E00055", "${R.id.tv_account_logout}", "Logout")
        track("P00011", "S00103", "E00200", "account_delete_click", "delete_account click")
    }
}
