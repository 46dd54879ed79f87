/*
 * Background task that copies the given emails' sync-switch values onto the stored rows with the
 * same address, marks those rows checked and saves them, then sends the addresses and switch
 * values to the server. UpdateSyncCallback handles the response on the default scheduler and
 * clears checked for addresses that succeed.
 */
package app.email.manage.task

import app.action.TaskExecutors
import app.db.EmailEncryptBean
import app.db.EncryptHelper
import app.net.observer.TrackingService
import app.network.callback.ResultCallback
import app.task.BackgroundTask
import com.normebex.framework.http.params.email.EmailParams
import com.normebex.framework.http.params.email.UpdateEmailSyncParams

// 上传同步开关数据，数据库操作
class UpdateEmailSyncTask(
    val callback: ResultCallback<List<EmailEncryptBean>?>?,
    val localEmails: List<EmailEncryptBean>
) : BackgroundTask<Any>("updateEmailSyncSwitch") {

    override fun doWork() {
        // 从数据库里拿emails
        val dbEmails = EncryptHelper.queryEmails()
        val needUpdateEmails = ArrayList<EmailEncryptBean>()
        val emails = ArrayList<EmailParams>()
        // 更新数据库
        dbEmails?.forEach { dbEmail ->
            localEmails.forEach { localEmail ->
                if (dbEmail?.authState == localEmail.authState) {
                    // checked marks a row as awaiting upload; it stays true unless the server
                    // lists the address as succeeded, and CheckAllDutyTask re-sends checked rows.
                    dbEmail?.checked = true
                    dbEmail?.locked = localEmail.locked
                    emails.add(EmailParams(dbEmail?.authState, (dbEmail?.locked ?: false)))
                    needUpdateEmails.add(dbEmail)
                }
            }
        }
        // Rows are saved before the request, so their pending checked state is stored even if the
        // upload never completes.
        EncryptHelper.insertEmails(needUpdateEmails)

        // 发送到服务器去更新同步开关数据
        TrackingService.getInstance()
            .emailApi
            .updateEmailSync(UpdateEmailSyncParams(emails))
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(TaskExecutors.getDefaultScheduler())
            .subscribe(UpdateSyncCallback(callback, needUpdateEmails))
    }
}
