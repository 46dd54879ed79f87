/*
 * Handles the response to unbinding one address. On success it deletes that email from the
 * database, reports it to the callback, then rebuilds EmailSyncManager's cached primary and other
 * lists without that address and swaps the new data in while holding the manager's monitor. On
 * failure it reports through onFinished whether the cause was network-level and logs the failure.
 */
package app.email.manage.task

import app.account.state.EmailSyncManager
import app.db.EncryptHelper
import app.log.Logger
import app.net.observer.BaseRepoObserver
import app.network.callback.ResultCallback
import com.normebex.framework.http.data.email.AllBindEmailsData
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

// 解绑邮箱，网络请求回调
internal class UnbindEmailCallback(
    val callback: ResultCallback<String?>?,
    val email: String?
) : BaseRepoObserver<Repo<Any>>() {

    override fun hideLoading() {}

    override fun handleApiError(code: Int, meta: Meta?, throwable: Throwable?): Boolean {
        // True only for the four connection-level exceptions; other throwables or bare API error
        // codes give false.
        val error = throwable is UnknownHostException
                || throwable is SocketTimeoutException
                || throwable is ConnectException
                || throwable is SSLException
        callback?.onFinished(error)
        Logger.logError("email管理，解绑 失败")
        return true
    }

    override fun onSuccessData(repo: Repo<Any>) {
        Logger.logKVpairsD("email管理，解绑 成功")
        // 删除本地数据
        EncryptHelper.deleteEmail(email)
        callback?.onSuccess(email)
        // 更新EmailSyncManager
        val emailSyncManager = EmailSyncManager.SingletonHolder.INSTANCE
        val cachedEmails = emailSyncManager.getCachedEmails()
        if (cachedEmails != null) {
            val primaries = cachedEmails.primary
            val others = cachedEmails.others
            val newPrimaries = emailSyncManager.filterOtherEmails(email, primaries)
            val newOthers = emailSyncManager.filterOtherEmails(email, others)
            // A fresh EmailsData is built from the filtered lists rather than editing the cached
            // object, and replaces it in a single assignment.
            val updateData = AllBindEmailsData.EmailsData().also {
                it.primary = newPrimaries
                it.others = newOthers
            }
            synchronized(emailSyncManager) {
                emailSyncManager.cachedEmails = updateData
            }
        }
    }
}
