/*
 * Manages the user's linked email accounts: it loads them from the local encrypted store, fetches
 * them from the server, links and unlinks them, and records analytics events. Slow work runs on
 * background tasks or Rx streams, and each result goes to a callback that posts a runnable through
 * ThreadUtils, and that runnable updates the view. The bindMode field is set by the view or by
 * onEmailChecked and is read by commitPendingEmail. setPendingEmail and commitPendingEmail share
 * one pending address, which is kept in EmailCache.lastEmail between the two calls.
 */
package com.normebex.shopper.views.email.presenter

import app.account.state.EmailSyncManager
import app.action.TaskExecutors
import app.analytics.EventTracker
import app.core2.AppUtils
import app.db.EmailEncryptBean
import app.db.EncryptHelper
import app.email.list.EmailSyncState
import app.email.manage.task.AllEmailsCallback
import app.email.manage.task.EmailCache
import app.email.manage.task.UnbindEmailCallback
import app.email.manage.task.UpdateEmailSyncTask
import app.email.manage.view.EmailManageView
import app.email.presenter.EmailClearRunnable
import app.email.presenter.EmailListCallback
import app.email.presenter.EmailListUpdateRunnable
import app.email.presenter.EmailRefreshRunnable
import app.email.presenter.EmailRemoveCallback
import app.email.presenter.EmailSelectRunnable
import app.email.presenter.EmailViewStateRunnable
import app.feature.AccountManager
import app.log.Logger
import app.model.event.EmailListRefreshEvent
import app.net.observer.TrackingService
import app.network.callback.ResultCallback
import app.task.BackgroundTask
import app.task.TaskBuilder
import app.util.helper.AppHelper
import app.util2.ThreadUtils
import com.normebex.framework.http.params.devices.EmailBindParams
import com.normebex.shopper.views.email.contract.IEmailContract.AbsEmailPresenter
import com.branebex.greendao.beans.dao.EmailEncryptBeanDao
import org.greenrobot.eventbus.EventBus

class EmailPresenter(view: EmailManageView) : AbsEmailPresenter(view) {

    /**
     * Link flow mode: onEmailChecked sets it to 2 when the box was checked and to 3 when it was
     * unchecked. commitPendingEmail acts only in these two modes.
     */
    private var bindMode = 0

    override fun setBindMode(mode: Int) {
        bindMode = mode
    }

    /**
     * Reads the stored emails on a background task, and EmailListCallback receives the result.
     */
    override fun loadEmails() {
        val task = object : BackgroundTask<List<EmailEncryptBean>>("loadEmailsData") {
            override fun doWork() {
                var bindEmails = EncryptHelper.queryEmails()
                if (bindEmails != null && bindEmails.isNotEmpty()) {
                    for (emailEncryptBean in bindEmails) {
                        // Each row's locked flag is reset from its enabled flag, so the list
                        // starts out matching the stored state.
                        emailEncryptBean.locked = emailEncryptBean.enabled
                    }
                }
                // An empty list is reported as null, so the callback sees one result for both "no
                // rows" and "nothing queried".
                if (!AppUtils.isCollectionEmpty(bindEmails)) {
                    finish(bindEmails)
                } else {
                    finish(null)
                }
            }
        }
        val callback = EmailListCallback(this)
        task.ensureDispatcher().resultCallback = callback
        TaskBuilder.create(task)
            .apply { progress = 0 }
            .schedule()
    }

    override fun fetchEmails() {
        // Without an access token the server call is skipped, and no refresh event or runnable is
        // posted.
        if (!AccountManager.hasAccessToken()) return
        val emailListUpdate: ResultCallback<List<EmailEncryptBean>?> = object : ResultCallback<List<EmailEncryptBean>?> {
            override fun onSuccess(t: List<EmailEncryptBean>?) {
                // The refresh event goes out on the EventBus before the list update is posted, so
                // other listeners hear about it whether or not this presenter's view is still
                // showing.
                EventBus.getDefault().post(EmailListRefreshEvent())

                ThreadUtils.post(EmailListUpdateRunnable(t, this@EmailPresenter))
            }

            override fun onFinished(isSuccess: Boolean) {
                // onFinished posts the clear runnable on success and on failure alike.
                ThreadUtils.post(EmailClearRunnable(this@EmailPresenter))
            }
        }
        EmailSyncManager.SingletonHolder.INSTANCE.emailApi().subscribe(AllEmailsCallback(emailListUpdate))
    }

