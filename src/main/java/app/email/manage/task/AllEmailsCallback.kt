/*
 * Receives the bound-emails response and fans it out: it refreshes EmailSyncManager's scopes and
 * cached lists, posts an EmailsRefreshedEvent, converts the primary and other mailboxes into
 * EmailEncryptBean rows, stores them in EmailCache, passes them to the callback and replaces every
 * stored email in the database. Failures and empty payloads go instead to a ViewStateRunnable on
 * the UI thread, with a flag telling whether the cause was a connection-level exception.
 */
package app.email.manage.task

import app.account.state.EmailSyncManager
import app.db.EmailEncryptBean
import app.db.EncryptHelper
import app.model.event.EmailsRefreshedEvent
import app.net.observer.BaseRepoObserver
import app.network.callback.ResultCallback
import app.util2.ThreadUtils
import com.normebex.framework.http.data.email.AllBindEmailsData
import com.normebex.framework.http.data.email.EmailDetailData
import com.normebex.framework.http.data.email.SupportEmailTypesData
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import org.greenrobot.eventbus.EventBus
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

// 已绑定邮箱网络请求回调
internal class AllEmailsCallback(
    val callback: ResultCallback<List<EmailEncryptBean>?>?
) : BaseRepoObserver<Repo<AllBindEmailsData?>>() {

    override fun hideLoading() {}

    override fun handleApiError(code: Int, meta: Meta?, throwable: Throwable?): Boolean {
        // The flag is true only for these four connection exceptions; any other throwable, or an
        // API error code with none, yields false.
        val error = throwable is UnknownHostException
                || throwable is SocketTimeoutException
                || throwable is ConnectException
                || throwable is SSLException
        ThreadUtils.runOnUiThread(ViewStateRunnable(callback, error))
        return true
    }

    override fun onSuccessData(repo: Repo<AllBindEmailsData?>) {
        val bindData = repo.data
        if (bindData == null) {
            // A missing payload is reported the same way as a non-network failure, with the flag
            // false.
            ThreadUtils.runOnUiThread(ViewStateRunnable(callback, false))
        } else {
            // 更新EmailSyncManager
            val emailSyncManager = EmailSyncManager.SingletonHolder.INSTANCE
            emailSyncManager.loadScopes(bindData)
            emailSyncManager.setCachedEmails(bindData.emailsData)
            EventBus.getDefault().post(EmailsRefreshedEvent())
            // 系统邮箱列表转化为本地模型邮箱列表
            val emails = ArrayList<EmailEncryptBean>()
            val emailsData: AllBindEmailsData.EmailsData? = bindData.emailsData
            if (emailsData != null) {
                // The last argument becomes each bean's index, 0 for primary and 1 for others,
                // while count is the position within its list after nulls are dropped; primary [A]
                // and others [null, B] give A index 0 count 0 and B index 1 count 0.
                buildEmailBeans(emailsData.primary, emails, bindData.supportEmailTypes, 0)
                buildEmailBeans(emailsData.others, emails, bindData.supportEmailTypes, 1)
            }
            EmailCache.emails = emails
            // Unlike the failure paths, the success callback is invoked directly, not through
            // ThreadUtils.runOnUiThread.
            callback?.onSuccess(emails)
            // 插入本地数据库(先删后增)
            EncryptHelper.deleteAllEmails()
            EncryptHelper.insertEmails(emails)
        }
    }

    // 系统邮箱列表转化为本地模型邮箱列表
    fun buildEmailBeans(systemEmails: List<EmailDetailData?>?, localEmails: ArrayList<EmailEncryptBean>, supportTypes: List<SupportEmailTypesData>?, index: Int) {
        systemEmails?.filterNotNull()?.forEachIndexed { i, systemEmail ->
            val localEmail = EmailEncryptBean().also {
                // The bean fields take differently named source values: authState holds the
                // address, email the platform, encryptedEmail the type, deleted the reauthorize
                // flag; other tasks match rows by authState as the address.
                it.authState = systemEmail.emailAddress
                it.email = systemEmail.emailPlatform
                it.encryptedEmail = systemEmail.emailType
                it.enabled = systemEmail.isEnabledEmailSync
                it.locked = systemEmail.isOpenedEmailSyncSwitch
                it.deleted = systemEmail.isNeedReauthorize
                it.index = index
                it.count = i
            }
            // 从supportTypes中写入scopes
            val supportType = supportTypes?.firstOrNull { it.name == systemEmail.emailPlatform }
            val scopes = supportType?.scopes
            if (scopes != null && scopes.isNotEmpty()) {
                localEmail.tags = scopes
            }
            localEmails.add(localEmail)
        }
    }
}
