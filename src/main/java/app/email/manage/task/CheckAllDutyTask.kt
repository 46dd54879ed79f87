/*
 * Runs in the background, reads stored emails, keeps those marked checked and, if any remain,
 * schedules an UpdateEmailSyncTask to upload their sync switches; otherwise the callback is never
 * called.
 */
package app.email.manage.task

import app.db.EmailEncryptBean
import app.db.EncryptHelper
import app.network.callback.ResultCallback
import app.task.BackgroundTask
import app.task.TaskBuilder

class CheckAllDutyTask(
    val callback: ResultCallback<List<EmailEncryptBean>?>?
) : BackgroundTask<String>("checkAllDutyData") {

    override fun doWork() {
        val encryptBeans = EncryptHelper.queryEmails()?.filter { it.checked }
        if (!encryptBeans.isNullOrEmpty()) {
            // 上传选中emails的同步开关数据
            val builder = TaskBuilder.create(UpdateEmailSyncTask(callback, encryptBeans))
            builder.progress = 0
            builder.schedule()
        }
    }
}