    /**
     * The click-event variant adds the current sync status. The "Now" variants log impressions
     * rather than clicks, and the "NoStatus" variants leave out email_status.
     */
    override fun trackEmailEvent(keyEvent: String, emailEntity: EmailSyncState) {
        val params: MutableMap<String, Any?> = buildEmailParams(emailEntity)
        params["email_status"] = emailEntity.getSyncStatus()
        EventTracker.trackElementClick(keyEvent, params)
    }

    override fun trackEmailEventNow(keyEvent: String, emailEntity: EmailSyncState) {
        val params: MutableMap<String, Any?> = buildEmailParams(emailEntity)
        params["email_status"] = emailEntity.getSyncStatus()
        EventTracker.trackImpression(keyEvent, params)
    }

    override fun trackEmailEventNoStatus(keyEvent: String, emailEntity: EmailSyncState) {
        EventTracker.trackElementClick(keyEvent, buildEmailParams(emailEntity))
    }

    override fun trackEmailEventNowNoStatus(keyEvent: String, emailEntity: EmailSyncState) {
        EventTracker.trackImpression(keyEvent, buildEmailParams(emailEntity))
    }

    override fun trackKeyEvent(keyEvent: String) {
        EventTracker.trackElementClick(keyEvent)
    }

    private fun buildEmailParams(emailEntity: EmailSyncState): MutableMap<String, Any?> {
        // LinkedHashMap keeps the keys in insertion order (email, email_platform, then
        // email_status), so event parameters always come out in that order.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["email"] = emailEntity.emailAddress
        params["email_platform"] = emailEntity.emailPlatform
        return params
    }

    override fun setPendingEmail(emailAddress: String?) {
        EmailCache.lastEmail = emailAddress
    }

    /**
     * Shows link success for the cached email whose authState equals the pending address. For
     * example, with lastEmail "a@x" and emails [b@x, a@x], index is 1 and view.showBindSuccess
     * gets the second entry.
     */
    override fun commitPendingEmail() {
        if (bindMode == 2 || bindMode == 3) {
            val index = EmailCache.emails?.indexOfFirst { it.authState == EmailCache.lastEmail }
            // If EmailCache.emails is null, index is null and the pending address is kept for a
            // later call. If the list exists, the address is cleared whether or not a match was
            // found.
            if (index != null) {
                if (index != -1) {
                    EmailCache.emails?.get(index)?.let { view.showBindSuccess(it) }
                }
                EmailCache.lastEmail = null
            }
        }
    }

    /**
     * The result comes from network connectivity, not from account or token state.
     */
    override fun isLoggedIn(): Boolean {
        return AppHelper.isNetworkConnected()
    }

    override fun onEmailChecked(checked: Boolean, emailEntity: EmailSyncState) {
        // An email that is authorized and needs no reauthorization is added as locked, whatever
        // the checked value.
        if (emailEntity.authorized && !emailEntity.needReauthorize) {
            // Already authorized and not needing reauthorization: add the email directly
            addEmail(emailEntity.emailAddress, true)
        } else {
            // The sync-attempt counter on the shared manager is set before the view is routed by
            // platform.
            EmailSyncManager.SingletonHolder.INSTANCE.syncAttempts = 7
            bindMode = if (checked) 2 else 3
            val platform = emailEntity.emailPlatform
            if (EmailSyncManager.SingletonHolder.INSTANCE.isGmail(platform)) {
                view.updateSyncState(emailEntity)
            } else if (EmailSyncManager.SingletonHolder.INSTANCE.isOutlook(platform)) {
                view.showSyncSettings(emailEntity)
            } else {
                // Platforms other than Gmail and Outlook need no sync screen: a pending
                // reauthorization shows the empty view, and otherwise loading just stops.
                if (emailEntity.needReauthorize) {
                    view.showEmptyView()
                } else {
                    view.hideLoading()
                }
            }
        }
    }


