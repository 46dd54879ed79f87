/*
 * Drives refresh for the editable tracking list and applies usage gates before any request is
 * made. refresh checks, in order, the anonymous-limit dialog, a zero current index and a
 * remote-config threshold; it then shows progress and asks FeedListRepository for usage. The
 * listener maps the returned count to a nothing-more state, the limit dialog or a stopped refresh,
 * and on completion posts a ListHideTask for this presenter.
 */
package com.normebex.shopper.views.shipment.presenter

import app.clipboard.ClipboardLifecycle
import app.feature.AccountManager
import app.feed.list.state.FeedListRepository
import app.feed.list.state.UsageCallback
import app.feed.view.FeedsRefreshView
import app.net.observer.BaseRepoObserver
import app.net.observer.CallbackHelper
import app.shipment.getRemoteConfigLong
import app.shipment.tab.rx.ListHideTask
import app.util2.ThreadUtils
import com.normebex.shopper.views.shipment.contract.NewTrackingListContract.AbsNewTrackingListPresenter
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

class NewTrackingListPresenter(view: FeedsRefreshView) : AbsNewTrackingListPresenter(view) {

    override fun isEditable(): Boolean {
        return true
    }

    override fun refresh() {
        // Stop here when the anonymous limit dialog was shown.
        if (ClipboardLifecycle.Holder.INSTANCE.showAnonymousLimitDialog(null)) {
            return
        }
        val currentIndex = FeedListRepository.instance.currentIndexValue()
        // At index 0 no usage request is made and the refresh indicator is simply stopped.
        if (currentIndex == 0) {
            view.stopRefresh()
            return
        }
        // limit request usage.
        val threshold = getRemoteConfigLong("request_shipment_usage_threshold").toInt()
        if (currentIndex > threshold) {
            view.showNothingMore()
            return
        }
        view.setProgressBarVisible(true)
        val feedRepo = FeedListRepository.instance
        val listener = object : BaseRepoObserver.Listener<Any?> {
            override fun onSubscribe(d: Disposable) {
                CallbackHelper.attachSubscription(this, d)
            }

            override fun onSuccessData(data: Any?) {
                val atomicInteger = data as AtomicInteger?
                view.setProgressBarVisible(false)
                // A positive count ends paging; a null or zero count shows the limit dialog for
                // logged-in users and otherwise only stops the refresh.
                if ((atomicInteger?.get() ?: 0) > 0) {
                    view.showNothingMore()
                } else {
                    if (AccountManager.isLoggedIn()) {
                        ClipboardLifecycle.Holder.INSTANCE.showAnonymousLimitDialog(null)
                    } else {
                        view.stopRefresh()
                    }
                }
            }

            // Posts the hide task through ThreadUtils instead of running it inline inside the
            // callback.
            override fun onComplete() {
                val task = ListHideTask(this@NewTrackingListPresenter)
                ThreadUtils.post(task)
            }

            override fun onCustomError(code: Int, msg: String?): Boolean {
                return CallbackHelper.shouldRetry(this, code, msg);
            }
        }
        feedRepo.fetchUsage().subscribe(UsageCallback(feedRepo, listener))
    }
}
