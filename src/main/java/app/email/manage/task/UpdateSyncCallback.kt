/*
 * Processes the sync-switch upload result. It applies the returned switch states to both cached
 * lists in EmailSyncManager, then for each sent email sets checked to false if the server lists it
 * as succeeded or true if failed, and copies the server's switch value. The updated list goes to
 * the callback and is then saved. Rows left checked are the ones CheckAllDutyTask uploads again.
 */
package app.email.manage.task

import app.account.state.EmailSyncManager
import app.db.EmailEncryptBean
import app.db.EncryptHelper
import app.net.observer.BaseRepoObserver
import app.network.callback.ResultCallback
import com.normebex.framework.http.data.email.UpdateEmailSyncData
import com.normebex.framework.http.params.email.EmailParams
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

// 上传同步开关状态，网络请求回调
internal class UpdateSyncCallback(
    val callback: ResultCallback<List<EmailEncryptBean>?>?,
    val localEmails: List<EmailEncryptBean>
) : BaseRepoObserver<Repo<UpdateEmailSyncData>>() {

    override fun hideLoading() {}

    override fun handleApiError(code: Int, meta: Meta?, throwable: Throwable?): Boolean {
        // True only for the four connection-level exceptions, passed to onFinished.
        val error = throwable is UnknownHostException
                || throwable is SocketTimeoutException
                || throwable is ConnectException
                || throwable is SSLException
        callback?.onFinished(error)
        return true
    }

    override fun onSuccessData(repo: Repo<UpdateEmailSyncData>) {
        val syncData = repo.data
        if (syncData == null) {
            // With no payload, the rows keep the checked state UpdateEmailSyncTask saved, so they
            // remain queued for a retry.
            callback?.onFinished(false)
        } else {
            // 更新缓存中的同步开关状态
            val emailSyncManager = EmailSyncManager.SingletonHolder.INSTANCE
            val cachedEmails = emailSyncManager.getCachedEmails()
            if (cachedEmails != null) {
                val primaries = cachedEmails.primary
                val others = cachedEmails.others
                emailSyncManager.applySyncSwitches(syncData, primaries)
                emailSyncManager.applySyncSwitches(syncData, others)
            }
            // 根据上传结果更新本地邮箱的同步状态
            updateLocalEmails(syncData.succeedEmails, localEmails, false)
            updateLocalEmails(syncData.failedEmails, localEmails, true)
            callback?.onSuccess(localEmails)
            EncryptHelper.insertEmails(localEmails)
        }
    }

    /**
     * Nested scan over both lists; each local row whose authState equals a returned address takes
     * checkedValue, so the cost grows with the product of the two sizes.
     */
    fun updateLocalEmails(
        systemEmails: List<EmailParams?>?,
        localEmails: List<EmailEncryptBean>,
        checkedValue: Boolean
    ) {
        systemEmails?.forEach { systemEmail ->
            localEmails.forEach { localEmail ->
                if (systemEmail?.emailAddress == localEmail.authState) {
                    localEmail.checked = checkedValue
                    // The server's switch value replaces the local one, and a missing value counts
                    // as false.
                    localEmail.locked = systemEmail?.isOpenedEmailSyncSwitch ?: false
                }
            }
        }
    }
}
