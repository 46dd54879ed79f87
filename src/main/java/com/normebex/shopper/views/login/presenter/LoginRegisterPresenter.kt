/*
 * Runs the presenter side of the login/register screen. When it is created, it schedules a one-off
 * check that reports a diagnostic event if a stored access token looks suspicious, and it
 * subscribes to EventBus so that a route event can close the screen. Each remaining method starts
 * a single token or network task and turns the outcome into view calls: loading, progress bar,
 * content, empty or refresh. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.normebex.shopper.views.login.presenter

import app.account.login.AccountTokenRefresher
import app.action.ClickAction
import app.action.TaskExecutors
import app.analytics.EventTracker
import app.core2.AppUtils
import app.email.auth.token.AnonymousTokenLoader
import app.feature.AccountManager
import app.log.Logger
import app.model.ActivityRoute
import app.net.observer.BaseRepoObserver
import app.net.observer.TrackingService
import app.page.view.ActivityView
import app.task.TaskBuilder
import app.util.helper.AppHelper
import com.blankj.utilcode.util.TimeUtils
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import com.normebex.shopper.views.login.LoginRegisterStateActivity
import com.normebex.shopper.views.login.contract.ILoginRegisterContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class LoginRegisterPresenter(view: ActivityView) :
    ILoginRegisterContract.AbsLoginRegisterPresenter(view) {

    private val subscriptions: MutableList<Disposable> = ArrayList()
    /**
     * Starts false and is only written by setLoginFlag and read by getLoginFlag.
     */
    private var loginFlag: Boolean = false

    override fun onCreate() {
        super.onCreate()
        TaskBuilder.create(
            ClickAction(
                {
                    // With no access token there is nothing to report, so the task ends without
                    // tracking.
                    if (!AccountManager.hasAccessToken()) {
                        return@ClickAction
                    }
                    val aliveToken = AppUtils.getLongPreference(
                        "NORMEBEX_INFO",
                        "KEY_APP_LAST_START_TIME_FOR_ALIVE_TOKEN_TIME",
                        0L
                    )
                    // seconds since the last start; 5184000 s are 60 days
                    val seconds = -TimeUtils.getTimeSpanByNow(aliveToken, 1000)
                    // getTimeSpanByNow returns the stored time minus now, so negating it gives the
                    // elapsed time. If the preference was never written it reads 0L, so the
                    // elapsed time spans the whole epoch, far above 5184000, and nothing is
                    // reported.
                    if (seconds >= 5184000L) {
                        return@ClickAction
                    }
                    val baseTokenInfo = AppHelper.getTokenInfo()
                    // A value of 0L means no recorded refresh and becomes -1. Otherwise the span
                    // is in whole days, so a refresh 3.5 days ago becomes -3 after truncating
                    // division and 3 after negation.
                    val start = AppUtils.getLongPreference(
                        "account_config",
                        "last_refresh_token_success_time",
                        0L
                    )

                    // whole days since the last token refresh, -1 if there was none
                    baseTokenInfo["dev_last_refresh_span_day"] =
                        (if (start == 0L) -1L else -TimeUtils.getTimeSpanByNow(start, 86400000)).toInt()
                    EventTracker.trackDevEvent(
                        "sso_abnormal_auth_page_presentation",
                        AppHelper.getTokenInfo()
                    )
                },
                "checkAndPostAuthPagePresentationEvent"
            )
        ).schedule()
        // Lets onFishEvent receive ActivityRoute posts. Without the matching unregister in
        // onDestroy, the EventBus default instance would keep this presenter reachable.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. The screen finishes only when needFinishClass lists
     * LoginRegisterStateActivity; null entries are skipped, and the loop stops at the first match,
     * so finish is called at most once per event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishEvent(event: ActivityRoute) {
        if (AppUtils.isArrayEmpty(*arrayOf(event.needFinishClass))) {
            return
        }
        for (cls in event.needFinishClass) {
            if (null != cls && cls == LoginRegisterStateActivity::class.java) {
                view.finish()
                break
            }
        }
    }

    /**
     * Calls refreshToken on the shared refresher with true as its second argument. Success data
     * makes the view show loading, and completion only writes a log line.
     */
    override fun logout() {
        val tokenRefresher = AccountTokenRefresher.Holder.instance
        tokenRefresher.refreshToken(
            object : BaseRepoObserver.Listener<Any?> {

                override fun onSuccessData(repo: Any?) {
                    view.showLoading()
                }

                override fun onComplete() {
                    Logger.logValueI("abc", "退出登录没有成功")
                }
            },
            true
        )
    }

    /**
     * The progress bar is shown first and hidden on either outcome: a value shows the content, an
     * error shows the empty state, and completion changes nothing.
     */
    override fun checkAnonymousToken() {
        view.setProgressBarVisible(true)

        val tokenLoader = AnonymousTokenLoader.Holder.instance
        val observable = Observable.just("check_anonymous_token")
            .observeOn(AndroidSchedulers.mainThread())

        tokenLoader.fetchToken(
            observable,
            object : DisposableObserver<Any>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    view.setProgressBarVisible(false)
                    view.showEmpty()
                }

                override fun onNext(resp: Any) {
                    view.setProgressBarVisible(false)
                    view.showContent()
                }
            }
        )
    }

    override fun setLoginFlag(loginFlag: Boolean) {
        this.loginFlag = loginFlag
    }

    override fun getLoginFlag(): Boolean {
        return loginFlag
    }

    /**
     * The reactivate request runs on the IO scheduler, its reply is handled on the main thread,
     * and the stream is lifted through the view's autoDispose operator.
     */
    override fun clearDeactivateLock() {
        TrackingService.getInstance().accountApi.reactivateAccount()
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(view.autoDispose())
            .subscribe(object : BaseRepoObserver<Repo<Any>>() {
                // Clears the lock flag and sets both stored deactivation times to null, in
                // NORMEBEX_INFO, before the view refreshes.
                override fun onSuccessData(response: Repo<Any>) {
                    AppUtils.setBooleanPreference(
                        "NORMEBEX_INFO",
                        "deactivate_account_locked",
                        false
                    )
                    AppUtils.setStringPreference(
                        "NORMEBEX_INFO",
                        "deactivate_locked_time",
                        null
                    )
                    AppUtils.setStringPreference(
                        "NORMEBEX_INFO",
                        "deactivate_expected_deleted_time",
                        null
                    )
                    view.refresh()
                }

                override fun hideLoading() {

                }

                // Returns false for every code, meta and throwable.
                override fun handleApiError(
                    code: Int,
                    meta: Meta?,
                    throwable: Throwable?
                ): Boolean {
                    return false
                }

            })
    }
}
