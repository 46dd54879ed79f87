/*
 * The calls a presenter makes back into the email list screen: showing or appending results,
 * switching the mailbox, dismissing the picker, and reporting unauthorized, offline or empty
 * states.
 */
package app.email.list.view

import app.account.base.ProgressAccountView
import app.email.list.adapter.EmailListEntity

interface EmailListView : ProgressAccountView {
    fun showEmails(refresh: Boolean, messages: List<EmailListEntity>, scrollToTop: Boolean)
    fun refreshEmail(emailAddress: String, emailPlatform: String)
    fun dismissSelectSheet()
    fun showUnauthorized(dismissLoading: Boolean)
    fun showNoConnection(dismissLoading: Boolean)
    fun updateEmptyState(loading: Boolean)
}
