/*
 * Display contract a presenter drives for the email management screen, extending
 * ProgressAccountView; email list and detail calls use EmailEncryptBean, while sync-setting calls
 * use EmailSyncState.
 */
package app.email.manage.view

import app.account.base.ProgressAccountView
import app.db.EmailEncryptBean
import app.email.list.EmailSyncState

interface EmailManageView : ProgressAccountView {

    fun showLoading()

    fun showEmailDetail(bean: EmailEncryptBean?)

    fun showSyncSettings(bean: EmailSyncState)

    fun updateSyncState(bean: EmailSyncState)

    fun showEmptyView()

    fun showBindSuccess(bean: EmailEncryptBean)

    fun showNetworkError(showSmtpDialog: Boolean)

    fun refreshList()

    fun showEmails(emails: List<EmailEncryptBean>?)

    fun showUnbindSuccess(email: String)

    fun hideLoading()
}
