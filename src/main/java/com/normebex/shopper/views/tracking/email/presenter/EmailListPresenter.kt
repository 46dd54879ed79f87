/*
 * Loads pages of email messages for one address and platform and hands them to an EmailListView.
 * Each loadEmails call cancels the request before it, fetches 20 messages on an IO scheduler and
 * delivers the result on the main thread. A successful page stores the cursor for the next page
 * and clears the reauth flag, while the listed error codes set it. While registered on the
 * EventBus, between onCreate and onDestroy, a BindEmailEntity event closes the select sheet and
 * refreshes the view with the bound account.
 */
package com.normebex.shopper.views.tracking.email.presenter

import app.action.TaskExecutors
import app.tracking.add.model.BindEmailEntity
import app.api.email.EmailApi
import app.net.observer.RequestObserver
import app.net.observer.TrackingService
import app.email.list.adapter.EmailListEntity
import app.email.list.view.EmailListView
import com.normebex.framework.http.data.email.ListMessageResult
import com.normebex.framework.http.retrofits.Meta
import com.normebex.shopper.views.tracking.email.contract.EmailListContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

class EmailListPresenter(view: EmailListView) : EmailListContract.AbsEmailListPresenter(view) {

    /**
     * Holds the request in flight so the next loadEmails call can dispose it; it is set in
     * onSubscribe.
     */
    private var subscription: Disposable? = null

    /**
     * Set by the auth-related HTTP codes below and cleared on any successful page; the activity
     * reads it to skip reloads, and the list fragment clears it when it searches again.
     */
    var needsReauth = false

    /**
     * Cursor from the last successful page; an empty value means there is no further page. Only
     * onData writes it.
     */
    var nextCursor: String = ""
        private set

    private val emailApi: EmailApi by lazy { TrackingService.getInstance().emailApi }

    override fun onCreate() {
        super.onCreate()
        // Paired with unregister in onDestroy; onEmailGrantEvent receives events only between the
        // two.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view methods can be called
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmailGrantEvent(event: BindEmailEntity) {
        view.dismissSelectSheet()

        view.refreshEmail(event.emailAddress, event.emailPlatform)
    }

    fun loadEmails(refresh: Boolean, emailPlatform: String, emailAddress: String, query: String?) {
        // Disposing the earlier request drops its callbacks, so a slow older page cannot overwrite
        // the result of a newer query or refresh.
        if (subscription?.isDisposed == false) {
            subscription?.dispose()
        }
        subscription = null

        // A refresh sends an empty cursor to start from the first page; otherwise paging
        // continues, e.g. after a page that returned cursor "c2", the next non-refresh call asks
        // for "c2".
        emailApi.listMessages(
            emailAddress,
            emailPlatform,
            query,
            20,
            if (refresh) "" else nextCursor
        )
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(view.autoDispose())
            .subscribe(object : RequestObserver<ListMessageResult>() {

                override fun onSubscribe(d: Disposable) {
                    subscription = d
                }

                override fun isIgnoredError(t: Throwable): Boolean {
                    view.showNoConnection(refresh)
                    return true
                }

                override fun handleError(t: Throwable): Boolean {
                    view.updateEmptyState(refresh)
                    return true
                }

                override fun onHttpError(e: HttpException, meta: Meta): Boolean {
                    when (meta.code) {
                        // Any of these meta codes sets needsReauth and shows the unauthorized
                        // state; any other code shows the empty state.
                        40151, 40301, 40400, 42902 -> {
                            needsReauth = true
                            view.showUnauthorized(refresh)
                        }
                        else -> {
                            view.updateEmptyState(refresh)
                        }
                    }
                    return true
                }

                override fun onData(data: ListMessageResult) {
                    needsReauth = false

                    // A null pagination or cursor stores an empty string, which ends paging.
                    nextCursor = data.pagination?.nextCursor.orEmpty()

                    // Null items and items with a null or empty id are dropped, and other null
                    // fields become empty strings; e.g. [id "1", null, id ""] gives one entity. A
                    // null messages list gives an empty list.
                    val result = data.messages?.mapNotNull { item ->
                        if (item?.messageId.isNullOrEmpty()) {
                            // If message id is empty, ignore this record.
                            return@mapNotNull null
                        } else {
                            item
                        }
                    }?.map {
                        EmailListEntity(
                            messageId = it.messageId.orEmpty(),
                            createdAt = it.createdAt.orEmpty(),
                            senderName = it.senderName.orEmpty(),
                            senderAddress = it.senderAddress.orEmpty(),
                            subject = it.messageTitle.orEmpty(),
                            snippet = it.snippet.orEmpty(),
                        )
                    } ?: emptyList()

                    // The last argument is true only when the response carried a non-empty cursor.
                    view.showEmails(refresh, result, nextCursor.isNotEmpty())
                }

            })
    }

}