    /**
     * Unbind Gmail
     *
     * @param email Gmail address
     */
    override fun unbindGmail(email: String?, type: String?) {
        // A local lookup and the server unlink below are started one after the other, and neither
        // one waits for the other.
        val unbindEmails = TaskBuilder.create(
            object : BackgroundTask<String?>("unbindEmail") {
                override fun doWork() {
                    var emailEncryptBean: EmailEncryptBean? = null
                    // The query holds EncryptHelper.daoLock, so it does not run at the same time
                    // as other DAO access that holds the same lock.
                    synchronized(EncryptHelper.daoLock) {
                        val unbindEmails = EncryptHelper.getEmailEncryptDao().queryBuilder()
                            .where(EmailEncryptBeanDao.Properties.EmailAddress.eq(email)).list()
                        if (!AppUtils.isCollectionEmpty(unbindEmails)) {
                            // When several rows share the address, only the first row's authState
                            // is passed on.
                            emailEncryptBean = unbindEmails[0]
                        }
                    }
                    if (emailEncryptBean != null) {
                        finish(emailEncryptBean!!.authState)
                    } else {
                        finish(null)
                    }
                }
            })
        unbindEmails.task
            .ensureDispatcher().resultCallback = EmailRemoveCallback.INSTANCE
        unbindEmails
            .schedule()
        val emailListUpdate: ResultCallback<String?> = object : ResultCallback<String?> {
            override fun onSuccess(emailAddress: String?) {
                Logger.logKVpairsD("EmailPresenter unBindGMail success")
            }

            // This runs on success and on failure, and the refresh runnable gets the success flag
            // so the view can react either way.
            override fun onFinished(isSuccess: Boolean) {
                ThreadUtils.post(EmailRefreshRunnable(this@EmailPresenter, isSuccess))
                Logger.logKVpairsD("EmailPresenter unBindGMail fail")
            }
        }
        TrackingService.getInstance().emailApi
            .unbindEmail(
                EmailBindParams(
                    EmailBindParams.EmailParams(
                        type ?: "bind",
                        email
                    )
                )
            )
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(TaskExecutors.getDefaultScheduler())
            .subscribe(UnbindEmailCallback(emailListUpdate, email))
    }

    /**
     * Shared result handler for UpdateEmailSyncTask: the returned list becomes a selection update,
     * and the final success flag becomes a view-state update.
     */
    private val emailsLoader: ResultCallback<List<EmailEncryptBean>?> =
        object : ResultCallback<List<EmailEncryptBean>?> {
            override fun onSuccess(emailBeans: List<EmailEncryptBean>?) {
                val mainThreadTask =
                    EmailSelectRunnable(
                        emailBeans,
                        view,
                        this@EmailPresenter
                    )
                ThreadUtils.post(mainThreadTask)
            }

            override fun onFinished(isSuccess: Boolean) {
                val mainThreadTask = EmailViewStateRunnable(view, isSuccess)
                ThreadUtils.post(mainThreadTask)
            }
        }

    override fun addEmail(emailAddress: String?, locked: Boolean) {
        val emailEntity = EmailEncryptBean()
        // authState holds the address, and commitPendingEmail compares it with the pending
        // address.
        emailEntity.authState = emailAddress
        emailEntity.locked = locked
        val emailEntities: MutableList<EmailEncryptBean> = ArrayList()
        emailEntities.add(emailEntity)
        // When offline, nothing is scheduled. The view is shown success with the locked flag
        // flipped, so it keeps the state the user had before the tap, and a network error is then
        // shown.
        if (!AppHelper.isNetworkConnected()) {
            emailEntity.locked = !locked
            view.showBindSuccess(emailEntity)
            view.showNetworkError(true)
            return
        }
        val loader: ResultCallback<List<EmailEncryptBean>?>? = emailsLoader
        // The list always holds one entry here, so the update task is always scheduled when
        // online.
        if (emailEntities.isNotEmpty()) TaskBuilder
            .create(UpdateEmailSyncTask(loader, emailEntities))
            .apply { progress = 0 }
            .schedule()
    }

}
